/*
 * Read-only identity page. It fetches the user once on open and shows the real name and the ID
 * number masked by mask.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;

/**
 * Read-only view of the verified identity: real name and masked ID number from getUser.
 */
public class IdcardDetailActivity extends BaseActivity {

    private TextView txtName, txtIdno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_detail);
        initBar();
        ((TextView) findViewById(R.id.txt_title)).setText("实名认证");
        txtName = findViewById(R.id.txt_name);
        txtIdno = findViewById(R.id.txt_idno);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loaded once per opening; there is no refresh while the screen stays open.
        loadUser();
    }

    private void loadUser() {
        // With no network, only a toast is shown and both fields keep their layout text.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        Api.api_service.getUser()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> {
                    // Without datas, the fields keep their layout text.
                    if (result.datas == null) return;
                    txtName.setText(result.datas.realname);
                    txtIdno.setText(mask(result.datas.idno));
                });
    }

    /**
     * Keeps the first and last four characters, e.g. 1101**********1234.
     */
    private String mask(String idno) {
        // Null, or eight characters or fewer, comes back unchanged, because nothing would be left
        // between the kept ends; for example, "12345678" stays as is.
        if (idno == null || idno.length() <= 8) return idno;
        StringBuilder sb = new StringBuilder(idno.substring(0, 4));
        // One star per hidden character, so an 18-character number gets 18 − 8 = 10 stars.
        for (int i = 4; i < idno.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idno.substring(idno.length() - 4)).toString();
    }
}
