/*
 * Binds a card for a verified user, opens the card-sharing tool from the My tab, takes both sides
 * of the card on the app's camera activity and checks the share intent that follows. DeviceCamera
 * is installed as a shadow and the test sets DeviceCamera.picture before each shot. The shared
 * link is then fetched from the test server to confirm its page holds the two images the server
 * kept for this user.
 */
package com.obnetra.xbb.bank;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankShareActivity;
import com.obnetra.xbb.activity.CameraActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.BankCheckModel;
import com.obnetra.xbb.constant.IdCardBitmap;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the card photos: the `bankcard` tool on the My tab, both sides taken with the app's camera, the page shared. */
@Config(shadows = AppTest.DeviceCamera.class)
public class ShareCardTest extends AppTest {

    /** Taps a photo tile, takes and keeps the picture on CameraActivity, and hands its result back. */
    static void photo(BankShareActivity share, int tile) {
        tap(share, tile);
        Activity cam = shoot(share, CameraActivity.class, Camera.CameraInfo.CAMERA_FACING_BACK);
        // Toasts from the camera step are cleared so the wait only matches the upload toast.
        ShadowToast.reset();
        // Hands CameraActivity's result back to the share screen as if it had returned, under the
        // intent it was started with.
        shadowOf(share).receiveResult(cam.getIntent(), shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        awaitToast("上传成功");
    }

    @Test
    public void bothSidesOfTheCardAreTakenUploadedAndSharedAsAPage() throws Exception {
        String mobile = "13908000003";
        verified(mobile, "李四", "110101199003088035");
        saveUser();
        bindCard(mobile, "李四", "6222021234567890123");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "realname", ""); // the My tab stores it again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        View root = main.getWindow().getDecorView();
        // The tile appears once the tools have loaded; waiting for the identity flag as well means
        // the My tab has read the user's verification.
        await(() -> findText(root, "银行卡分享") != null && UserInfoGlobal.isIdcardCert());
        tapTile(findText(root, "银行卡分享"));
        BankShareActivity share = follow(main, BankShareActivity.class);
        // the card list and the photo check share one loading dialog: the first answer closes it
        await(() -> "银行卡(尾号0123)".equals(text(share, R.id.name))
                && share.findViewById(R.id.img_idcard_photo_front).getVisibility() == View.GONE);
        // The card is masked as first four, twelve stars, last three.
        assertEquals("6222************123", text(share, R.id.cardno));

        tap(share, R.id.btn_submit);
        // Submitting before any photo is taken is refused on the spot.
        assertEquals("请添加银行卡照片", ShadowToast.getTextOfLatestToast());
        BufferedImage upright = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB); // the phone held upright
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(upright, "jpg", jpeg);
        // Set before the front photo so the camera delivers this portrait JPEG.
        DeviceCamera.picture = jpeg.toByteArray();
        photo(share, R.id.img_bank_front);
        assertTrue(IdCardBitmap.bitmap.getWidth() > IdCardBitmap.bitmap.getHeight()); // cropped across, turned to lie
        // The back is taken with the picture cleared; its upload must still succeed and hide the
        // back tile's placeholder.
        DeviceCamera.picture = null;
        photo(share, R.id.img_bank_back);
        assertEquals(View.GONE, share.findViewById(R.id.img_bank_photo_back).getVisibility());
        tap(share, R.id.btn_submit);
        // The share goes out as a chooser wrapping an ACTION_SEND intent; the link is the part of
        // the text that starts at the test server address.
        Intent send = started(share, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        String url = body.substring(body.indexOf(server()));

        // The image addresses the server kept for this user, read back through the API.
        BankCheckModel.DatasBean.ImageBean kept = Api.api_service.getBankCheck().blockingFirst().datas.bankcard;
        String page = http("GET", url.substring(server().length()), null);
        assertTrue(page.contains(kept.front_img) && page.contains(kept.back_img));
        // The back image itself is served with content, not only named on the page.
        assertTrue(http("GET", kept.back_img.substring(server().length()), null).length() > 0);
    }
}
