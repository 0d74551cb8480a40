/*
 * A dialog that asks for a verification code and offers a send-code button, a cancel button and a
 * confirm button. The constructor inflates the layout, binds fields with ButterKnife and sets the
 * window width to 80% of the screen. Each button goes through onViewClicked to the registered
 * listener. setDialogClickListener must be called before any button is tapped, because
 * onViewClicked calls the listener without a null check.
 */
package com.obnetra.xbb.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnetra.xbb.R;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;

public class ModifySendCodeDialog extends Dialog {
    private DialogDefaultClickListener dialogDefaultClickListener;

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

    public ModifySendCodeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_phone, null);
        setContentView(view);
        // Back and outside taps do not close the dialog, and no button here dismisses it, so the
        // listener has to.
        this.setCancelable(false);

        // Binding must follow the inflate, and the bound fields stay null until it runs.
        ButterKnife.bind(this, view);

        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The division happens first in integer math: a width of 1085 gives 108 * 8 = 864, not
        // 868.
        lp.width = Util.getDisplayMetrics(getContext()).widthPixels / 10 * 8;
        mWindow.setAttributes(lp);
    }

    /**
     * 设置点击事件接口
     */
    public void setDialogClickListener(DialogDefaultClickListener dialogDefaultClickListener) {
        this.dialogDefaultClickListener = dialogDefaultClickListener;
    }

    @OnClick({R.id.btn_send_code, R.id.left_button, R.id.right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                dialogDefaultClickListener.sendCode();
                break;
            case R.id.left_button:
                dialogDefaultClickListener.cancel();

                break;
            case R.id.right_button:
                // An empty code shows a toast and does not call confirm, so confirm only ever
                // receives non-empty text.
                if (TextUtils.isEmpty(UI.toString(editCode))) {
                    ToastUtil.makeText(getContext(), "验证码不能为空").show();
                } else {
                    dialogDefaultClickListener.confirm(UI.toString(editCode));
                }
                break;
        }
    }

    /**
     * This lets the caller update the send button's label and turn it off or back on between
     * sends.
     */
    public void setCodeText(String text, boolean isEnable) {
        btnSendCode.setText(text);
        btnSendCode.setEnabled(isEnable);
    }

    public void setContent(String s) {
        // Only the result of Util.replaceString reaches the prompt; s itself is never displayed.
        String masked = Util.replaceString(s, 5, 4, '*');
        txtContent.setText("请输入" + masked + "收到的验证码");
    }

    /**
     * 点击事件接口
     */
    public interface DialogDefaultClickListener {
        void confirm(String code);
        void sendCode();//重新获取验证码
        void cancel();
    }
}
