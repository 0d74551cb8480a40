package com.obnetra.xbb.onekey;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.IncomeIdentityActivity;
import com.obnetra.xbb.activity.OneKeyIdentityActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.LimuTokenBean;
import com.obnetra.xbb.event.BizTypeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OneKeyIdentityTest extends AppTest {

    @Test
    public void allAuthListsTheStepsAndADoneStepShowsDone() {
        login("13907000001");
        // what the app reports when the Limu SDK hands it a code: "2" passes taobao, "1" leaves zmcredit open
        for (String[] report : new String[][]{{"taobao", "2"}, {"zmcredit", "1"}}) {
            LimuTokenBean limu = new LimuTokenBean();
            limu.token = "tok";
            limu.biztype = report[0];
            limu.code = report[1];
            Api.api_service.getLimuToken(limu).blockingFirst();
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        View root = main.getWindow().getDecorView();
        await(() -> findText(root, "一键认证") != null);
        tapTile(findText(root, "一键认证"));
        OneKeyIdentityActivity one = follow(main, OneKeyIdentityActivity.class);
        ViewPager pager = one.findViewById(R.id.pager);
        TextView button = one.findViewById(R.id.btn_identity);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("立即认证", button.getText().toString());
        await(() -> findText(pager, "身份认证认证") != null);
        pager.setCurrentItem(3);
        await(() -> findText(pager, "淘宝认证认证") != null);
        assertEquals("已认证", button.getText().toString());
        for (int page : new int[]{2, 1}) {
            pager.setCurrentItem(page);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("未认证", button.getText().toString());
        }
        // steps go in order: a later step sends the user back to the first open one
        tap(button);
        assertEquals("请先进行身份认证认证", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        tap(button);
        started(one, IdcardIdentityActivity.class);
        // the main screen got its Limu key after the scored home page loaded
        await(() -> main.initLimuSuccess);

        // BizTypeEvent: income opens its screen, a Limu type opens nothing (the SDK stand-in)
        EventBus.getDefault().post(new BizTypeEvent("taobao"));
        assertNull(shadowOf(main).getNextStartedActivity());
        EventBus.getDefault().post(new BizTypeEvent("income"));
        started(main, IncomeIdentityActivity.class);
    }
}
