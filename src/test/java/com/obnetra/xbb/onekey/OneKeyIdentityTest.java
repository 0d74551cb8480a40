package com.obnetra.xbb.onekey;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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

    /** The shown TextView with this text, or null. */
    static View text(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = text(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A tap on the tile that holds this view. */
    static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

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
        main.findViewById(R.id.tab_my).performClick();
        View root = main.getWindow().getDecorView();
        await(() -> text(root, "一键认证") != null);
        click(text(root, "一键认证"));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        OneKeyIdentityActivity one = Robolectric.buildActivity(OneKeyIdentityActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = one.findViewById(R.id.pager);
        TextView button = one.findViewById(R.id.btn_identity);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("立即认证", button.getText().toString());
        await(() -> text(pager, "身份认证认证") != null);
        pager.setCurrentItem(3);
        await(() -> text(pager, "淘宝认证认证") != null);
        assertEquals("已认证", button.getText().toString());
        for (int page : new int[]{2, 1}) {
            pager.setCurrentItem(page);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("未认证", button.getText().toString());
        }
        // steps go in order: a later step sends the user back to the first open one
        button.performClick();
        assertEquals("请先进行身份认证认证", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife re-arms taps
        button.performClick();
        assertEquals(IdcardIdentityActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        // the main screen got its Limu key after the scored home page loaded
        await(() -> main.initLimuSuccess);

        // BizTypeEvent: income opens its screen, a Limu type opens nothing (the SDK stand-in)
        EventBus.getDefault().post(new BizTypeEvent("taobao"));
        assertNull(shadowOf(main).getNextStartedActivity());
        EventBus.getDefault().post(new BizTypeEvent("income"));
        assertEquals(IncomeIdentityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
