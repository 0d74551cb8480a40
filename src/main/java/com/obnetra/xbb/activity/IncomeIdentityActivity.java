/*
 * Lets the user attach a photo as income proof and submit it in two network requests, with five
 * sample images shown for reference. Tapping img_upload runs a camera and storage permission
 * check, and its callback opens the UploadImgAdapter dialog. When the adapter calls back with a
 * bitmap it shows that bitmap and sets isReady. Tapping loan encodes the shown bitmap as Base64
 * for getUploadImage; the url it returns goes to getUploadIncome, which closes the screen on
 * success. onActivityResult passes results to the adapter, and onDestroy releases the image and
 * unbinds the views.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.V19FrameLayout;
import com.obnetra.xbb.view.uploadImage.UploadImgAdapter;

public class IncomeIdentityActivity extends BaseActivity {
    /**
     * These fields are set by ButterKnife.bind in onCreate and are nulled again by unbinder.unbind
     * in onDestroy.
     */
    @BindView(R.id.txt_add_image)
    TextView txtAddImage;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.loan)
    TextView loan;
    @BindView(R.id.img_income1)
    ImageView imgIncome1;
    @BindView(R.id.img_income2)
    ImageView imgIncome2;
    @BindView(R.id.img_income3)
    ImageView imgIncome3;
    @BindView(R.id.img_income4)
    ImageView imgIncome4;
    @BindView(R.id.img_income5)
    ImageView imgIncome5;
    @BindView(R.id.view_img_bg)
    View viewImgBg;
    @BindView(R.id.img_add_image)
    ImageView imgAddImage;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    /**
     * This is set only by the adapter callback in mode 1. It gates the submit click, so a submit
     * only runs once imgUpload shows a bitmap chosen by the user.
     */
    private boolean isReady = false;
    /**
     * Created lazily on the first pass through the permission callback, so it stays null until
     * then; onActivityResult checks for that.
     */
    private UploadImgAdapter uploadImgAdapter;
    private static final int CAMERA_REQUEST_CODE = 2;
    private Unbinder unbinder;
    private int selectPoi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because the bind looks up the views in
        // the inflated layout.
        setContentView(R.layout.activity_income_identity);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("收入证明");
        // These five sample images come from bundled resources, and disk caching is turned off for
        // them.
        Glide.with(this).load(R.mipmap.img_income1).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIncome1);
        Glide.with(this).load(R.mipmap.img_income2).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIncome2);
        Glide.with(this).load(R.mipmap.img_income3).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIncome3);
        Glide.with(this).load(R.mipmap.img_income4).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIncome4);
        Glide.with(this).load(R.mipmap.img_income5).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIncome5);

    }

    private void goToTakePhoto() {
        // The adapter is created inside this callback on first use and reused after that, so
        // repeated taps share one adapter.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                if (uploadImgAdapter == null) {
                    initUploadImgAdapter();
                }
                uploadImgAdapter.withMode(1).showDialog();
            }
        }, R.string.camera_storage_card_p, R.string.get_cammra, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void initUploadImgAdapter() {
        uploadImgAdapter = new UploadImgAdapter(this,
                new UploadImgAdapter.Action2() {

                    @Override
                    public void call(Bitmap file, int mode) {
                        // Results in any other mode are ignored, which leaves isReady and the
                        // preview unchanged.
                        if (mode == 1) {
                            imgAddImage.setImageResource(R.mipmap.img_photo_add_white);
                            // 0x66111111 is ARGB, a dark overlay with alpha 0x66, shown under the
                            // white 0xffffffff label once a photo is present.
                            viewImgBg.setBackgroundColor(0x66111111);
                            txtAddImage.setTextColor(0xffffffff);
                            isReady = true;
                            imgUpload.setImageBitmap(file);
                        }
                    }
                });
    }

    /**
     * This is the second request. It sends the url from getUploadImage under the "income" type,
     * then on success shows a toast and finishes the activity.
     */
    public void getUploadIncome(String img) {
        // With no network, only a toast is shown and no request is made or dialog opened.
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
        } else {
            loadingDialog.show();
            UploadBean bean = new UploadBean();
            bean.img = img;
            // doFinally dismisses the loading dialog on completion, error or disposal.
            Api.api_service.getUploadOther("income" , bean).compose(RxLifeUtil
                    .checkOn(this)).doFinally(() -> {
                try {
                    loadingDialog.dismiss();
                } catch (NullPointerException e) {
                }
            }).subscribe(result -> {
                ToastUtil.makeText(this, "上传成功").show();
                finish();
            });
        }
    }

    // Uploads the image first, then submits its returned URL as the income proof
    public void getUploadImage(String img) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
        } else {
            loadingDialog.show();
            UploadBean bean = new UploadBean();
            bean.img = img;
            Api.api_service.getUpload(bean).compose(RxLifeUtil
                    .checkOn(this)).doFinally(() -> {
                try {
                    loadingDialog.dismiss();
                } catch (NullPointerException e) {
                }
            }).subscribe(result -> {
                // The datas.url returned by the image upload becomes the img of the income
                // request. For example, a successful upload feeds its url straight into
                // getUploadIncome.
                getUploadIncome(result.datas.url);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs before unbind, because imgUpload is nulled once the bindings are cleared.
        ImageUtil.releaseImageViewResource(imgUpload);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // unbind throws if called twice, so the reference is dropped after its one use.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uploadImgAdapter != null) {
            // Every result is forwarded, and the adapter decides by its own request codes which
            // ones it handles.
            uploadImgAdapter.onActivityResult(requestCode, resultCode, data);
        }


    }

    @OnClick({R.id.btn_back, R.id.img_upload, R.id.loan, R.id.img_income1, R.id.img_income2,
            R.id.img_income3, R.id.img_income4, R.id.img_income5})
    public void onViewClicked(View view) {
        // Taps that UI.isFastClick flags are dropped before any action, so the same fast-click
        // check applies to back, upload and submit alike.
        if (UI.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_upload:
                goToTakePhoto();
                break;
            case R.id.loan:
                if (isReady) {
                    // isReady means imgUpload was last set through setImageBitmap, so its drawable
                    // is cast to BitmapDrawable to get the bitmap back. The 80 is passed to
                    // Bitmap2StrByBase64 as given.
                    getUploadImage(ImageUtil.Bitmap2StrByBase64((
                            (BitmapDrawable) imgUpload.getDrawable()).getBitmap(), 80));
                } else {
                    ToastUtil.makeText(this, "请上传图片").show();
                }
                break;
            case R.id.img_income1:
                // selectPoi holds the resource id of the tapped sample, which showBigIcon then
                // displays in a dialog. The other four cases do the same with their own image.
                selectPoi = R.mipmap.img_income1;
                Dialog.showBigIcon(this , selectPoi);
                break;
            case R.id.img_income2:
                selectPoi = R.mipmap.img_income2;
                Dialog.showBigIcon(this , selectPoi);
                break;
            case R.id.img_income3:
                selectPoi = R.mipmap.img_income3;
                Dialog.showBigIcon(this , selectPoi);
                break;
            case R.id.img_income4:
                selectPoi = R.mipmap.img_income4;
                Dialog.showBigIcon(this , selectPoi);
                break;
            case R.id.img_income5:
                selectPoi = R.mipmap.img_income5;
                Dialog.showBigIcon(this , selectPoi);
                break;
        }

    }
}
