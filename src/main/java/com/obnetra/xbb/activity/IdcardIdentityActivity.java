/*
 * Runs a three-page identity check in a ViewPager. goNext advances the pager and colours the step
 * indicator. Photos come back through onActivityResult from CameraActivity, FaceActivity or the
 * system camera, and each is handed to the first fragment. The face image arrives through an
 * IdcardFaceEvent and is uploaded, and the returned url is kept in face. The name and idno from
 * setIdcardInfo go to getZhiMaCertInfo, which saves the returned biz_no in preferences and opens
 * an external app. Later, onResume or an OnZhiMaEventMsg runs getCertqueryInfo, which chains into
 * getSubmitVerify with face, idno and name.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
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
import com.obnetra.xbb.api.bean.FinalIdcardVerifyBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.bean.ZhiMaCertBean;
import com.obnetra.xbb.api.bean.ZhiMaCertInfoBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.FaceBitmap;
import com.obnetra.xbb.constant.IdCardBitmap;
import com.obnetra.xbb.event.IdcardCertFinishEvent;
import com.obnetra.xbb.event.IdcardFaceEvent;
import com.obnetra.xbb.event.OnZhiMaEventMsg;
import com.obnetra.xbb.fragment.FragmentIdcardOne;
import com.obnetra.xbb.fragment.FragmentIdcardThree;
import com.obnetra.xbb.fragment.FragmentIdcardTwo;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19FrameLayout;

import java.io.File;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:实名认证
 */
public class IdcardIdentityActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.view_line_left)
    View viewLineLeft;
    @BindView(R.id.view_line_right)
    View viewLineRight;
    @BindView(R.id.txt_num_one)
    TextView txtNumOne;
    @BindView(R.id.txt_num_two)
    TextView txtNumTwo;
    @BindView(R.id.txt_num_three)
    TextView txtNumThree;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * The activity keeps its own references so onActivityResult can call setPhoto on fragmentOne
     * directly. onDestroy nulls them.
     */
    private FragmentIdcardOne fragmentOne;
    private FragmentIdcardTwo fragmentTwo;
    private FragmentIdcardThree fragmentThree;
    private Unbinder unbinder;
    /**
     * Selects the handler for a request-code-100 result: 1 front card, 2 back card, 3 system
     * camera, 4 face. It is set only inside the permission callbacks, just before the launch.
     */
    private int takeType;
    //拍照回传
    private File mTempCameraFile;
    /**
     * Distinct from the 100 that CameraActivity and FaceActivity share, so system-camera results
     * take their own branch.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final String FRONT_IMAGE_NAME = "front_image.jpg";
    private static final String BACK_IMAGE_NAME = "back_image.jpg";
    private static final String PEOPLE_IMAGE_NAME = "people_image.jpg";

    /**
     * Holds the url returned by the face upload, and it is sent later as face_photo. It stays null
     * until an upload succeeds.
     */
    private String face;
    private String idno;
    private String name;
    /**
     * Set true on a successful query. The query's doFinally then leaves the loading dialog up for
     * getSubmitVerify, which dismisses it. A failed query leaves this false, so the dialog is
     * dismissed there.
     */
    private boolean isVerify = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_identity);
        initBar();
        // Must follow setContentView, because the views must exist before they are bound. init
        // reads txtTitle and pager, so it has to run after binding.
        unbinder = ButterKnife.bind(this);
        init();
        // Registration is what lets both onEvent methods receive IdcardFaceEvent and
        // OnZhiMaEventMsg on the main thread.
        EventBus.getDefault().register(this);
        // Clearing both keys on creation keeps onResume from querying a biz_no saved during an
        // earlier visit.
        PreferenceUtils.remove(this, "isfromAlipay");
        PreferenceUtils.remove(this, "zhima_biz_no");
    }


    private void init() {
        txtTitle.setText("身份认证");

        fragmentOne = new FragmentIdcardOne();
        fragmentTwo = new FragmentIdcardTwo();
        fragmentThree = new FragmentIdcardThree();

        // The adapter returns these same instances, so fragmentOne is the object shown on page 0
        // and the one that receives setPhoto.
        final Fragment fragments[] = new Fragment[]{fragmentOne, fragmentTwo, fragmentThree};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A query runs only when a biz_no is stored and the boolean flag is false. A successful
        // query removes biz_no, so later resumes skip this.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "zhima_biz_no", ""))) {
            if (!PreferenceUtils.getBoolean(this, "isfromAlipay", false)) {
                getCertqueryInfo();
            }
        }
    }

    /**
     * Shares request code 100 with the ID-card capture. onActivityResult tells them apart only by
     * takeType, which is 4 for the face.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void gotoFace() {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                // takeType is assigned only after permissions are granted. A denied request leaves
                // the previous value in place.
                takeType = 4;
                Intent intent = new Intent(IdcardIdentityActivity.this, FaceActivity.class);
                startActivityForResult(intent, 100);
            }
        }, R.string.camera_storage_card_p, R.string.get_cammra, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void getUploadFace(Bitmap img) {
        if (!Network.checkNetwork(IdcardIdentityActivity.this)) {
            ToastUtil.show(IdcardIdentityActivity.this, "网络连接失败");
        } else {
            loadingDialog.show();
            UploadBean bean = new UploadBean();
            // The bitmap is sent as a Base64 string built by ImageUtil, with 70 passed as its
            // second argument.
            bean.img = ImageUtil.Bitmap2StrByBase64(img,70);
            Api.api_service.getUploadFace(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        // face must be stored before goNext(2), because the later submit step
                        // reads it.
                        face = result.datas.url;
                        ToastUtil.makeText(IdcardIdentityActivity.this, "上传成功");
                        goNext(2);
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdcardFaceEvent event) {
        // FaceBitmap.bitmap is a shared static slot. It is also read by onActivityResult for
        // takeType 4 and recycled in onDestroy, so the event does nothing once it is null.
        if(FaceBitmap.bitmap!=null){
            getUploadFace(FaceBitmap.bitmap);
        }
    }


    public void getCertqueryInfo() {
        if (!Network.checkNetwork(IdcardIdentityActivity.this)) {
            ToastUtil.show(IdcardIdentityActivity.this, "网络连接失败");
        } else {
            loadingDialog.show();
            ZhiMaCertBean bean = new ZhiMaCertBean();
            // Reads the biz_no saved by getZhiMaCertInfo. If none is stored, the empty default is
            // sent.
            bean.biz_no = PreferenceUtils.getString(this, "zhima_biz_no", "");
            Api.api_service.getZhiMaQuery(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            if (!isVerify) {
                                loadingDialog.dismiss();
                            }
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        isVerify = true;
                        // Removing biz_no before submitting keeps onResume from starting the same
                        // query again.
                        PreferenceUtils.remove(this, "zhima_biz_no");
                        getSubmitVerify();
                    });
        }
    }

    public void getZhiMaCertInfo() {
        if (!Network.checkNetwork(IdcardIdentityActivity.this)) {
            ToastUtil.show(IdcardIdentityActivity.this, "网络连接失败");
        } else {
            loadingDialog.show();
            ZhiMaCertInfoBean bean = new ZhiMaCertInfoBean();
            bean.schema = "xbb://test.pay.api.example/antopen/certreturn";
            // idno and name come from setIdcardInfo. If it was never called, both are sent as
            // null.
            bean.idno = idno;
            bean.realname = name;
            Api.api_service.getZhiMaCertInfo(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        // The biz_no is saved before the external app opens, so the query can find
                        // it when the user returns.
                        PreferenceUtils.putString(this, "zhima_biz_no", result.datas.biz_no);
                        doVerify(result.datas.url);
                    });
        }
    }

    private void doVerify(String url) {
        // The deep link is used only when the package is installed. Otherwise the user is offered
        // a web page.
        if (Util.isAppInstalled(IdcardIdentityActivity.this, "com.eg.android.AlipayGphone")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The server url is URL-encoded so it survives as a single query parameter inside the
            // deep link.
            Uri content_url = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url));
            intent.setData(content_url);
            startActivity(intent);
        } else {
            Dialog.showDefaultDialog(this, "", "是否下载并安装支付宝完成认证?", "算了", "好的", false, new Dialog.DialogDefaultClickListener() {

                @Override
                public void confirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://m.alipay.com");
                    intent.setData(content_url);
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    public void startTakePhoto(int type) {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                // Types 1 and 2 open CameraActivity with different file names. Type 3 goes to the
                // system camera, which asks for permissions again, with storage read added. Any
                // other value only sets takeType.
                takeType = type;
                if (type == 1) {
                    startActivity(FRONT_IMAGE_NAME);
                } else if (type == 2) {
                    startActivity(BACK_IMAGE_NAME);
                } else if (type == 3) {
                    goToTakePhoto();

                }
            }
        }, R.string.camera_storage_card_p, R.string.get_cammra, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnZhiMaEventMsg msg) {
        // Unlike onResume, this handler does not check for a stored biz_no first.
        getCertqueryInfo();
    }


    /**
     * A private overload chosen by its String argument. It passes a fixed folder, the file name
     * and an "idcard" type to CameraActivity, and the result returns on request code 100.
     */
    private void startActivity(String fileName) {
        Intent intent = new Intent(IdcardIdentityActivity.this, CameraActivity.class);
        intent.putExtra("path", "/sdcard/pictures");
        intent.putExtra("name", fileName);
        intent.putExtra("type", "idcard");
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                // Example: startTakePhoto(1) sets takeType to 1 and opens CameraActivity. On
                // RESULT_OK with code 100 this branch calls fragmentOne.setPhoto(1,
                // IdCardBitmap.bitmap). Types 1 and 2 both read IdCardBitmap, and type 4 reads
                // FaceBitmap.
                if (takeType == 1) {
                    if (IdCardBitmap.bitmap != null) {
                        fragmentOne.setPhoto(takeType, IdCardBitmap.bitmap);
                    }
                } else if (takeType == 2) {
                    if (IdCardBitmap.bitmap != null) {
                        fragmentOne.setPhoto(takeType, IdCardBitmap.bitmap);
                    }
                } else if (takeType == 4) {
                    if (FaceBitmap.bitmap != null) {
                        fragmentOne.setPhoto(takeType, FaceBitmap.bitmap);
                    }
                }
            } catch (Exception e) {
                // Any exception from setPhoto is printed and the result is dropped, so the
                // activity keeps running.
                e.printStackTrace();
            }
        }

        // Used by the system-camera path (type 3), which writes into mTempCameraFile; a screen made
        // again while the camera was open has no such file.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            if (mTempCameraFile != null && mTempCameraFile.exists()) {
                try {
                    // The image is reloaded from the file path through ImageUtil.getimage with the
                    // shown arguments, then passed with the current takeType.
                    fragmentOne.setPhoto(takeType, ImageUtil.getimage(mTempCameraFile.getAbsolutePath(),750f,500f,250));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * These values are read later by both getZhiMaCertInfo and getSubmitVerify.
     */
    public void setIdcardInfo(String name, String idno) {
        this.name = name;
        this.idno = idno;
    }

    public void getSubmitVerify() {
        if (!Network.checkNetwork(IdcardIdentityActivity.this)) {
            ToastUtil.show(IdcardIdentityActivity.this, "网络连接失败");
        } else {
            loadingDialog.show();
            FinalIdcardVerifyBean bean = new FinalIdcardVerifyBean();
            // face is still null if the face upload never succeeded.
            bean.face_photo = face;
            bean.idno = idno;
            bean.realname = name;
            Api.api_service.getSubmitVerify(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        ToastUtil.makeText(this, "认证成功");
                        // The event is posted before finish, so other registered subscribers learn
                        // of success while this screen closes.
                        EventBus.getDefault().post(new IdcardCertFinishEvent());
                        finish();

                    });
        }
    }


    private void goToTakePhoto() {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                // From API level N on, handing a file Uri to another app throws
                // FileUriExposedException, so that branch uses a FileProvider content Uri. The two
                // pre-N branches are identical.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempCameraFile()));
                        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用相机
                        // The authority string must match a provider declared for the app, or
                        // getUriForFile throws.
                        Uri photoUri = FileProvider.getUriForFile(IdcardIdentityActivity.this, "com.obnetra.xbb.fileprovider", getTempCameraFile());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    }
                } else {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempCameraFile()));
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                }
            }
        }, R.string.camera_storage_card_p, R.string.get_cammra, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private File getTempCameraFile() {
        // The file is created once and reused, so onActivityResult reads the same path the camera
        // wrote to.
        if (mTempCameraFile == null) {
            mTempCameraFile = ImageUtil.getTempMediaFile();
        }
        return mTempCameraFile;
    }


    public void goNext(int page) {
        // Page 1 colours the left line and step two, and page 2 colours the right line and step
        // three. Any other page only moves the pager.
        if (page == 1) {
            viewLineLeft.setBackgroundColor(0xFF4A84FF);
            txtNumTwo.setTextColor(0xffffffff);
            txtNumTwo.setBackgroundResource(R.drawable.circle_blue);
        } else if (page == 2) {
            viewLineRight.setBackgroundColor(0xFF4A84FF);
            txtNumThree.setTextColor(0xffffffff);
            txtNumThree.setBackgroundResource(R.drawable.circle_blue);
        }
        // The index is zero-based, so goNext(2) shows the third fragment.
        pager.setCurrentItem(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pager.removeAllViews();
        fragmentOne = null;
        fragmentTwo = null;
        fragmentThree = null;
        // The bitmaps are static and outlive the activity, so they are recycled and nulled here.
        // Later readers then see null instead of a recycled bitmap.
        if(IdCardBitmap.bitmap!=null){
            IdCardBitmap.bitmap.recycle();
            IdCardBitmap.bitmap = null;
        }
        if(FaceBitmap.bitmap!=null){
            FaceBitmap.bitmap.recycle();
            FaceBitmap.bitmap = null;
        }
        // The activity unregisters before the views are unbound, so no event handler can run
        // against cleared fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }


    /**
     * Also wired by the binder's debouncing listener, so rapid repeat taps call finish once.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
