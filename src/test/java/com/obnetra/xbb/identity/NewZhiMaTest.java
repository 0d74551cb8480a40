package com.obnetra.xbb.identity;

import android.content.Intent;
import android.widget.EditText;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.NewZhiMaActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.FinalIdcardVerifyBean;
import com.obnetra.xbb.api.bean.IdcardSubmitBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.CertIndexModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import static com.obnetra.xbb.identity.IdcardIdentityTest.alipayAndBack;
import static com.obnetra.xbb.identity.IdcardIdentityTest.installAlipay;
import static com.obnetra.xbb.identity.IdcardIdentityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Zhima certification on its own screen (the one-key step zmcredit), back through the deep link. */
public class NewZhiMaTest extends AppTest {

    @Before
    public void bus() throws Exception {
        IdcardIdentityTest.freshBus();
    }

    /** Zhima certification is reached from the one-key steps after the identity check, which passed through the app's Api. */
    static void verified(String mobile, String name, String idno) {
        login(mobile);
        UploadBean img = new UploadBean();
        img.img = Base64.getEncoder().encodeToString(("id " + mobile).getBytes());
        String url = Api.api_service.getUploadFace(img).blockingFirst().datas.url;
        IdcardSubmitBean id = new IdcardSubmitBean();
        id.realname = name;
        id.idno = idno;
        id.front_image = url;
        id.back_image = url;
        Api.api_service.getIdcardSubmit(id).blockingFirst();
        FinalIdcardVerifyBean face = new FinalIdcardVerifyBean();
        face.face_photo = url;
        face.idno = idno;
        face.realname = name;
        assertEquals("00", Api.api_service.getSubmitVerify(face).blockingFirst().status);
    }

    static boolean zhimaDone() {
        for (CertIndexModel.DatasBean d : Api.api_service.getCertIndex().blockingFirst().datas) {
            if ("zmcredit".equals(d.biztype)) return d.isVertify;
        }
        throw new AssertionError("zmcredit");
    }

    @Test
    public void prefilledUserCertifiesThroughAlipayAndTheDeepLink() {
        verified("13906000002", "赵小六", "110101198808081236");
        NewZhiMaActivity zhima = Robolectric.buildActivity(NewZhiMaActivity.class).setup().get();
        EditText name = zhima.findViewById(R.id.name);
        EditText idno = zhima.findViewById(R.id.idcard);
        await(() -> "赵小六".equals(name.getText().toString()));
        assertEquals("110101198808081236", idno.getText().toString());

        // without Alipay the app offers its download page
        zhima.findViewById(R.id.ok).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.right_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Intent download = started(zhima, null);
        assertEquals("https://m.alipay.com", download.getDataString());
        assertFalse(zhimaDone());

        installAlipay();
        zhima.findViewById(R.id.ok).performClick();
        alipayAndBack(zhima);
        await(zhima::isFinishing);
        assertEquals("芝麻认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(zhimaDone());
    }
}
