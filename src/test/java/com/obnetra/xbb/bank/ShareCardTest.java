package com.obnetra.xbb.bank;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankShareActivity;
import com.obnetra.xbb.activity.CameraActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.BankCheckModel;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import static com.obnetra.xbb.bank.BindCardTest.tap;
import static com.obnetra.xbb.bank.BindCardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the card photos: the `bankcard` tool on the My tab, both sides taken with the app's camera, the page shared. */
@Config(shadows = ShareCardTest.DeviceCamera.class)
public class ShareCardTest extends AppTest {

    /** As on a device, the picture arrives after takePicture has returned, not inside it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            new Handler(Looper.getMainLooper()).post(() -> super.takePicture(shutter, raw, jpeg));
        }
    }

    static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps a photo tile, takes and keeps the picture on CameraActivity, and hands its result back. */
    static void photo(BankShareActivity share, int tile) {
        tap(share.findViewById(tile));
        Intent intent = shadowOf(share).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        cam.surfaceCreated(((SurfaceView) cam.findViewById(R.id.surfaceview)).getHolder()); // the preview surface is up
        tap(cam.findViewById(R.id.take)); // shutter
        tap(cam.findViewById(R.id.take)); // keep it, once the picture is in
        assertTrue(cam.isFinishing());
        ShadowToast.reset();
        shadowOf(share).receiveResult(intent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bothSidesOfTheCardAreTakenUploadedAndSharedAsAPage() {
        String mobile = "13908000003";
        BindCardTest.verified(mobile, "110101199003088035");
        BindCardTest.bind(mobile, "6222021234567890123");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "realname", ""); // the My tab stores it again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_my));
        View root = main.getWindow().getDecorView();
        await(() -> find(root, "银行卡分享") != null && UserInfoGlobal.isIdcardCert());
        View tool = find(root, "银行卡分享");
        while (!tool.hasOnClickListeners()) tool = (View) tool.getParent();
        tool.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BankShareActivity.class.getName(), next.getComponent().getClassName());
        BankShareActivity share = Robolectric.buildActivity(BankShareActivity.class, next).setup().get();
        await(() -> !share.loadingDialog.isShowing() && "银行卡(尾号0123)".equals(text(share, R.id.name)));
        assertEquals("6222************123", text(share, R.id.cardno));
        assertEquals(View.GONE, share.findViewById(R.id.img_idcard_photo_front).getVisibility());

        tap(share.findViewById(R.id.btn_submit));
        assertEquals("请添加银行卡照片", ShadowToast.getTextOfLatestToast());
        photo(share, R.id.img_bank_front);
        photo(share, R.id.img_bank_back);
        assertEquals(View.GONE, share.findViewById(R.id.img_bank_photo_back).getVisibility());
        tap(share.findViewById(R.id.btn_submit));
        await(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        String url = body.substring(body.indexOf(server()));

        BankCheckModel.DatasBean.ImageBean kept = Api.api_service.getBankCheck().blockingFirst().datas.bankcard;
        String page = http("GET", url.substring(server().length()), null);
        assertTrue(page.contains(kept.front_img) && page.contains(kept.back_img));
        assertTrue(http("GET", kept.back_img.substring(server().length()), null).length() > 0);
    }
}
