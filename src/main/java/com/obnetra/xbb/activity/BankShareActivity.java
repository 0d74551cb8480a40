/*
 * Shows the user's bank card and the photos of the card and identity card, lets the user take new
 * bank card photos, and shares a generated card image. On creation it asks the server which photos
 * already exist and fills the image views. On each resume it loads the card list until one card
 * arrives. A tap on a photo slot asks for camera and storage permission, opens the camera screen
 * with request code 100, and on return uploads the shared IdCardBitmap.bitmap; the returned URL is
 * stored per slot using takeType. Submit sends both stored bank image URLs and hands the reply to
 * ShareUtil.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.BankImageBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.BankCheckModel;
import com.obnetra.xbb.api.model.BankImageModel;
import com.obnetra.xbb.api.model.BankListModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.IdCardBitmap;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ShareUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.BankViewItem;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.List;

/**
 * @说明 ：银行卡分享
 */

public class BankShareActivity extends BaseActivity {


    /**
     * Assigned by the generated view binder in onCreate; all are null before bind and after
     * unbind.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.pic2)
    RelativeLayout pic2;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.cardno)
    TextView cardno;
    @BindView(R.id.bank_view)
    CardView bankView;
    @BindView(R.id.pic)
    RelativeLayout pic;
    @BindView(R.id.add_t)
    TextView addT;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.add_view)
    CardView addView;
    @BindView(R.id.img_bank_front)
    ImageView imgBankFront;
    @BindView(R.id.img_bank_photo_front)
    ImageView imgBankPhotoFront;
    @BindView(R.id.img_bank_back)
    ImageView imgBankBack;
    @BindView(R.id.img_bank_photo_back)
    ImageView imgBankPhotoBack;
    @BindView(R.id.img_idcard_front)
    ImageView imgIdcardFront;
    @BindView(R.id.img_idcard_photo_front)
    ImageView imgIdcardPhotoFront;
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;
    @BindView(R.id.img_idcard_photo_back)
    ImageView imgIdcardPhotoBack;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Becomes true once getBankList returns at least one card, which stops onResume from fetching
     * the list again.
     */
    private boolean isGetBank = false;


    private Unbinder unbinder;

    private BankViewItem bankViewItem;

    /**
     * setContentView must come before ButterKnife.bind, which must come before init, because init
     * writes to bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_share);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();

    }

    /**
     * Slot chosen by startTakePhoto: 1 and 2 are bank card front and back, 3 and 4 identity card
     * front and back; the upload callback reads it to decide where the new URL goes.
     */
    private int takeType;

    /**
     * The right title action opens the card editor with bind_type "update"; the initial status
     * request runs once here, not on every resume.
     */
    private void init() {
        txtRight.setText("更换银行卡");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankShareActivity.this, BankEditV2Activity.class);
                intent.putExtra("bind_type", "update");
                startActivity(intent);
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            }
        });
        txtTitle.setText("银行卡");
        bankViewItem = new BankViewItem();
        getBankCheck();
    }


    /**
     * takeType is set only inside the permission callback, so it changes only when the camera is
     * actually launched; a value outside 1 to 4 sets takeType but opens nothing.
     */
    public void startTakePhoto(final int type) {
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                takeType = type;
                if (type == 1) {
                    startActivity(BANK_FRONT_IMAGE_NAME);
                } else if (type == 2) {
                    startActivity(BANK_BACK_IMAGE_NAME);
                } else if (type == 3) {
                    startActivity(IDCARD_FRONT_IMAGE_NAME);
                } else if (type == 4) {
                    startActivity(IDCARD_BACK_IMAGE_NAME);
                }
            }
        }, R.string.camera_storage_card_p, R.string.get_cammra, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    /**
     * 上传图片
     */
    public void getUploadImage(final Bitmap bitmap) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
            return;
        }
        // doFinally dismisses the dialog on success, error or disposal; the NullPointerException
        // catch only keeps a missing dialog from crashing the stream.
        loadingDialog.show();
        UploadBean uploadBean = new UploadBean();
        // The bitmap is sent as a Base64 string compressed at quality 70.
        uploadBean.img = ImageUtil.Bitmap2StrByBase64(bitmap, 70);
        Api.api_service.getUpload(uploadBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> {
                    // Only slots 1 and 2 store a URL, and only when the shared bitmap is still
                    // non-null; for slots 3 and 4 the upload runs but nothing is shown or stored.
                    if (takeType == 1) {
                        if (IdCardBitmap.bitmap != null) {
                            imgBankFront.setImageBitmap(IdCardBitmap.bitmap);
                            imgBankPhotoFront.setVisibility(View.GONE);
                            // The stored URL is what getBankImage submits; without it submit stays
                            // blocked.
                            bankFrontImage = result.datas.url;
                        }
                    } else if (takeType == 2) {
                        if (IdCardBitmap.bitmap != null) {
                            imgBankBack.setImageBitmap(IdCardBitmap.bitmap);
                            imgBankPhotoBack.setVisibility(View.GONE);
                            bankBackImage = result.datas.url;
                        }
                    }
                    ToastUtil.makeText(this, "上传成功");

                });

    }


    /**
     * 银行卡 验证
     */
    public void getBankCheck() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
            return;
        }
        loadingDialog.show();
        Api.api_service.getBankCheck()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> {
                    // setImage returns early when the server sends no datas, leaving the
                    // placeholders visible.
                    setImage(result.datas);
                });

    }

    /**
     * 生成验证图片
     */
    public void getBankImage() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
            return;
        }
        loadingDialog.show();
        BankImageBean imageBean = new BankImageBean();
        // Both URLs come from setImage or a successful upload; onViewClicked checks they are
        // non-empty before calling this.
        imageBean.front_img = bankFrontImage;
        imageBean.back_img = bankBackImage;

        Api.api_service.getBankImage(imageBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> setBankImage(result.datas));

    }

    private void setBankImage(BankImageModel.DatasBean datas) {
        ShareUtil.share(this, 2, datas.description, datas.image, datas.title, datas.url);
    }

    /**
     * Every image is filled only when its URL is non-empty, and its placeholder is hidden only
     * then. Only bank card URLs are kept in fields, so a card photographed earlier can be
     * submitted without a new upload; identity card URLs are shown only.
     */
    private void setImage(BankCheckModel.DatasBean datas) {
        if (datas == null) {
            return;
        }
        if (datas.idcard != null) {
            if (!TextUtils.isEmpty(datas.idcard.front_img)) {
                Glide.with(this).load(datas.idcard.front_img).into(imgIdcardFront);
                imgIdcardPhotoFront.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(datas.idcard.back_img)) {
                Glide.with(this).load(datas.idcard.back_img).into(imgIdcardBack);
                imgIdcardPhotoBack.setVisibility(View.GONE);
            }
        }
        if (datas.bankcard != null) {
            if (!TextUtils.isEmpty(datas.bankcard.front_img)) {
                Glide.with(this).load(datas.bankcard.front_img).into(imgBankFront);
                imgBankPhotoFront.setVisibility(View.GONE);
                bankFrontImage = datas.bankcard.front_img;
            }
            if (!TextUtils.isEmpty(datas.bankcard.back_img)) {
                Glide.with(this).load(datas.bankcard.back_img).into(imgBankBack);
                imgBankPhotoBack.setVisibility(View.GONE);
                bankBackImage = datas.bankcard.back_img;
            }
        }
    }


    /**
     * 跳转到拍照页面
     */
    private void startActivity(String fileName) {
        // Request code 100 must match the check in onActivityResult, otherwise the captured photo
        // is never uploaded.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("path", "/sdcard/pictures");
        intent.putExtra("name", fileName);
        intent.putExtra("type", "idcard");
        startActivityForResult(intent, 100);
    }

    private static final String BANK_FRONT_IMAGE_NAME = "bank_front_image.jpg";
    private static final String BANK_BACK_IMAGE_NAME = "bank_back_image.jpg";
    private static final String IDCARD_FRONT_IMAGE_NAME = "idcard_front_image.jpg";
    private static final String IDCARD_BACK_IMAGE_NAME = "idcard_back_image.jpg";
    /**
     * Null until filled from the server or by an upload; submit needs both.
     */
    private String bankBackImage;
    private String bankFrontImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera runs return another result code and upload nothing;
        // exceptions from the upload setup are printed and swallowed.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                getUploadImage(IdCardBitmap.bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the card editor triggers a reload until a card has been shown once.
        if (!isGetBank) {
            getBankList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the drawables before recycling keeps no view drawing the shared bitmap once it
        // is recycled.
        imgBankFront.setImageResource(0);
        imgBankBack.setImageResource(0);
        imgIdcardBack.setImageResource(0);
        imgIdcardFront.setImageResource(0);

        // The shared bitmap is nulled after recycling so later null checks do not pass for a
        // recycled bitmap.
        if (IdCardBitmap.bitmap != null) {
            IdCardBitmap.bitmap.recycle();
            IdCardBitmap.bitmap = null;
        }
        // Unbinding last keeps the bound views usable for the clearing steps above.
        unbinder.unbind();
        unbinder = null;
    }

    private void getBankList() {

        if (!(Network.checkNetwork(this))) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        Api.api_service.getBankList()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> setData(result.datas));

    }

    /**
     * 设置数据
     */
    private void setData(final List<BankListModel.DatasBean> model) {
        // Only the first card of the list is shown; a null or empty list shows the add-card view
        // instead.
        if (model != null && model.size() > 0) {
            isGetBank = true;
            addView.setVisibility(View.GONE);
            bankView.setVisibility(View.VISIBLE);
            //银行卡名字
            name.setText(model.get(0).bankname);
            //卡类型
            if (!TextUtils.isEmpty(model.get(0).card_type))
                type.setText(model.get(0).card_type);
            //银行卡号
            if (!TextUtils.isEmpty(model.get(0).bankcard) && model.get(0).bankcard.length() > 6) {
                // Characters at indices 4 through 15 become '*', so a 19-digit number keeps its
                // first four and last three digits, and a 10-digit number keeps only its first
                // four; numbers of six characters or fewer are not shown at all.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < model.get(0).bankcard.length(); i++) {
                    char c = model.get(0).bankcard.charAt(i);
                    if (i >= 4 && i <= 15) {
                        //保密信息，隐藏之后的：
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                cardno.setText(sb.toString());
            }
            // getBankRes maps the bank name to an index into bankColor, which picks the card's
            // background color.
            bankViewItem = new BankViewItem();
            int id = bankViewItem.getBankRes(model.get(0).bankname);
            Glide.with(BankShareActivity.this).load(model.get(0).icon).into(icon);
            bankView.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), bankViewItem.bankColor[id]));

        } else {
            addView.setVisibility(View.VISIBLE);
            bankView.setVisibility(View.GONE);
        }
    }


    /**
     * The two identity card ids reach this switch but match no case, so tapping them does nothing.
     */
    @OnClick({R.id.btn_back, R.id.add_view, R.id.img_bank_front, R.id.img_bank_back, R.id.img_idcard_front, R.id.img_idcard_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_view:
                Util.startActivity(this, BankEditV2Activity.class);
                break;
            case R.id.img_bank_front:
                startTakePhoto(1);
                break;
            case R.id.img_bank_back:
                startTakePhoto(2);
                break;
            case R.id.btn_submit:
                // Both bank card URLs must be present before the share image is requested;
                // otherwise only a toast is built.
                if (TextUtils.isEmpty(bankFrontImage) || TextUtils.isEmpty(bankBackImage)) {
                    ToastUtil.makeText(this, "请添加银行卡照片");
                    return;
                }
                getBankImage();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
