package com.obnetra.xbb.settings;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    private static void installedVersion(String version) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = version;
    }

    @Test
    public void versionCheckWithANewerReleaseOffersTheUpdateAndDownloadsIt() {
        installedVersion("0.9.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installed("com.android.providers.downloads"); // the phone's download service
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.btn_version);
        confirm();
        DownloadManager manager = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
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
    public void questionListOpensAQuestionsDetail() {
        Activity questions = Robolectric.buildActivity(CommonQuestionActivity.class).setup().get();
        ExpandableListView list = questions.findViewById(R.id.list);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View question = list.getChildAt(1); // group 0, then its first question
        TextView first = question.findViewById(R.id.txt_title);
        question.performClick();
        Activity detail = follow(questions);
        assertTrue(detail instanceof QuestionDetailActivity);
        TextView title = detail.findViewById(R.id.txt_question);
        await(() -> title.getText().length() > 0);
        assertEquals(first.getText().toString(), title.getText().toString());
    }

    @Test
    public void aboutRatingCustomerServiceAndAgreementPagesShowTheirContent() {
        InitAppBean bean = new InitAppBean();
        bean.device_id = "settings-device";
        bean.app_version = "1.0.0";
        UserInfoGlobal.saveInitData(Api.api_service.getInitInfo(bean).blockingFirst().datas);
        Activity chat = Robolectric.buildActivity(ChatCenterActivity.class).setup().get();
        assertTrue(text(chat, R.id.txt_phone).matches("[\\d-]+"));

        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.btn_about);
        Activity about = follow(setting);
        assertEquals("版本号：1.0.0", text(about, R.id.txt_version));
        tap(setting, R.id.btn_email);
        assertEquals("尚未安装应用宝", ShadowToast.getTextOfLatestToast());
        tap(setting, R.id.btn_register);
        Activity agreement = follow(setting);
        assertTrue(agreement instanceof WebViewActivity);
        assertTrue(shadowOf(web(agreement)).getLastLoadedUrl().endsWith("/view/protocol/service"));
    }

    @Test
    public void feedbackWithTextAndAPhotoIsUploadedAndSubmitted() {
        Activity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        RadioButton firstType = opinion.findViewById(R.id.rb_one);
        await(() -> firstType.getText().length() > 0);
        firstType.setChecked(true);
        type(opinion, R.id.o_content, "希望增加夜间模式");
        opinion.findViewById(R.id.img_1).performClick();
        Intent pick = shadowOf(opinion).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(opinion.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(
                Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGMILP+HFTEMLQkALhxxgRC4NrkAAAAASUVORK5CYII=", 0)));
        shadowOf(opinion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView shown = opinion.findViewById(R.id.img_2);
        await(() -> shown.getDrawable() != null);
        opinion.findViewById(R.id.ok).performClick();
        awaitToast("提交成功");
    }
}
