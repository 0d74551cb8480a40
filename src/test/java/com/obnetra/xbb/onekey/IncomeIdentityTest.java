/*
 * Uploads an income proof through IncomeIdentityActivity. Submit is refused until an image is
 * picked, and the first image shows a sample dialog. A PNG written to a temp file is handed back
 * as the result of the gallery pick. The income step in getCertIndex stays unverified after the
 * pick and turns verified only once the submit has finished the screen.
 */
package com.obnetra.xbb.onekey;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.IncomeIdentityActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.CertIndexModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Legacy bitmaps: native BitmapFactory.decodeFile needs java.io opened to Robolectric on JDK 17. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class IncomeIdentityTest extends AppTest {

    /**
     * Finds the step whose biztype is income in the server's certification list and returns its
     * isVertify flag; if no such step exists, the test fails rather than reading false.
     */
    private static boolean income() {
        for (CertIndexModel.DatasBean step : Api.api_service.getCertIndex().blockingFirst().datas) {
            if (step.biztype.equals("income")) return step.isVertify;
        }
        throw new AssertionError("no income step");
    }

    @Test
    public void pickedPhotoUploadsAndMarksIncome() throws Exception {
        login("13907000002");
        // Camera and storage permissions are granted up front so that no permission request stands
        // between the upload tap and the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        IncomeIdentityActivity income = Robolectric.buildActivity(IncomeIdentityActivity.class).setup().get();
        tap(income, R.id.loan);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        tap(income, R.id.img_income1);
        android.app.Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample.isShowing() && sample.findViewById(R.id.photo) != null);
        sample.dismiss();

        // An 800 by 600 solid colour image written as PNG gives the decoder a real file to read;
        // PNG ignores the quality of 100.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        File file = File.createTempFile("income", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(income, R.id.img_upload);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1, the second entry, is the one that starts ACTION_PICK, as the next assertion
        // checks.
        shadowOf(choose).clickOnItem(1);
        Intent pick = shadowOf(income).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(income).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The pick alone does not mark the step.
        assertFalse(income());

        tap(income, R.id.loan);
        // The submit uploads and then finishes the screen, so the wait is on finishing, and the
        // toast is read after it.
        await(income::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(income());
    }
}
