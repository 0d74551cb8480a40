/*
 * Shows a fixed about page with a title, the app version and a back button that closes it.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Util;

/**
 * Static 关于我们 page with the app version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initBar();
        ((TextView) findViewById(R.id.txt_title)).setText("关于我们");
        ((TextView) findViewById(R.id.txt_version)).setText("版本号：" + Util.getVersion(this));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
