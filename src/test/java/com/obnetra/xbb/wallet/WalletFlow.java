package com.obnetra.xbb.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.BindBankBean;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.FinalIdcardVerifyBean;
import com.obnetra.xbb.api.bean.IdcardSubmitBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.IdcardModel;
import com.obnetra.xbb.constant.UserInfoGlobal;

import org.robolectric.Robolectric;

import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet tests share: the wallet screen, following screens, a verified user with a bound card. */
abstract class WalletFlow extends AppTest {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, next).setup().get();
    }

    /** The wallet once it shows this balance. */
    static MyWalletActivity wallet(String balance) {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView money = w.findViewById(R.id.txt_money);
        await(() -> balance.equals(money.getText().toString()));
        return w;
    }

    /** The ledger row's text at a position, e.g. "充值 +1.00". */
    static String row(MyWalletActivity w, int i) {
        RecyclerView list = w.findViewById(R.id.list);
        android.view.View v = list.getChildAt(i);
        return ((TextView) v.findViewById(R.id.txt_content)).getText() + " " + ((TextView) v.findViewById(R.id.txt_money)).getText();
    }

    /** What the "my" tab stores before it offers the wallet: the user's data, balance included. */
    static void saveUser() {
        UserInfoGlobal.saveUserData(Api.api_service.getUser().blockingFirst().datas);
    }

    /** Identity verified (ID card read, submitted, face checked) and a card bound by SMS, through the app's Api. */
    static void bindCard(String mobile) {
        IdcardModel.DatasBean front = Api.api_service.getIdcardFront(img("front" + mobile)).blockingFirst().datas;
        IdcardSubmitBean id = new IdcardSubmitBean();
        id.realname = front.realname;
        id.idno = front.idno;
        id.front_image = front.front_image;
        id.back_image = Api.api_service.getIdcardBack(img("back" + mobile)).blockingFirst().datas.back_image;
        assertEquals("00", Api.api_service.getIdcardSubmit(id).blockingFirst().status);
        FinalIdcardVerifyBean face = new FinalIdcardVerifyBean();
        face.face_photo = Api.api_service.getUploadFace(img("face" + mobile)).blockingFirst().datas.url;
        face.idno = front.idno;
        face.realname = front.realname;
        assertEquals("00", Api.api_service.getSubmitVerify(face).blockingFirst().status);
        CodeBean code = new CodeBean();
        code.phone = mobile;
        Api.api_service.getCodeSms(code).blockingFirst();
        BindBankBean card = new BindBankBean();
        card.bankcard = "6222021001" + mobile.substring(2);
        card.mobile = mobile;
        card.realname = front.realname;
        card.smscode = smsCode(mobile);
        assertEquals("00", Api.api_service.getBindBank(card).blockingFirst().status);
    }

    private static UploadBean img(String seed) {
        UploadBean b = new UploadBean();
        b.img = Base64.getEncoder().encodeToString(seed.getBytes());
        return b;
    }
}
