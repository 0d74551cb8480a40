/*
 * First step of manual verification. It shows an explanation and, on submit, moves on to
 * ChangePhoneFaceActivity with a slide animation while closing itself.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;

/**
 * 人工认证, step one: explains the manual check and leads to the selfie step
 * (ChangePhoneFaceActivity).
 */
public class ChangePhoneIdcardActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_idcard);
        initBar();
        ((TextView) findViewById(R.id.txt_title)).setText("人工认证");
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Finishing right after starting the next step means going back from the selfie
                // step skips this page.
                startActivity(new Intent(this, ChangePhoneFaceActivity.class));
                // Must follow startActivity to replace the default transition for this switch.
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                finish();
                break;
        }
    }
}
