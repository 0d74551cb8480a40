/*
 * Lets the user view and edit a single delivery address. On create it binds the views, prepares
 * the bottom area-picker dialog and loads the saved address from the API, filling the text fields
 * and the stored province, city and area. Picking a region in the dialog replaces those three
 * stored values and the area text. Saving validates the four inputs and submits them together with
 * the stored region. A loading dialog is shown around each request and hidden when it ends.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.AddressBean;
import com.obnetra.xbb.api.model.AddressModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ScacheUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.V19FrameLayout;

//编辑地址
public class AddressActivity extends BaseActivity implements OnAddressSelectedListener {

    private Unbinder unbinder;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_one_left)
    TextView txtOneLeft;
    @BindView(R.id.txt_two_left)
    TextView txtTwoLeft;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.txt_area)
    EditText txtArea;//省市区

    private BottomDialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initBar();
        // Binding follows setContentView because views are found in the inflated layout, and init
        // runs after binding because getAddress writes into the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        bottomDialog = new BottomDialog(this);
        // The activity itself receives the picked region through onAddressSelected.
        bottomDialog.setOnAddressSelectedListener(this);
        getAddress();
    }

    //获取收货地址
    public void getAddress() {
        // With no network the request is skipped after a toast, and the loading dialog is never
        // shown, so nothing needs dismissing.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        Api.api_service.getAddress()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((AddressModel result) -> {
                    if (result.datas != null) {
                        editName.setText(result.datas.realname);
                        editPhone.setText(result.datas.mobile);
                        editAddress.setText(result.datas.address);
                        // The region parts are kept in fields so a save reuses them even if the
                        // user never opens the picker.
                        province = result.datas.province;
                        city = result.datas.city;
                        area = result.datas.area;
                        // Null parts are dropped, e.g. province "A", city null and area "C" show
                        // as "AC".
                        txtArea.setText((province == null ? "" : province)
                                + (city == null ? "" : city)
                                + (area == null ? "" : area));
                    }
                });
    }

    //提交收货地址
    public void getAddressSubmit(String name, String address, String phone, String province, String city, String area) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        AddressBean addressBean=new AddressBean();
        addressBean.address=address;
        addressBean.realname=name;
        addressBean.area=area;
        addressBean.city=city;
        addressBean.province=province;
        addressBean.mobile=phone;
        // Every submitted address is flagged as the default and sent with an empty zip code.
        addressBean.is_default=1;
        addressBean.zip_code="";
        Api.api_service.getAddressSubmit(addressBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((AddressModel result) -> {
                    // The response body is not read; a result only triggers the confirmation
                    // toast.
                    ToastUtil.makeText(this, "修改成功");
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
        ScacheUtil.clearTextLineCache();
        // Unbinding nulls the view fields and detaches the three click listeners; a second unbind
        // would throw, so the reference is cleared afterwards.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.txt_area, R.id.btn_save, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_area:
                bottomDialog.show();
                break;
            case R.id.btn_save:
                // Nothing is sent if any check fails; the failing check has already shown its own
                // toast.
                if (!checkAll()) {
                    return;
                }
                // Argument order is name, address, phone to match getAddressSubmit's parameters;
                // the region comes from the stored fields, not from the text in txtArea.
                getAddressSubmit(UI.toString(editName), UI.toString(editAddress), UI.toString(editPhone), province, city, area);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Region parts set by getAddress and onAddressSelected and read on save; they stay null if the
     * server returned none and nothing was picked.
     */
    private String province;
    private String city;
    private String area;

    private boolean checkAll() {
        // && stops at the first failure, so only one toast appears: with name and phone both
        // empty, only the name message shows. Checks run in the order name, phone, area, address.
        return checkName() &&
                checkPhone() &&
                checkCity() &&
                checkAddress();
    }

    private boolean checkName() {
        boolean valid = true;
        if (TextUtils.isEmpty(UI.toString(editName))) {
            ToastUtil.makeText(this, "姓名不能为空");
            valid = false;
        }
        return valid;
    }

    private boolean checkPhone() {
        boolean valid = true;
        if (TextUtils.isEmpty(UI.toString(editPhone))) {
            ToastUtil.makeText(this, "收货电话不能为空");
            valid = false;
        }
        return valid;
    }

    private boolean checkCity() {
        boolean valid = true;
        // This checks the displayed area text, not the stored province, city and area fields.
        if (TextUtils.isEmpty(UI.toString(txtArea))) {
            ToastUtil.makeText(this, "所在地区不能为空");
            valid = false;
        }
        return valid;
    }

    private boolean checkAddress() {
        boolean valid = true;
        if (TextUtils.isEmpty(UI.toString(editAddress))) {
            ToastUtil.makeText(this, "详细地址不能为空");
            valid = false;
        }
        return valid;
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // The display text joins all four levels and skips null ones, e.g. province "P", city "C",
        // county "X" and street null give "PCX".
        String address = (province == null ? "" : province.name) +
                (city == null ? "" : city.name) +
                (county == null ? "" : county.name) +
                (street == null ? "" : street.name);
        // Each level takes what was picked; a level the picked region lacks is left empty.
        if (province != null)
            this.province = province.name;
        // Province, set just above, keeps its earlier value when none is picked, while city
        // becomes an empty string when null.
        this.city = city == null ? "" : city.name;
        this.area = "";
        // area joins county and street, e.g. "X" and "Y" give "XY"; with no county it stays empty
        // even if a street was picked.
        if (county != null){
            if(street!=null){
                this.area=county.name + street.name;
            }else{
                this.area=county.name;
            }
        }
        // With a province and a county picked, the shown text equals province + city + area, so
        // the display matches what a save would submit.
        txtArea.setText(address);
        bottomDialog.dismiss();
    }
}
