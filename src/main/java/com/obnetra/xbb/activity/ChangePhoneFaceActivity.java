/*
 * Displays a photo taken on another screen, uploads it, and submits the resulting URL. Tapping the
 * photo requests camera and storage permission and then starts FaceActivity. The captured bitmap
 * comes back through the static FaceBitmap holder, signalled by an IdcardFaceEvent on EventBus.
 * The bitmap is shown and uploaded as base64, and the returned URL is kept in photoUrl. Submit
 * sends that URL to getModifyFace. On success it passes verify_token to ChangPhoneSecActivity and
 * finishes. The activity registers with EventBus in initView, and onDestroy unregisters it and
 * recycles the shared bitmap.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.ModifyFaceBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.ModifyCodeCheckModel;
import com.obnetra.xbb.api.model.UploadModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.FaceBitmap;
import com.obnetra.xbb.event.IdcardFaceEvent;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.CircularProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneFaceActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.progressBar)
    CircularProgress loading;

    private Unbinder unbinder;
    /**
     * photoUrl starts empty and only a finished upload fills it. Submit is refused while it is
     * empty.
     */
    private String photoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_by_people_two);
        initBar();
        // Binding has to follow setContentView so the views exist, and it has to precede initView,
        // which uses txtTitle.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is static and shared, so it is recycled here and set to null. Otherwise a
        // later check would still see the photo after this screen is gone.
        if (FaceBitmap.bitmap != null && !FaceBitmap.bitmap.isRecycled()) {
            FaceBitmap.bitmap.recycle();
            FaceBitmap.bitmap = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void showLoading(boolean show) {
        // The null check covers callbacks that arrive after unbind has cleared the field.
        if (loading != null) {
            if (show) {
                loading.setVisibility(View.VISIBLE);
            } else {
                loading.setVisibility(View.GONE);
            }
        }
    }
    private void initView() {
        txtTitle.setText("人工认证");
        EventBus.getDefault().register(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission() {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                Intent intent = new Intent(ChangePhoneFaceActivity.this, FaceActivity.class);
                startActivityForResult(intent, 100);
            }
        }, R.string.camera_storage_card_p, R.string.get_cammra, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdcardFaceEvent event) {
        if (FaceBitmap.bitmap != null) {
            imgPhoto.setImageBitmap(FaceBitmap.bitmap);
            // The bitmap is converted to base64 with a quality argument of 70 before upload.
            uploadImg(ImageUtil.Bitmap2StrByBase64(FaceBitmap.bitmap, 70));
        }
    }
    public void updateFace(String url) {

        // With no network, a toast is shown and the method returns before the spinner appears, so
        // there is nothing to hide.
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
            return;
        }
        showLoading(true);
        ModifyFaceBean submitFaceBean = new ModifyFaceBean();
        submitFaceBean.face = url;
        // doFinally hides the spinner whether the request succeeds or fails. The catch covers
        // views that were already released.
        Api.api_service.getModifyFace(submitFaceBean).compose(RxLifeUtil.<ModifyCodeCheckModel>checkOn(this)).doFinally(()-> {
            try {
                showLoading(false);
            } catch (NullPointerException npe) {
                // the view may already be released
            }
        }).subscribe(t -> {

                ToastUtil.makeText(getApplicationContext(),"刷脸认证成功").show();
                Intent intent = new Intent(this, ChangPhoneSecActivity.class);
                // The token from the response travels to the next screen under the extra key
                // "token".
                intent.putExtra("token", t.datas.verify_token);
                startActivity(intent);
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                // Finishing removes this screen from the back stack, so Back does not return to it
                // after success.
                finish();
        });

    }



    public void uploadImg(String img) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
            return;
        }
        showLoading(true);
        UploadBean bean = new UploadBean();
        bean.img = img;

        Api.api_service.getUpload(bean).compose(RxLifeUtil.<UploadModel>checkOn(this)).doFinally(()-> {
            try {
                showLoading(false);
            } catch (NullPointerException npe) {
                // the view may already be released
            }
        }).subscribe(t -> {
                // A new photo replaces the URL only when its own upload completes. Until then the
                // previous URL stays in place.
                photoUrl = t.datas.url;


        });
    }

    @OnClick({R.id.img_photo, R.id.btn_submit, R.id.btn_back})
    public void onViewClicked(View view) {
        // Clicks are also dropped when UI.isFastClick reports true, in addition to the binder's
        // debouncing.
        if (UI.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_photo:
                // The permission callback opens the camera screen with request code 100.
                checkPermission();
                break;
            case R.id.btn_submit:
                // The photo must be taken and its upload finished, so photoUrl holds its URL.
                if (FaceBitmap.bitmap == null || TextUtils.isEmpty(photoUrl)) {
                    ToastUtil.makeText(this, "请上传自拍照").show();
                    break;
                }
                updateFace(photoUrl);
                break;
            case R.id.btn_back:
                // finish alone handles Back. onDestroy then does the cleanup.
                finish();
                break;
        }
    }
}
