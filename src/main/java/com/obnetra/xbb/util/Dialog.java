/*
 * Builds and shows the app's modal pop-ups through static factory methods. Each one inflates its
 * own layout into an android.app.Dialog with the DialogStyle theme. It then wires the layout's
 * buttons to dismiss the dialog and call back through one of the listener interfaces declared at
 * the bottom. Finally it sizes the window and, in every method except gotoOtherIdentity, shows the
 * dialog before returning it. All but showBigIcon make the dialog non-cancelable, so a button is
 * the only way to close it. No fields are kept, so each dialog and its listeners live only in the
 * closures of one call.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.OhterIdentityAdapter;
import com.obnetra.xbb.api.model.OtherIdentityModel;
import com.obnetra.xbb.view.CircularProgress;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Has no state, so any screen can call each factory with its own Context. That Context drives
 * inflation, theming, toasts and the display-size lookup.
 */
public class Dialog {

    /**
     * 默认的弹框信息
     *
     * @param context
     * @param title       标题
     * @param content     内容
     * @param rightButton 右边按钮文案
     * @param showCloseBtn 是否显示关闭按钮
     * @param dialogClickListener    操作事件
     */
    public static android.app.Dialog showDefaultDialog(Context context, String title,
                                                String content, String leftButton, String rightButton,boolean showCloseBtn,
                                                final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        // The view is inflated with a null parent, so the root's XML layout params are not
        // applied. The window width set near the end decides the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.default_dialog, null);
        dialog.setContentView(view);

        LinearLayout titleView = view.findViewById(R.id.title_view);
        TextView mTitle = view.findViewById(R.id.title);
        TextView mContent = view.findViewById(R.id.content);
        TextView mLeftBtn = view.findViewById(R.id.left_button);

        TextView mClose = view.findViewById(R.id.close);
        // INVISIBLE rather than GONE keeps the close button's space in the layout while it can be
        // neither seen nor tapped.
        if(showCloseBtn){
            mClose.setVisibility(View.VISIBLE);
        }else{
            mClose.setVisibility(View.INVISIBLE);
        }

        // Only the title TextView is hidden when title is empty. titleView is made VISIBLE only in
        // the other branch, so for an empty title it keeps whatever state the layout declares.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }

        // With no content, the R.id.line view is shown in place of the text.
        if (TextUtils.isEmpty(content)) {
            mContent.setVisibility(View.GONE);
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(content);
        }
        // An empty leftButton hides both the button and its d_line divider. The right button is
        // always shown and takes rightButton as given.
        if (TextUtils.isEmpty(leftButton)) {
            mLeftBtn.setVisibility(View.GONE);
            view.findViewById(R.id.d_line).setVisibility(View.GONE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
            mLeftBtn.setText(leftButton);
        }


        // mRight is the same view fetched again by id further down for its click listener.
        TextView mRight = view.findViewById(R.id.right_button);
        mRight.setText(rightButton);

        // The back key does not close this dialog; only the left, right or close buttons do.
        dialog.setCancelable(false);
        view.findViewById(R.id.left_button)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, and cancel() runs 200 ms later through a
                        // Handler bound to the looper of the thread handling the click. A caller
                        // must not assume cancel() has already run when the dialog goes away.
                        dialog.dismiss();
                        // 点击事件延时200毫秒执行
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogClickListener.cancel();
                            }
                        }, 200);
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same ordering as the left button: dismiss now, confirm() after the 200
                        // ms delay.
                        dialog.dismiss();
                        // 点击事件延时200毫秒执行
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogClickListener.confirm();
                            }
                        }, 200);

                    }
                });

        mClose.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button only dismisses; neither cancel() nor confirm() is
                        // called, so the listener gets no callback on this path.
                        dialog.dismiss();
                    }
                });


        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Width is 80% of heightPixels in landscape and of widthPixels otherwise. Dividing by
            // 10 before multiplying drops the remainder, e.g. 1085 gives 1085/10*8 = 108*8 = 864
            // px. The height is left as the window already has it.
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        // The returned dialog is already showing; callers may keep it to dismiss it themselves.
        return dialog;

    }

    /**
     * Unlike the other factories, this one never calls show(), so the caller must show the
     * returned dialog. Here both buttons call the listener before dismissing, with no delay.
     */
    public static android.app.Dialog gotoOtherIdentity(Context context, String rightButton,
                                           final DialogDefaultClickListener dialogDefaultClickListener, List<OtherIdentityModel> data) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_identity_other, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        RecyclerView list = view.findViewById(R.id.list);
        OhterIdentityAdapter adapter = new OhterIdentityAdapter(context);
        list.setAdapter(adapter);
        // The rows from data reach the adapter after it is attached to the list.
        adapter.update(data);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss() and synchronously, in contrast to the
                        // delayed callbacks of showDefaultDialog.
                        dialogDefaultClickListener.cancel();
                        dialog.dismiss();
                    }
                });

        // rightButton is used only for this emptiness test. When it is empty, the right button and
        // its d_line divider are hidden and get no listener; otherwise the button keeps the label
        // its layout gives it.
        if (TextUtils.isEmpty(rightButton)) {
            view.findViewById(R.id.right_button).setVisibility(View.GONE);
            view.findViewById(R.id.d_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.right_button).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialogDefaultClickListener.confirm();
                            dialog.dismiss();
                        }
                    });
        }

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        // Returned without being shown.
        return dialog;
    }


    /**
     * Title-and-content confirmation on dialog_tips_idcard. Each button dismisses and then calls
     * the listener straight away within the same click.
     */
    public static android.app.Dialog showIdcardDialog(Context context, String title, String content, final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_idcard, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_content)).setText(content);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.confirm();
                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * check whether email is right or not
     * @param email
     * @return
     */
    private static boolean checkEmail(String email){
        // Each step of the name takes one letter or digit, after at most one separator, so a
        // failing match never tries the ways a run of letters could be split.
        String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(REGEX_EMAIL);
        // matches() requires the whole string to fit the pattern. email must be non-null, and the
        // only caller checks for emptiness before calling.
        Matcher m = p.matcher(email);
        return m.matches();
    }
    /**
     * Asks for an email address and hands it to the listener only when it is non-empty and passes
     * checkEmail. On either failure a toast appears and the dialog stays open for another try.
     */
    public static android.app.Dialog showEmailDialog(final Context context, final DialogEmailClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_email_edit, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // final so the right button's listener reads the text when it is clicked, not when the
        // dialog is built.
        final EditText editContent = view.findViewById(R.id.txt_content);
        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read afresh for each check and for the callback. Emptiness
                        // is tested first, so checkEmail never receives an empty string.
                        if(TextUtils.isEmpty(UI.toString(editContent))){
                            ToastUtil.makeText(context, "邮箱不能为空");
                        }else if(!checkEmail(UI.toString(editContent))){
                            ToastUtil.makeText(context, "邮箱格式错误");
                        }else{
                            // The dialog is dismissed before confirm() receives the address that
                            // was just validated.
                            dialog.dismiss();
                            dialogClickListener.confirm(UI.toString(editContent));
                        }

                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Same as the three-argument showIdcardDialog but also sets the right button's label to sure.
     * The left button keeps its layout label.
     */
    public static android.app.Dialog showIdcardDialog(Context context, String title, String content, String sure, final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_idcard, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_content)).setText(content);
        ((TextView) view.findViewById(R.id.right_button)).setText(sure);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.confirm();
                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Uses dialog_tips_image_idcard and sets only the title; the rest of its content is fixed by
     * the layout.
     */
    public static android.app.Dialog showIdcardImageDialog(Context context, String title, final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_image_idcard, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        ((TextView) view.findViewById(R.id.txt_title)).setText(title);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.confirm();
                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Same button wiring as showIdcardDialog, on the dialog_tips_report_score layout with a title
     * and content.
     */
    public static android.app.Dialog showReportScoreDialog(Context context, String title, String content, final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_report_score, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_content)).setText(content);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.confirm();
                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 版本更新提示信息
     *
     * @param context
     * @param content     内容
     * @param dialogClickListener    操作事件
     */
    public static android.app.Dialog showVersionDialog(Context context, String content, boolean isForce, final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // A forced update hides the left button. Together with setCancelable(false), this leaves
        // the right button, which calls confirm(), as the only way to close the dialog, so
        // cancel() cannot fire.
        if (isForce) {
            view.findViewById(R.id.left_button).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.left_button).setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.txt_content)).setText(content);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.confirm();
                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * All of the text comes from dialog_share_tips. Only the two buttons are wired, and each
     * dismisses before its callback.
     */
    public static android.app.Dialog showShareTipsDialog(Context context, final DialogDefaultClickListener dialogClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_tips, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        view.findViewById(R.id.left_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.cancel();
                    }
                });

        view.findViewById(R.id.right_button).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialogClickListener.confirm();
                    }
                });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = Util.getDisplayMetrics(context).heightPixels / 10 * 8;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels / 10 * 8;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the drawable resource res in a zoomable PhotoView, with a progress spinner until Glide
     * finishes. setCancelable is not called, so the back key closes this dialog as well as a tap
     * on the photo.
     */
    public static android.app.Dialog showBigIcon(final Context context, int res) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_icon_progress, null);
        final PhotoView photoView = view.findViewById(R.id.photo);

        final CircularProgress progressBar = view.findViewById(R.id.progressBar);
        //Loading图片：
        Glide.with(context)
                .load(res)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On a failed load the spinner is hidden and the photo stays empty.
                        // Returning false lets Glide still run its own failure handling for the
                        // target.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The drawable is set here directly, and because false is returned Glide
                        // also hands it to photoView. Both paths set the same drawable.
                        photoView.setImageDrawable(resource);
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(photoView);

        dialog.setContentView(view);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A single tap on the photo closes the dialog; zoom gestures are handled by
                // PhotoView.
                dialog.dismiss();
            }
        });

        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Width is the full heightPixels in landscape or widthPixels otherwise, with no 80%
            // factor, e.g. a 1080 px wide portrait screen gives 1080.
            lp.width = Util.getDisplayMetrics(context).heightPixels;
        } else {
            lp.width = Util.getDisplayMetrics(context).widthPixels;
        }
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * btn_cancel only dismisses, while btn_close calls confirm() and then dismisses. This method
     * never calls the listener's cancel().
     */
    public static android.app.Dialog gotoShiMing(Context context,
                                     final DialogDefaultClickListener dialogDefaultClickListener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_goto_idcard, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        view.findViewById(R.id.btn_close).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialogDefaultClickListener.confirm();
                        dialog.dismiss();
                    }
                });
        // No width is computed here, so the dialog takes its size from its layout and theme.
        Window mWindow = dialog.getWindow();
        LayoutParams lp = mWindow.getAttributes();
        mWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public interface DialogClickListener {
        void confirm();
    }

    /**
     * Used by most factories here: confirm() belongs to the confirming (usually right) button and
     * cancel() to the left one. Whether a callback fires before, after or with a delay relative to
     * dismiss() differs per factory.
     */
    public interface DialogDefaultClickListener {
        void confirm();

        void cancel();
    }

    /**
     * confirm receives the address only after it has passed both the emptiness check and
     * checkEmail.
     */
    public interface DialogEmailClickListener {
        void confirm(String value);

        void cancel();
    }

    public interface DialogSystemDefaultClickListener {
        void confirm();

        void cancel();

        void close();
    }

    public interface IdCardClickListener {
        void confirm(String value, String id);

        void cancel();
    }
}
