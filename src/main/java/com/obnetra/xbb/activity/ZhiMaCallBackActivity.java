/*
 * Screen that sets the "isfromAlipay" preference to true, posts an OnZhiMaEventMsg carrying an
 * empty map on the default EventBus, and closes itself at once. The flag is written before the
 * post, so anything reading it while handling the event sees true.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.OnZhiMaEventMsg;
import com.obnetra.xbb.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZhiMaCallBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_titlebar);
        Map<String, String> map = new HashMap<String, String>();
        PreferenceUtils.putBoolean(this, "isfromAlipay", true);
        EventBus.getDefault().post(new OnZhiMaEventMsg(map));
        finish();
    }
}
