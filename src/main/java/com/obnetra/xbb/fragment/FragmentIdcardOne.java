/*
 * Runs the first step of ID card verification: the user photographs the card front, back and a
 * hand-held photo, each image is encoded as Base64 and uploaded, and the card data returned is
 * gathered in idcardSubmitBean for one final submit. IdcardIdentityActivity starts the camera
 * through startTakePhoto and returns the photo through setPhoto, which picks the upload by type (1
 * front, 2 back, 3 hand-held). isOneReady and isTwoReady record successful front and back uploads
 * and gate the submit button. Each request shows the activity's loading dialog and dismisses it in
 * doFinally. A successful submit passes the name and number to the activity and advances it with
 * goNext(1).
 */
package com.obnetra.xbb.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.IdcardSubmitBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.api.model.IdcardModel;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.MyHorizontalScrollView;

public class FragmentIdcardOne extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_people)
    ImageView imgPeople;
    @BindView(R.id.edit_idcard_name)
    EditText editIdcardName;
    @BindView(R.id.edit_idcard_num)
    EditText editIdcardNum;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.scrollView)
    MyHorizontalScrollView scrollView;
    private IdcardSubmitBean idcardSubmitBean;//录入的信息
    private boolean isFirstGo = true;
    /**
     * Set only after a front upload returns all seven required fields; nothing here sets it back
     * to false.
     */
    private boolean isOneReady = false;
    /**
     * Set after any back upload response, without checking the fields returned.
     */
    private boolean isTwoReady = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_idcard_one;
    }

    @Override
    protected void initView() {
        // Uploads fill this bean piece by piece, and submit sends it whole.
        idcardSubmitBean = new IdcardSubmitBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView supplies the root view, so binding has to come after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 上传身份证照片
     *
     * @param bitmap 图片
     * @param type   正、反面
     */
    private void getUploadIdcard(Bitmap bitmap, int type) {
        // If the network check fails, only a toast is shown and no dialog or request is started.
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
        } else {
            // The bitmap is encoded before the request, but it is shown in its ImageView only
            // after the server accepts it.
            String img = ImageUtil.Bitmap2StrByBase64(bitmap, 100);
            ((IdcardIdentityActivity) getActivity()).loadingDialog.show();
            UploadBean item = new UploadBean();
            item.img = img;
            if (type == 1) {
                Api.api_service.getIdcardFront(item)
                        .compose(RxLifeUtil.checkOn(this))
                        .doFinally(() -> {
                            // doFinally runs on success or error; getActivity returns null once
                            // the fragment is detached, so the resulting exception is swallowed
                            // instead of crashing.
                            try {
                                ((IdcardIdentityActivity) getActivity()).loadingDialog.dismiss();
                            } catch (NullPointerException e) {
                            }
                        })
                        .subscribe(result -> {
                            // All seven front fields must be non-empty. For example, a response
                            // missing only birthday shows the retry toast, and the preview and
                            // isOneReady stay unchanged.
                            if (TextUtils.isEmpty(result.datas.nation) ||
                                    TextUtils.isEmpty(result.datas.realname) ||
                                    TextUtils.isEmpty(result.datas.idno) ||
                                    TextUtils.isEmpty(result.datas.front_image) ||
                                    TextUtils.isEmpty(result.datas.birthday) ||
                                    TextUtils.isEmpty(result.datas.gendor) ||
                                    TextUtils.isEmpty(result.datas.address)) {
                                ToastUtil.makeText(getContext(), "信息不完整，请重新上传身份证正面照");
                            } else {
                                // A valid front scrolls the strip to its right end before the form
                                // and bean are filled.
                                scrollView.fullScroll(View.FOCUS_RIGHT);
                                isOneReady = true;
                                ToastUtil.makeText(getContext(), "上传成功");
                                imgFront.setImageBitmap(bitmap);
                                setFrontData(result.datas);
                            }
                        });
            } else if (type == 2) {
                Api.api_service.getIdcardBack(item)
                        .compose(RxLifeUtil.checkOn(this))
                        .doFinally(() -> {
                            try {
                                ((IdcardIdentityActivity) getActivity()).loadingDialog.dismiss();
                            } catch (NullPointerException e) {
                            }
                        })
                        .subscribe(result -> {
                            isTwoReady = true;
                            ToastUtil.makeText(getContext(), "上传成功");
                            imgBack.setImageBitmap(bitmap);
                            // Copies the validity dates, back image and issuer into the bean.
                            setBackData(result.datas);
                        });
            }

        }
    }

    /**
     * 手持照片
     *
     * @param img 图片转成的字符串
     */
    private void getUploadPeople(String img) {
        // Receives the already-encoded string; setPhoto has shown the preview before this upload,
        // so it stays visible even if the request fails.
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
        } else {
            ((IdcardIdentityActivity) getActivity()).loadingDialog.show();
            UploadBean bean = new UploadBean();
            bean.img = img;
            Api.api_service.getUpload(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            ((IdcardIdentityActivity) getActivity()).loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        // Only the returned url is kept, as the bean's hand_image.
                        idcardSubmitBean.hand_image = result.datas.url;
                        ToastUtil.makeText(getContext(), "上传成功");
                    });
        }
    }

    /**
     * 提交身份证认证信息
     */
    private void getSubmitIdcard() {
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
        } else {
            ((IdcardIdentityActivity) getActivity()).loadingDialog.show();
            // A missing hand-held photo does not block submit: a null or empty value is sent as an
            // empty string.
            if (TextUtils.isEmpty(idcardSubmitBean.hand_image)) {
                idcardSubmitBean.hand_image = "";
            }
            Api.api_service.getIdcardSubmit(idcardSubmitBean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            ((IdcardIdentityActivity) getActivity()).loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        ((IdcardIdentityActivity) getActivity()).setIdcardInfo(result.datas.realname, result.datas.idno);
                        ((IdcardIdentityActivity) getActivity()).goNext(1);
                        // After the activity has the name and number and has moved on, only the
                        // previews are cleared; the bean and ready flags keep their values.
                        ToastUtil.makeText(getContext(), "认证成功");
                        clearData();
                    });
        }
    }

    private void clearData() {
        // Resource id 0 leaves each ImageView without a drawable.
        imgBack.setImageResource(0);
        imgFront.setImageResource(0);
        imgPeople.setImageResource(0);
    }

    /**
     * 保存信息
     */
    private void setBackData(IdcardModel.DatasBean item) {
        // Touches only back-side fields, so the front data stored by setFrontData is kept.
        idcardSubmitBean.setValid_start(item.getValid_start());
        idcardSubmitBean.setValid_end(item.getValid_end());
        idcardSubmitBean.setBack_image(item.getBack_image());
        idcardSubmitBean.setIssue_by(item.getIssue_by());
    }

    private void setFrontData(IdcardModel.DatasBean item) {
        // modifiable equal to 1 makes the name editable; any other value locks it until btn_change
        // unlocks it.
        if (item.modifiable == 1) {
            editIdcardName.setEnabled(true);
        } else {
            editIdcardName.setEnabled(false);
        }
        // The form shows the server's values, but at submit only the name is read back from its
        // field; idno stays as returned here.
        editIdcardName.setText(item.getRealname());
        editIdcardNum.setText(item.getIdno());
        idcardSubmitBean.setRealname(item.getRealname());
        idcardSubmitBean.setFront_image(item.getFront_image());
        idcardSubmitBean.setIdno(item.getIdno());
        idcardSubmitBean.setBirthday(item.getBirthday());
        idcardSubmitBean.setGendor(item.getGendor());
        idcardSubmitBean.setAddress(item.getAddress());
        idcardSubmitBean.setNation(item.getNation());
    }


    /**
     * 拍照返回的图片
     *
     * @param type 1:正面 2:反面 3:手持
     */
    public void setPhoto(int type, Bitmap bitmap) {
        // Front and back share getUploadIdcard. A hand-held photo is previewed at once and then
        // uploaded, and any other type is ignored.
        if (type == 1) {
            getUploadIdcard(bitmap, type);
        } else if (type == 2) {
            getUploadIdcard(bitmap, type);
        } else if (type == 3) {
            imgPeople.setImageBitmap(bitmap);
            getUploadPeople(ImageUtil.Bitmap2StrByBase64(bitmap, 100));
        }
    }

    @OnClick({R.id.img_front, R.id.img_back, R.id.img_people, R.id.btn_submit, R.id.btn_change})
    public void onViewClicked(View view) {
        // Taps rejected by UI.isFastClick are dropped here, on top of the binder's debouncing
        // listener.
        if (UI.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.img_front:
                ((IdcardIdentityActivity) getActivity()).startTakePhoto(1);
                break;
            case R.id.img_back:
                ((IdcardIdentityActivity) getActivity()).startTakePhoto(2);
                break;
            case R.id.img_people:
                // Only the first tap shows the example dialog, whose confirm opens the camera. The
                // flag is cleared before the dialog, so even a cancelled first tap goes straight
                // to the camera next time.
                if (isFirstGo) {
                    isFirstGo = false;
                    Dialog.showIdcardImageDialog(getContext(), "示例", new Dialog.DialogDefaultClickListener() {
                        @Override
                        public void confirm() {
                            ((IdcardIdentityActivity) getActivity()).startTakePhoto(3);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    ((IdcardIdentityActivity) getActivity()).startTakePhoto(3);
                }
                break;
            case R.id.btn_change:
                // Unlocks the name and focuses it. toggleSoftInput flips the keyboard, so a tap
                // while it is open can close it.
                editIdcardName.setEnabled(true);
                editIdcardName.requestFocus();
                InputMethodManager imm = (InputMethodManager) editIdcardName.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.btn_submit:
                // Checks run in order: front, then back, then the name. A missing side offers a
                // dialog whose confirm opens the camera for that side.
                if (!isOneReady) {
                    Dialog.showIdcardDialog(getContext(), "提示", "请添加身份证正面", new Dialog.DialogDefaultClickListener() {
                        @Override
                        public void confirm() {
                            ((IdcardIdentityActivity) getActivity()).startTakePhoto(1);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else if (!isTwoReady) {
                    Dialog.showIdcardDialog(getContext(), "提示", "请添加身份证反面", new Dialog.DialogDefaultClickListener() {
                        @Override
                        public void confirm() {
                            ((IdcardIdentityActivity) getActivity()).startTakePhoto(2);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    // For example, a one-character name shows a toast, and break leaves the switch
                    // without submitting.
                    if (UI.toString(editIdcardName).length() < 2) {
                        ToastUtil.makeText(getContext(), "姓名请补充完毕");
                        break;
                    }
                    // The edited name replaces the realname from the front upload before the bean
                    // is sent.
                    idcardSubmitBean.realname = UI.toString(editIdcardName);
                    getSubmitIdcard();
                }
                break;
            default:
                break;
        }
    }
}
