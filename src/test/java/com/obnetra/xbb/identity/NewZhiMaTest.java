/*
 * Certifies a verified user's Zhima step on NewZhiMaActivity, first without Alipay installed and
 * then with it. zhimaDone asks the server's cert index whether the zmcredit entry is done and
 * fails when no such entry exists. The screen is prefilled from the user's verified name and
 * number, and the deep link back from the certification page finishes it.
 */
package com.obnetra.xbb.identity;

import android.content.Intent;
import android.widget.EditText;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.NewZhiMaActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.CertIndexModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.obnetra.xbb.identity.IdcardIdentityTest.alipayAndBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Zhima certification on its own screen (the one-key step zmcredit), back through the deep link. */
public class NewZhiMaTest extends AppTest {

    static boolean zhimaDone() {
        // Returns the flag of the first zmcredit entry.
        for (CertIndexModel.DatasBean d : Api.api_service.getCertIndex().blockingFirst().datas) {
            if ("zmcredit".equals(d.biztype)) return d.isVertify;
        }
        throw new AssertionError("zmcredit");
    }

    @Test
    public void prefilledUserCertifiesThroughAlipayAndTheDeepLink() {
        verified("13906000002", "赵小六", "110101198808081236");
        ActivityController<NewZhiMaActivity> screen = Robolectric.buildActivity(NewZhiMaActivity.class).setup();
        NewZhiMaActivity zhima = screen.get();
        EditText name = zhima.findViewById(R.id.name);
        EditText idno = zhima.findViewById(R.id.idcard);
        await(() -> "赵小六".equals(name.getText().toString()));
        assertEquals("110101198808081236", idno.getText().toString());

        // without Alipay the app offers its download page
        zhima.findViewById(R.id.ok).performClick();
        confirm();
        // Without Alipay, the confirmed dialog starts a view of the download address.
        Intent download = started(zhima, null);
        assertEquals("https://m.alipay.com", download.getDataString());
        // back from the download page: the certification was never confirmed
        screen.pause().resume();
        // The resumed screen checks the status and reports it unfinished.
        awaitToast("芝麻认证未完成");
        assertFalse(zhimaDone());

        installed("com.eg.android.AlipayGphone");
        zhima.findViewById(R.id.ok).performClick();
        // With the app marked installed the same button goes to Alipay, and the deep-link return
        // finishes the screen.
        alipayAndBack(zhima);
        await(zhima::isFinishing);
        assertEquals("芝麻认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(zhimaDone());
    }
}
