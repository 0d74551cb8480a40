/*
 * Opens with the id from the "id" extra and makes one getQuestionDetail call. It fills the two
 * text views from the answer. There is no retry and no further state.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.QuestionDetailBean;
import com.obnetra.xbb.api.model.QuestionDetailModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;

/**
 * One common question: title and answer text for the question id in the "id" extra.
 */
public class QuestionDetailActivity extends BaseActivity {

    private TextView txtQuestion, txtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        initBar();
        ((TextView) findViewById(R.id.txt_title)).setText("问题详情");
        txtQuestion = findViewById(R.id.txt_question);
        txtContent = findViewById(R.id.txt_content);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives null, which is sent unchanged as bean.id.
        getQuestionDetail(getIntent().getStringExtra("id"));
    }

    private void getQuestionDetail(String id) {
        // When offline, the screen stays blank. The user has to reopen it to try again.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        QuestionDetailBean bean = new QuestionDetailBean();
        bean.id = id;
        loadingDialog.show();
        Api.api_service.getQuestionDetail(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((QuestionDetailModel result) -> {
                    // Null datas leaves both views empty, and nothing is shown to the user.
                    if (result.datas == null) return;
                    txtQuestion.setText(result.datas.title);
                    txtContent.setText(result.datas.content);
                });
    }
}
