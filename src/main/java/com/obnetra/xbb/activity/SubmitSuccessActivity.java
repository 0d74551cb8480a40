/*
 * Shows a confirmation screen with the shared title bar, setting its title to fixed text once the
 * views are bound.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.view.V19FrameLayout;

public class SubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        initBar();
        // Must follow setContentView, because the bound views live in that layout and are all
        // required.
        unbinder=ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("提交成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cleared after unbinding so the released unbinder is not kept by the activity.
        unbinder=null;
    }
}
