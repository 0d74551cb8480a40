/*
 * Modal dialog that collects a verification code in one of five modes: sms, sms-jl, qr, idp or
 * img. Each setter records its mode in type and shows one of three areas: the SMS code row, the
 * image-code row or the QR image. The left button reports cancel. The right button checks the
 * input for the current mode and passes it to DialogDefaultClickListener.confirm, or calls sendSms
 * in the sms-jl mode while no code is typed. One of the setters and setDialogClickListener must be
 * called before the buttons are used.
 */
package com.obnetra.xbb.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obnetra.xbb.R;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;

public class SendCodeDialog extends Dialog {

    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.d_line)
    View dLine;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_sms_code)
    LinearLayout layoutSmsCode;
    @BindView(R.id.edit_image)
    EditText editImage;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.layout_image_code)
    LinearLayout layoutImageCode;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    private DialogDefaultClickListener dialogDefaultClickListener;

    /**
     * Mode string set by setSmsContent, setQrCode, setIdpCode or setImgCode and compared in
     * onViewClicked; it is null until one of them runs.
     */
    private String type;

    public SendCodeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.change_phone_code_dialog, null);
        setContentView(view);
        // Back and outside touches do not close the dialog, so it ends only through the buttons
        // and the listener.
        setCancelable(false);
        ButterKnife.bind(this, view);

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Integer division happens first: a 1085 px wide screen gives 1085/10*8 = 108*8 = 864 px.
        lp.width = Util.getDisplayMetrics(getContext()).widthPixels / 10 * 8;
        mWindow.setAttributes(lp);
    }

    public void setDialogClickListener(DialogDefaultClickListener dialogDefaultClickListener) {
        this.dialogDefaultClickListener = dialogDefaultClickListener;
    }

    @OnClick({R.id.btn_send_code, R.id.left_button, R.id.right_button})
    public void onViewClicked(View view) {
        // Only the left and right buttons have cases; a click on btn_send_code matches neither and
        // does nothing here.
        switch (view.getId()) {
            case R.id.left_button:
                dialogDefaultClickListener.cancel();
                break;
            case R.id.right_button:
                // A code that is empty by TextUtils.isEmpty shows a toast and never reaches
                // confirm.
                if (type.equals("sms")) {
                    if (TextUtils.isEmpty(UI.toString(editCode))) {
                        ToastUtil.makeText(getContext(), "验证码不能为空");
                    } else {
                        dialogDefaultClickListener.confirm(UI.toString(editCode));
                    }
                } else if (type.equals("sms-jl")) {
                    // In this mode the action depends on the button label, which the TextWatcher
                    // in setSmsContent sets. The strings compared here must match those labels
                    // exactly.
                    if (UI.toString(rightButton).equals("确定")) {
                        if (TextUtils.isEmpty(UI.toString(editCode))) {
                            ToastUtil.makeText(getContext(), "验证码不能为空");
                        } else {
                            dialogDefaultClickListener.confirm(UI.toString(editCode));
                        }
                    } else if (UI.toString(rightButton).equals("前往发送")) {
                        dialogDefaultClickListener.sendSms();
                    }
                } else if (type.equals("qr")) {
                    // The QR mode has no input field, so confirm receives an empty string.
                    dialogDefaultClickListener.confirm("");
                } else if (type.equals("idp")) {
                    if (TextUtils.isEmpty(UI.toString(editImage))) {
                        ToastUtil.makeText(getContext(), "验证码不能为空");
                    } else {
                        dialogDefaultClickListener.confirm(UI.toString(editImage));
                    }
                } else if (type.equals("img")) {
                    if (TextUtils.isEmpty(UI.toString(editImage))) {
                        ToastUtil.makeText(getContext(), "验证码不能为空");
                    } else {
                        dialogDefaultClickListener.confirm(UI.toString(editImage));
                    }
                }

                break;
        }
    }

    /**
     * Lets the caller change the send-code button's text and enable or disable it, for example
     * during a countdown.
     */
    public void setCodeText(String text, boolean enable) {
        btnSendCode.setText(text);
        btnSendCode.setEnabled(enable);
    }

    public void setContent(String phone) {
        // The phone passes through Util.replaceString with '*' before it is shown.
        String s = Util.replaceString(phone, 5, 4, '*');
        txtContent.setText("请输入" + s + "收到的验证码");
    }

    public void setSmsContent(boolean isJilin) {
        imgQrCode.setVisibility(View.GONE);
        layoutImageCode.setVisibility(View.GONE);
        layoutSmsCode.setVisibility(View.VISIBLE);
        if (isJilin) {
            type = "sms-jl";
            txtContent.setText("《请发送CXXD至10001获取验证码》，然后请提交收到的短信验证码");
            rightButton.setText("前往发送");
            // While editCode is empty, the right button reads as the send prompt; once text is
            // typed it reads as the confirm label. Each call in this mode adds another watcher.
            editCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(UI.toString(editCode))) {
                        rightButton.setText("前往发送");
                    } else {
                        rightButton.setText("确定");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            type = "sms";
            rightButton.setText("确定");
            txtContent.setText("请输入收到的验证码");
        }
    }


    public void setQrCode(String base64) {
        type = "qr";
        txtContent.setText("请扫描收到的图片二维码");
        imgQrCode.setVisibility(View.VISIBLE);
        layoutImageCode.setVisibility(View.GONE);
        layoutSmsCode.setVisibility(View.GONE);
        // Glide is given the base64 string directly as the model for the QR image.
        Glide.with(getContext()).load(base64).into(imgQrCode);
        rightButton.setText("确定");
    }

    public void setIdpCode() {
        type = "idp";
        txtContent.setText("请输入独立密码");
        rightButton.setText("确定");
        imgQrCode.setVisibility(View.GONE);
        layoutImageCode.setVisibility(View.VISIBLE);
        layoutSmsCode.setVisibility(View.GONE);
    }

    public void setImgCode(String base64) {
        type = "img";
        // Unlike setQrCode, this shows the image-code row, so the typed answer is read from
        // editImage.
        txtContent.setText("请扫描收到的图片二维码");
        rightButton.setText("确定");
        imgQrCode.setVisibility(View.GONE);
        layoutImageCode.setVisibility(View.VISIBLE);
        layoutSmsCode.setVisibility(View.GONE);
        Glide.with(getContext()).load(base64).into(imgCode);
    }

    public interface DialogDefaultClickListener {
        void cancel();

        void confirm(String code);

        void sendSms();
    }
}
