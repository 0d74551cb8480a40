package com.obnetra.xbb.bank;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankActivity;
import com.obnetra.xbb.activity.BankEditV2Activity;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.BindBankBean;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.FinalIdcardVerifyBean;
import com.obnetra.xbb.api.bean.IdcardSubmitBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.constant.UserInfoGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a card: wallet → bank-card screen → add → SMS code → the card shown masked; and what the bind refuses. */
public class BindCardTest extends AppTest {

    /** A user whose identity check passed through the app's Api, with the profile the app stores from getUser. */
    static void verified(String mobile, String idno) {
        login(mobile);
        UploadBean img = new UploadBean();
        img.img = Base64.getEncoder().encodeToString(("id " + mobile).getBytes());
        String url = Api.api_service.getUploadFace(img).blockingFirst().datas.url;
        IdcardSubmitBean id = new IdcardSubmitBean();
        id.realname = "李四";
        id.idno = idno;
        id.front_image = url;
        id.back_image = url;
        Api.api_service.getIdcardSubmit(id).blockingFirst();
        FinalIdcardVerifyBean face = new FinalIdcardVerifyBean();
        face.face_photo = url;
        face.idno = idno;
        face.realname = "李四";
        assertEquals("00", Api.api_service.getSubmitVerify(face).blockingFirst().status);
        UserInfoGlobal.saveUserData(Api.api_service.getUser().blockingFirst().datas);
    }

    /** A card bound through the app's Api, as BankEditV2Activity sends it. */
    static void bind(String mobile, String number) {
        CodeBean code = new CodeBean();
        code.phone = mobile;
        Api.api_service.getCodeSms(code).blockingFirst();
        BindBankBean card = new BindBankBean();
        card.bankcard = number;
        card.mobile = mobile;
        card.realname = "李四";
        card.smscode = smsCode(mobile);
        card.action = "create";
        assertEquals("00", Api.api_service.getBindBank(card).blockingFirst().status);
    }

    /** A tap once the last one's debounce (ButterKnife re-enables clicks on the main looper) is over. */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(View v) throws InterruptedException {
        Thread.sleep(850); // the bind screen drops taps closer than 800 ms
        tap(v);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Number and reserved phone typed, code sent to that phone and typed, submitted: the screen closes. */
    static void bindOnScreen(BankEditV2Activity edit, String number, String phone) throws InterruptedException {
        type(edit, R.id.edit_num, number);
        type(edit, R.id.edit_phone, phone);
        ShadowToast.reset();
        click(edit.findViewById(R.id.btn_send_code));
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.edit_send_code, smsCode(phone));
        click(edit.findViewById(R.id.btn_submit));
        await(edit::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** The card on the bank-card screen once its list has loaded again. */
    static void awaitCard(BankActivity bank, String name) {
        await(() -> !bank.loadingDialog.isShowing() && name.equals(text(bank, R.id.name)));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.bank_view).getVisibility());
    }

    @Test
    public void aVerifiedUserBindsACardFromTheWalletAndSeesItMasked() throws Exception {
        verified("13908000001", "110101199003088019");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tap(wallet.findViewById(R.id.txt_right));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BankActivity> c = Robolectric.buildActivity(BankActivity.class, next).setup();
        BankActivity bank = c.get();
        await(() -> !bank.loadingDialog.isShowing());
        assertEquals(View.GONE, bank.findViewById(R.id.bank_view).getVisibility());

        tap(bank.findViewById(R.id.add_view));
        next = shadowOf(bank).getNextStartedActivity();
        assertNull(next.getStringExtra("bind_type"));
        BankEditV2Activity edit = Robolectric.buildActivity(BankEditV2Activity.class, next).setup().get();
        assertEquals("李四", text(edit, R.id.edit_name));
        bindOnScreen(edit, "6222021234567890123", "13908000001");
        assertEquals("6222 0212 3456 7890 123", text(edit, R.id.edit_num));

        c.pause().resume();
        awaitCard(bank, "银行卡(尾号0123)");
        assertEquals("储蓄卡", text(bank, R.id.type));
        assertEquals("6222************123", text(bank, R.id.cardno));
        assertEquals(ContextCompat.getColor(bank, R.color.bank_default),
                ((CardView) bank.findViewById(R.id.bank_view)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, bank.findViewById(R.id.add_view).getVisibility());
    }

    @Test
    public void aBindIsRefusedWithoutInputWithAWrongCodeAndForAnotherHolder() throws Exception {
        String mobile = "13908000004";
        verified(mobile, "110101199003088043");
        BankEditV2Activity edit = Robolectric.buildActivity(BankEditV2Activity.class).setup().get();
        // the Baidu OCR stand-in gets no token, so no card scan starts
        click(edit.findViewById(R.id.btn_photo));
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        click(edit.findViewById(R.id.btn_submit));
        assertEquals("银行卡不能为空", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.edit_num, "6222021234567890123");
        type(edit, R.id.edit_phone, mobile);
        click(edit.findViewById(R.id.btn_send_code));
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        click(edit.findViewById(R.id.btn_submit));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = smsCode(mobile);
        type(edit, R.id.edit_send_code, code.equals("000000") ? "111111" : "000000");
        click(edit.findViewById(R.id.btn_submit));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.edit_send_code, code);
        type(edit, R.id.edit_name, "王五");
        click(edit.findViewById(R.id.btn_submit));
        await(() -> "持卡人须为本人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertTrue(Api.api_service.getBankList().blockingFirst().datas.isEmpty());
    }
}
