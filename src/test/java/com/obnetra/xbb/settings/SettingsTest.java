/*
 * Exercises the settings area against the test server. The flows are the version check with its
 * update dialog, storage permission and DownloadManager request, and the common-question list with
 * its detail screen and offline pull-to-refresh. It also covers the about, rating,
 * customer-service and agreement pages, and feedback that is submitted or fails. installedVersion
 * edits the package info that Robolectric reports, so SettingActivity sees an older build. photo
 * fakes a gallery pick by serving image bytes for a content Uri and handing that Uri back as the
 * activity result.
 */
package com.obnetra.xbb.settings;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ChatCenterActivity;
import com.obnetra.xbb.activity.CommonQuestionActivity;
import com.obnetra.xbb.activity.OpinionActivity;
import com.obnetra.xbb.activity.QuestionDetailActivity;
import com.obnetra.xbb.activity.SettingActivity;
import com.obnetra.xbb.activity.WebViewActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.InitAppBean;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Mutates the PackageInfo held by Robolectric's shadow package manager for this app, so any
     * later read of versionName gets the given string.
     */
    private static void installedVersion(String version) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = version;
    }

    @Test
    public void versionCheckWithANewerReleaseOffersTheUpdateAndDownloadsIt() {
        installedVersion("0.9.0");
        installed("com.android.providers.downloads"); // the phone's download service
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first tap shows the update dialog and the left button declines it. The second tap
        // must offer the update again, which shows that declining is not remembered.
        tap(setting, R.id.btn_version);
        dialog().findViewById(R.id.left_button).performClick(); // not now
        tap(setting, R.id.btn_version);
        confirm(); // offered again
        // Accepting the update asks for storage permission before anything is downloaded. The
        // shadow only records the request, so the test grants the permission and calls
        // onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest storage = shadowOf(setting).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager manager = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is enqueued. Its id is read back from the "downloadId" preference,
        // and the -1 default would not match any request.
        assertEquals(1, shadowOf(manager).getRequestCount());
        long id = PreferenceUtils.getLong(setting, "downloadId", -1);
        assertTrue(shadowOf(shadowOf(manager).getRequest(id)).getUri().toString().startsWith(server()));
    }

    @Test
    public void versionCheckWithTheSameVersionSaysItIsCurrent() {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.btn_version);
        awaitToast("已经是最新版本了");
    }

    @Test
    public void questionListOpensAQuestionsDetail() throws Exception {
        Activity questions = Robolectric.buildActivity(CommonQuestionActivity.class).setup().get();
        ExpandableListView list = questions.findViewById(R.id.list);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // An ExpandableListView creates no child views until it is measured and laid out, so a
        // 1080x1920 layout is forced here to make getChildAt(1) return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Index 1 is a question row only while group 0 is shown expanded. If group 0 were
        // collapsed, that index would hold the next group header.
        View question = list.getChildAt(1); // group 0, then its first question
        TextView first = question.findViewById(R.id.txt_title);
        question.performClick();
        Activity detail = follow(questions);
        assertTrue(detail instanceof QuestionDetailActivity);
        TextView title = detail.findViewById(R.id.txt_question);
        await(() -> title.getText().length() > 0);
        // The detail screen must show the same question title as the tapped row.
        assertEquals(first.getText().toString(), title.getText().toString());

        offline(); // a pull ends with the toast, and its spinner stops
        SwipeRefreshLayout refresh = questions.findViewById(R.id.refresh);
        pull(refresh);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aboutRatingCustomerServiceAndAgreementPagesShowTheirContent() {
        InitAppBean bean = new InitAppBean();
        bean.device_id = "settings-device";
        bean.app_version = "1.0.0";
        // The init data is fetched straight through the API service and saved globally, so that
        // the customer-service screen has a phone number to show. The number is expected to be
        // made only of digits and dashes.
        UserInfoGlobal.saveInitData(Api.api_service.getInitInfo(bean).blockingFirst().datas);
        Activity chat = Robolectric.buildActivity(ChatCenterActivity.class).setup().get();
        assertTrue(text(chat, R.id.txt_phone).matches("[\\d-]+"));

        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.btn_about);
        Activity about = follow(setting);
        assertEquals("版本号：1.0.0", text(about, R.id.txt_version));
        tap(setting, R.id.btn_email);
        // The rating button only toasts here because no such market app is installed in the test
        // environment.
        assertEquals("尚未安装应用宝", ShadowToast.getTextOfLatestToast());
        tap(setting, R.id.btn_register);
        Activity agreement = follow(setting);
        assertTrue(agreement instanceof WebViewActivity);
        // The agreement opens in the WebView screen, and only the tail of its last loaded URL is
        // checked, so any server host passes.
        assertTrue(shadowOf(web(agreement)).getLastLoadedUrl().endsWith("/view/protocol/service"));
    }

    @Test
    public void feedbackWithTextAndAPhotoIsUploadedAndSubmitted() {
        Activity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        RadioButton firstType = opinion.findViewById(R.id.rb_one);
        // The feedback types arrive after the screen loads, so the radio button is checked only
        // once its label has text.
        await(() -> firstType.getText().length() > 0);
        firstType.setChecked(true);
        type(opinion, R.id.o_content, "希望增加夜间模式");
        photo(opinion);
        opinion.findViewById(R.id.ok).performClick();
        awaitToast("提交成功");
    }

    /** A photo picked from the gallery into the first free slot. */
    private static void photo(Activity opinion) {
        // Tapping the first image slot starts a pick for a result. No gallery runs under
        // Robolectric, so the test registers the bytes decoded from the Base64 literal for a
        // content Uri and delivers that Uri with RESULT_OK.
        opinion.findViewById(R.id.img_1).performClick();
        Intent pick = shadowOf(opinion).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(opinion.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(
                Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGMILP+HFTEMLQkALhxxgRC4NrkAAAAASUVORK5CYII=", 0)));
        shadowOf(opinion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The picked image shows in img_2. A drawable being set there is the test's sign that the
        // Uri was read.
        ImageView shown = opinion.findViewById(R.id.img_2);
        await(() -> shown.getDrawable() != null);
    }

    /** Feedback that can't go out (offline, with or without a photo, or its upload timing out) leaves the button for another try. */
    @Test
    public void feedbackThatCannotGoOutFreesItsButton() {
        Activity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        type(opinion, R.id.o_content, "希望增加夜间模式");
        View ok = opinion.findViewById(R.id.ok), loading = opinion.findViewById(R.id.progressBar);
        // The Runnable that offline returns is kept and run before the second attempt.
        Runnable online = offline();
        ok.performClick();
        // Even the offline failure must leave the button enabled and the progress bar gone, so
        // that the user can try again.
        assertTrue(ok.isEnabled() && loading.getVisibility() == View.GONE);
        online.run();
        photo(opinion);
        PreferenceUtils.putLong(opinion, "opinion_time", 0); // half a minute later
        // The second attempt carries a photo and has its request time out, which must end with the
        // retry toast and a usable button.
        requestsTimeOut();
        ok.performClick();
        awaitToast("网络请求失败，请稍后重试");
        assertTrue(ok.isEnabled() && loading.getVisibility() == View.GONE);
        offline();
        // This is the same reset as before the second attempt, done again before the third click.
        PreferenceUtils.putLong(opinion, "opinion_time", 0);
        ok.performClick();
        assertTrue(ok.isEnabled() && loading.getVisibility() == View.GONE);
    }
}
