/*
 * Feedback screen: the user writes text, picks one of up to three types loaded from the server,
 * and attaches up to three gallery images. Pressing submit, at most once per 30 seconds and only
 * with non-blank text, starts a chain in which getImage and getUploadImage call each other. The
 * chain uploads each filled image slot in order as a base64 string and stores the returned URL in
 * photoStr at the same index. After the last slot, getOpinion joins those URLs, URL-encodes the
 * text and passes both to getOpinionSubmit, which sends them with the checked type. While a
 * request runs, showLoading keeps the submit button disabled.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.bean.SuggestSubmitBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.SuggestTypeModel;
import com.obnetra.xbb.api.model.UploadModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.CircularProgress;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class OpinionActivity extends BaseActivity implements View.OnClickListener, TextWatcher{

    /**
     * The three picture slots, indexed 0 to 2; onClick numbers the same slots 1 to 3 in
     * selectedSlot.
     */
    private ImageView[] imageViews = new ImageView[3];

    private ImageView btnBack;
    private TextView txtTitle;

    private CircularProgress loading;
    private EditText content;
    private TextView okBtn;
    /**
     * Holds the uploaded URL for each slot at the same index as imageViews. An empty slot gets ""
     * in getImage, and all three entries are reset to "" once a submit has been built.
     */
    private String [] photoStr = new String[3];

    private String imgStr;
    /**
     * Stays at its last value between submits, and is 0 until a radio button has been checked at
     * submit time.
     */
    private int selectType;
    /**
     * Which slot (1 to 3) the user tapped, read back in onActivityResult once the gallery returns.
     */
    private int  selectedSlot;

    private RadioButton rb_one,rb_two,rb_three;
    /**
     * Type list from the server, whose first three entries label the radio buttons.
     */
    private List<SuggestTypeModel.DatasBean> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_activity);
        initBar();
        initView();
    }

    private void initView(){
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);

        this.loading = findViewById(R.id.progressBar);
        this.content = findViewById(R.id.o_content);
        this.okBtn = findViewById(R.id.ok);

        rb_one = findViewById(R.id.rb_one);
        rb_two = findViewById(R.id.rb_two);
        rb_three = findViewById(R.id.rb_three);

        this.okBtn.setOnClickListener(this);
        this.content.addTextChangedListener(this);

        this.imageViews[0] = findViewById(R.id.img_1);
        this.imageViews[1] = findViewById(R.id.img_2);
        this.imageViews[2] = findViewById(R.id.img_3);
        this.imageViews[0].setOnClickListener(this);
        this.imageViews[1].setOnClickListener(this);
        this.imageViews[2].setOnClickListener(this);
        btnBack.setOnClickListener(this);
        txtTitle.setText("意见反馈");

        // Loads the type labels as soon as the views are wired, so the radio buttons are filled
        // before the user submits.
        getOpinionType();
    }

    /**
     * Disables the submit button while loading so a second press cannot start another chain.
     * Nothing changes if the progress view was not found.
     */
    private void showLoading(boolean show) {
        if (this.loading != null) {
            if (show) {
                this.okBtn.setEnabled(false);
                this.loading.setVisibility(View.VISIBLE);
            } else {
                this.okBtn.setEnabled(true);
                this.loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Whitespace-only text counts as empty, so it blocks submitting.
     */
    private boolean checkInput(){
        return !TextUtils.isEmpty(content.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.ok:
                //间隔30s
                if(System.currentTimeMillis() - PreferenceUtils.getLong(this,"opinion_time",0) >= 30 * 1000 && checkInput()){
                    PreferenceUtils.putLong(getApplicationContext(),"opinion_time",System.currentTimeMillis());
                    showLoading(true);
                    // Starts the upload chain at index 0. The submit request is sent from inside
                    // that chain, not here.
                    getImage(0);//上传选中的第一张图片
                }
                break;
            case R.id.img_1:
                selectedSlot=1;
                selectImage();
                break;
            case R.id.img_2:
                selectedSlot=2;
                selectImage();
                break;
            case R.id.img_3:
                selectedSlot=3;
                selectImage();
                break;

        }
    }

//    选择照片
    private  void selectImage(){
        // Request code 1 must match the check in onActivityResult, or the picked image is dropped.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        startActivityForResult(intent,1);
    }

    private void getOpinionType(){
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            showLoading(true);
            Api.api_service.getSuggestType()
                    .compose(RxLifeUtil.checkOn(OpinionActivity.this))
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            try {
                                showLoading(false);
                            }catch (NullPointerException e){
                            }
                        }
                    }).subscribe(new Consumer<SuggestTypeModel>() {
                @Override
                public void accept(SuggestTypeModel result) throws Exception {
                    // A null or empty list leaves the radio labels unchanged.
                    if (result.datas!=null&&result.datas.size()!=0){
                        types = result.datas;
                        // Only the first three entries get a button; any further entries are kept
                        // in types but not shown.
                        for (int i=0;i<result.datas.size();i++){
                            if(i==0){
                                rb_one.setText(result.datas.get(i).name);
                            }else if(i==1){
                                rb_two.setText(result.datas.get(i).name);
                            }else if(i==2){
                                rb_three.setText(result.datas.get(i).name);
                            }

                        }
                    }
                }
            });
        }
    }

    private void getOpinionSubmit(String content,String image){
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            // The button was disabled by onClick, so it has to be enabled again when no request is
            // sent.
            showLoading(false);
        } else {
            showLoading(true);

            SuggestSubmitBean submitBean = new SuggestSubmitBean();
            submitBean.content = content;
            submitBean.from = "Android";

            // The first checked button wins. For example, with rb_two checked the ftype sent is
            // "2".
            if(rb_one.isChecked()){
                selectType=1;
            }else if(rb_two.isChecked()){
                 selectType=2;
            }else  if(rb_three.isChecked()){
               selectType=3;
            }
            submitBean.ftype = selectType+"";
            submitBean.photo = image;

            Api.api_service.getSuggestSubmit(submitBean)
                   .compose(RxLifeUtil.checkOn(OpinionActivity.this))
                   .doFinally(new Action() {
                       @Override
                       public void run() throws Exception {
                           try {
                               showLoading(false);
                           }catch (NullPointerException e){
                           }
                       }
                   }).subscribe(new Consumer<ResponseModel>() {
                @Override
                public void accept(ResponseModel result) throws Exception {
                    ToastUtil.makeText(OpinionActivity.this, "提交成功");
                }
            });
        }
    }


    private void getOpinion() {
        try{
            String str = "";
            // The URL list is only built when at least one slot shows a picture, so photo stays ""
            // when there are none.
            if(imageViews[0].getDrawable() != null ||
                    imageViews[1].getDrawable() != null ||
                    imageViews[2].getDrawable() != null){
                // Slots without a picture hold "" in photoStr, so their positions still take part
                // in the join.
                str = Util.stringForArray(photoStr,',');
            }
            String contentStr="";
            // Text is URL-encoded as UTF-8 before sending; empty text is sent as "".
            if(!TextUtils.isEmpty(content.getText().toString())){
                contentStr= URLEncoder.encode(content.getText().toString(),"utf-8");
            }

            getOpinionSubmit(contentStr,str);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }


    }

    /**
     * Uploads the picked images one after another, starting at this slot. Each successful upload
     * calls back here with the next index; a failed one ends the round. Once the index passes the
     * last slot, the feedback is submitted, so it goes out only after every earlier upload has
     * returned. If no slot holds an image, it submits at once without uploading.
     */
    private void getImage(int index) {
        try{
            if(index <= imageViews.length - 1){
                if(imageViews[0].getDrawable() != null ||
                        imageViews[1].getDrawable() != null ||
                        imageViews[2].getDrawable() != null){
                    if(imageViews[index].getDrawable() != null){
                        // The drawable is cast to BitmapDrawable; the image is loaded with
                        // asBitmap, and 70 is passed to the encoder as the quality.
                        imgStr = ImageUtil.Bitmap2StrByBase64(((BitmapDrawable)imageViews[index].getDrawable()).getBitmap(), 70);
                        getUploadImage(index,imgStr);
                    }else{
                        // An empty slot is skipped without a request, and the recursion moves
                        // straight on to the next index.
                        photoStr[index] = "";
                        getImage(index + 1);
                    }
                }else{
                    getOpinion();
                    // Reset only after getOpinion, because getOpinion reads photoStr while it
                    // builds the request.
                    for(int j=0;j<3;j++){
                        photoStr[j] = "";
                    }
                }
            }else{
                getOpinion();
                for(int j=0;j<3;j++){
                    photoStr[j] = "";
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends one image and, when it succeeds, goes on to the next slot through getImage, so uploads
     * run one at a time in slot order.
     */
    public void  getUploadImage(final int index, String image){
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
            showLoading(false);
        } else {
            // loadingDialog is inherited from BaseActivity and covers each single upload.
            loadingDialog.show();
            // Set when the upload answers; an upload that fails ends the round and frees the
            // submit button.
            final boolean[] uploaded = {false};
            UploadBean uploadBean = new UploadBean();
            uploadBean.img = image;
            Api.api_service.getUpload(uploadBean)
                    .compose(RxLifeUtil.checkOn(OpinionActivity.this))
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            try {
                                loadingDialog.dismiss();
                                if (!uploaded[0]) showLoading(false);
                            }catch (NullPointerException e){
                            }
                        }
                    }).subscribe(new Consumer<UploadModel>() {
                @Override
                public void accept(UploadModel result) throws Exception {
                    uploaded[0] = true;
                    // The URL is stored at the same index as the slot, so the joined photo list
                    // keeps the slot order.
                    photoStr[index] = result.datas.url;
                    getImage(index+1);
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled picks and any other request code.
        if(requestCode == 1 && resultCode == RESULT_OK && null != data){
            //判断图片放到哪个imgView
            if(selectedSlot==1){//添加一张图片
                if(imageViews[1].getVisibility()==View.GONE){
                    imageViews[1].setVisibility(View.VISIBLE);
                    // thumbnail(0.4f) shows a 40% size version while the full image loads.
                    Glide.with(this).load(data.getData()).asBitmap().thumbnail(0.4f).into(imageViews[1]);
                }else if(imageViews[2].getVisibility()==View.GONE){
                    imageViews[2].setVisibility(View.VISIBLE);
                    Glide.with(this).load(data.getData()).asBitmap().thumbnail(0.4f).into(imageViews[2]);
                }else {
                    Glide.with(this).load(data.getData()).asBitmap().thumbnail(0.4f).into(imageViews[0]);
                }

            }else if(selectedSlot==2){
                // The second and third slots always replace their own picture in place.
                Glide.with(this).load(data.getData()).asBitmap().thumbnail(0.4f).into(imageViews[1]);
            }else if(selectedSlot==3){
                Glide.with(this).load(data.getData()).asBitmap().thumbnail(0.4f).into(imageViews[2]);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Required by TextWatcher, which is registered in initView; all three callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each slot's image resources are handed to ImageUtil when the screen is destroyed.
        for(int i = 0;i < imageViews.length;i++){
            ImageUtil.releaseImageViewResource(imageViews[i]);
        }
    }
}
