/*
 * Runs identity verification from the Personal center through three pager steps: the ID card's
 * front, back and hand-held photos, a face photo, and Zhima certification finished through Alipay
 * and a deep link back. card delivers one ID-card side either through the shadowed camera activity
 * or by putting a bitmap in IdCardBitmap, and alipayAndBack follows the certification page on the
 * test server to the link that reopens the app; NewZhiMaTest reuses it. Other tests check that a
 * card verified on another account is refused and that a system-camera result for a recreated
 * screen does not close it.
 */
package com.obnetra.xbb.identity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.CameraActivity;
import com.obnetra.xbb.activity.FaceActivity;
import com.obnetra.xbb.activity.IdcardDetailActivity;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.PersonalCenterActivity;
import com.obnetra.xbb.activity.ZhiMaCallBackActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.IdcardModel;
import com.obnetra.xbb.constant.IdCardBitmap;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.fragment.FragmentIdcardOne;
import com.obnetra.xbb.fragment.FragmentIdcardThree;
import com.obnetra.xbb.fragment.FragmentIdcardTwo;
import com.obnetra.xbb.util.ImageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity verification in three steps (ID card, face, Zhima) from the Personal center, ending in the identity detail. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = AppTest.DeviceCamera.class)
public class IdcardIdentityTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A solid-color 300x200 bitmap; its color is what makes one photo differ from another.
     */
    static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** An ID-card side shot on CameraActivity (color 0) or handed back as it does (IdCardBitmap + RESULT_OK); the upload is accepted. */
    static void card(IdcardIdentityActivity a, int color) {
        Intent camera;
        // Color 0 means a real shot on the shadowed CameraActivity, which must end with RESULT_OK.
        if (color == 0) {
            Activity cam = shoot(a, CameraActivity.class, Camera.CameraInfo.CAMERA_FACING_BACK);
            assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
            camera = cam.getIntent();
        } else {
            // Otherwise only the started intent is taken, and the bitmap is put where the camera
            // activity would leave it.
            camera = started(a, CameraActivity.class);
            IdCardBitmap.bitmap = photo(color);
        }
        // Either path must have started the camera for an ID card.
        assertEquals("idcard", camera.getStringExtra("type"));
        ShadowToast.reset();
        // The request intent doubles as the result data.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, camera);
        awaitToast("上传成功");
    }

    /** Alipay opens the certification page; the user confirms it and its link brings them back to the app. */
    static void alipayAndBack(Activity a) {
        Intent alipay = started(a, null);
        // The started intent's data carries the certification page as a URL-encoded url parameter.
        Matcher url = Pattern.compile("url=(.*)").matcher(alipay.getData().toString());
        assertTrue(url.find());
        String page;
        try {
            // The decoded address begins with the test server, which is cut off so that http gets
            // only the path.
            page = http("GET", URLDecoder.decode(url.group(1), "UTF-8").substring(server().length()), null);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        Matcher confirm = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(confirm.find());
        // The first link on the page is the confirm step; its &amp; entities are turned back into
        // & before the request.
        page = http("GET", confirm.group(1).replace("&amp;", "&").substring(server().length()), null);
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(back.find());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(back.group(1).replace("&amp;", "&")));
        // The link must resolve to ZhiMaCallBackActivity through the manifest, as a real deep link
        // would.
        assertEquals(ZhiMaCallBackActivity.class.getName(),
                app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Building that activity from the link is the return into the app.
        Robolectric.buildActivity(ZhiMaCallBackActivity.class, link).setup();
    }

    @Test
    public void threeStepsThenZhimaReturnLeaveTheUserVerified() throws Exception {
        login("13906000001");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Marked as installed so the app starts Alipay rather than offering its download.
        installed("com.eg.android.AlipayGphone");
        ActivityController<PersonalCenterActivity> pcc = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity pc = pcc.get();
        TextView state = pc.findViewById(R.id.txt_name);
        await(() -> "未认证".equals(state.getText().toString()));
        tap(pc, R.id.btn_name);
        IdcardIdentityActivity id = follow(pc, IdcardIdentityActivity.class);
        ViewPager pager = id.findViewById(R.id.pager);
        View one = fragment(id, FragmentIdcardOne.class);

        // step 1: submitting without the front photo asks for it and opens the camera
        tap(one, R.id.btn_submit);
        assertEquals("请添加身份证正面", text(dialog(), R.id.txt_content));
        // Confirming the prompt opens the camera, which card then completes.
        confirm();
        card(id, 0);
        EditText name = one.findViewById(R.id.edit_idcard_name);
        EditText idno = one.findViewById(R.id.edit_idcard_num);
        // The front upload fills the name and the 18-character ID number, and the name stays
        // editable.
        assertTrue(name.isEnabled() && name.getText().length() >= 2 && idno.getText().length() == 18);
        tap(one, R.id.btn_submit);
        assertEquals("请添加身份证反面", text(dialog(), R.id.txt_content));
        confirm();
        card(id, 0);
        // the hand-held photo through the system camera, written where the app asked
        tap(one, R.id.img_people);
        confirm();
        Intent capture = started(id, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri file = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external_cache", file.getPathSegments().get(0)); // FileProvider's <external-cache-path>
        // The photo is written to the file the Uri names in the external cache, because the result
        // below carries no data.
        try (OutputStream out = new FileOutputStream(new File(app().getExternalCacheDir(), file.getLastPathSegment()))) {
            photo(0xFFCC9966).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowToast.reset();
        // A system capture returns null data; the app must read the file it asked for.
        shadowOf(id).receiveResult(capture, Activity.RESULT_OK, null);
        awaitToast("上传成功");
        // a one-character name is refused by the app; the edited name is what gets submitted
        name.setText("王");
        tap(one, R.id.btn_submit);
        assertEquals("姓名请补充完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        name.setText("王小明");
        tap(one, R.id.btn_submit);
        // A valid name moves the pager to step two.
        await(() -> pager.getCurrentItem() == 1);

        // step 2: the face photo, which FaceActivity hands over with IdcardFaceEvent
        fragment(id, FragmentIdcardTwo.class).findViewById(R.id.btn_submit).performClick();
        // The face is taken with the front camera.
        shoot(id, FaceActivity.class, Camera.CameraInfo.CAMERA_FACING_FRONT);
        await(() -> pager.getCurrentItem() == 2);

        // step 3: Zhima through Alipay, back through the deep link
        fragment(id, FragmentIdcardThree.class).findViewById(R.id.btn_submit).performClick();
        alipayAndBack(id);
        await(id::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the Personal center reload its state.
        pcc.pause().resume();
        await(() -> "已认证".equals(state.getText().toString()));
        assertTrue(UserInfoGlobal.isIdcardCert());
        tap(pc, R.id.btn_name);
        IdcardDetailActivity detail = follow(pc, IdcardDetailActivity.class);
        TextView shownName = detail.findViewById(R.id.txt_name);
        TextView shownIdno = detail.findViewById(R.id.txt_idno);
        await(() -> "王小明".equals(shownName.getText().toString()));
        String no = idno.getText().toString();
        // The detail keeps the first four and last four characters: 4 + 10 stars + 4 = 18.
        assertEquals(no.substring(0, 4) + "**********" + no.substring(14), shownIdno.getText().toString());
    }

    @Test
    public void aCardVerifiedOnAnotherAccountIsRefusedWithTheServersMessage() {
        // another account verified itself with the same card photo
        login("13906000003");
        // The front is uploaded through the API with the same color photo, and the name and number
        // it reads are used to verify the first account.
        UploadBean photo = new UploadBean();
        photo.img = ImageUtil.Bitmap2StrByBase64(photo(0xFF112233), 100);
        IdcardModel.DatasBean front = Api.api_service.getIdcardFront(photo).blockingFirst().datas;
        verified("13906000003", front.realname, front.idno);

        login("13906000004");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdcardIdentityActivity id = Robolectric.buildActivity(IdcardIdentityActivity.class).setup().get();
        View one = fragment(id, FragmentIdcardOne.class);
        tap(one, R.id.img_front);
        // The same color gives the same card to the second account, so the number read back
        // matches the first account's.
        card(id, 0xFF112233);
        assertEquals(front.idno, text(one, R.id.edit_idcard_num));
        tap(one, R.id.img_back);
        // A different color for the back side.
        card(id, 0xFF445566);
        tap(one, R.id.btn_submit);
        // The server refuses the card and the pager stays on step one.
        awaitToast("该身份证已被其他账号认证");
        assertEquals(0, ((ViewPager) id.findViewById(R.id.pager)).getCurrentItem());
    }

    /** The system camera was open when the screen was made again: its photo has no file to go to, and the screen stays. */
    @Test
    public void theSystemCamerasPhotoForAScreenMadeAgainIsLeft() throws Exception {
        login("13906000005");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<IdcardIdentityActivity> screen = Robolectric.buildActivity(IdcardIdentityActivity.class).setup();
        tap(fragment(screen.get(), FragmentIdcardOne.class), R.id.img_people);
        confirm(); // the example
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(screen.get(), null).getAction());
        // Recreation happens while the capture is open, as when the system rebuilds the screen.
        screen.recreate();
        // The request code is read by reflection from the private constant, and the result is
        // delivered with no data; the new screen must not finish.
        screen.get().onActivityResult(field(IdcardIdentityActivity.class, "CAMERA_REQUEST_CODE").getInt(null), Activity.RESULT_OK, null);
        assertFalse(screen.get().isFinishing());
    }
}
