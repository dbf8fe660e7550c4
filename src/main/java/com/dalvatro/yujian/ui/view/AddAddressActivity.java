/*
 * Screen for creating a delivery address, or for editing one passed in through the intent. When an
 * AddressBean arrives, its fields fill the form and its id is sent with the edit. Without one,
 * submitting adds a new address. The area is chosen in a CityPickerPopup, whose province, city and
 * county are kept in static fields and sent to the presenter on submit. Submitting checks the
 * phone, receiver name, area and detail in that order and stops at the first problem. Success
 * shows a toast and closes the screen.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.popup.CityPickerPopup;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.ui.contract.AddAddressContract;
import com.dalvatro.yujian.ui.presenter.AddAddressPresenter;
import com.dalvatro.yujian.utils.SoftInputUtil;
import com.dalvatro.yujian.utils.ToastUtil;
import com.dalvatro.yujian.utils.ValidatePhoneUtil;

public class AddAddressActivity extends BaseDefineActivity<AddAddressPresenter>
        implements AddAddressContract.IAddAddressView {

    /**
     * Intent extra key shared by start and initView. The bean travels as a Parcelable under it.
     */
    private static final String KEY_ADDRESS = "address";
    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;
    @BindView(R.id.new_address_et_area)
    TextView tvArea;
    @BindView(R.id.new_address_et_detail)
    EditText etDetailAddress;
    @BindView(R.id.new_address_et_name)
    EditText etUsername;
    @BindView(R.id.new_address_et_phone)
    EditText etPhone;
    @BindView(R.id.new_address_default)
    SwitchCompat swDefault;

    private AddressBean addressBean;

    /**
     * Pass null to open an empty form for a new address, or an existing bean to edit it.
     */
    public static void start(Context context, AddressBean addressBean) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(KEY_ADDRESS, addressBean);
        context.startActivity(intent);
    }

    /**
     * Static fields shared by every instance of this screen. They are set from the edited bean or
     * from the picker, and read on submit.
     */
    private static String province;
    private static  String city;
    private static String county;
    /**
     * Created on the first area tap and reused afterwards, so its listener is set only once.
     */
    private CityPickerPopup popup;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        addressBean = getIntent().getParcelableExtra(KEY_ADDRESS);
        if (addressBean != null) {
            etUsername.setText(addressBean.username);
            etPhone.setText(addressBean.phone);
            // The three parts are joined with no separator; for example, parts A, B and C show as
            // ABC.
            tvArea.setText(addressBean.Province + addressBean.city + addressBean.County);
            etDetailAddress.setText(addressBean.daddress);
            // The request sends these parts, so an edit that keeps the area sends it unchanged.
            province = addressBean.Province;
            city = addressBean.city;
            county = addressBean.County;
            // A state of "1" marks the default address and turns the switch on; any other value
            // turns it off.
            if (addressBean.state.equals("1")){
                swDefault.setChecked(true);
            }else {
                swDefault.setChecked(false);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.new_address_area, R.id.pay_btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_address_area:
                hideKeyboard();
                if (popup==null) {
                    popup =   new CityPickerPopup(this);
                    popup.setCityPickerListener(new CityPickerListener() {
                        @Override
                        public void onCityConfirm(String pickedProvince, String pickedCity, String pickedCounty, View view) {
                            province=pickedProvince;
                            city=pickedCity;
                            county=pickedCounty;
                            // The area label is filled only here or from the edited bean, so an
                            // empty label on submit means no area was picked.
                            tvArea.setText(pickedProvince + pickedCity + pickedCounty);
                        }

                        @Override
                        public void onCityChange(String pickedProvince, String pickedCity, String pickedCounty) {

                        }
                    });
                }
                 // Each tap builds a new XPopup builder around the same popup instance.
                 new XPopup.Builder(this).asCustom(popup).show();

                break;

            case R.id.pay_btn_confirm:
                hideKeyboard();
                // The phone is trimmed, then checked for being empty and then for format. Each
                // error is shown on the field, which takes focus.
                String tel = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    etPhone.setError(getResources().getString(R.string.login_input_phone));
                    etPhone.requestFocus();
                    return;
                }
                if (!ValidatePhoneUtil.validateMobileNumber(tel)) {
                    etPhone.setError(getResources().getString(R.string.login_phone_error));
                    etPhone.requestFocus();
                    return;
                }

                String username = etUsername.getText().toString().trim();
                if (TextUtils.isEmpty(username)){
                    ToastUtil.showLong("收货人不可为空");
                    return;
                }
                // The remaining checks show a toast instead of a field error and stop at the first
                // empty value.
                String area = tvArea.getText().toString();
                if (TextUtils.isEmpty(area)){
                    ToastUtil.showLong("请选择所在地区");
                    return;
                }
                String detailAddress = etDetailAddress.getText().toString();
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtil.showLong("请输入详细地址");
                    return;
                }
                // The switch maps to 1 for the default address and 0 otherwise, matching the "1"
                // that initView reads.
                int state = swDefault.isChecked() ? 1 : 0;
                // An incoming bean means an edit, sent with its id; otherwise a new address is
                // added. Both branches send the user to login first when needLogin returns true.
                if (addressBean!=null){
                    if (needLogin()) {
                        skipToLogin("AddAddressActivity", "请先登录在进行其他操作");
                    } else {
                        mPresenter.editAddress(username, detailAddress,tel, state, province, city, county,addressBean.id);
                    }
                }else {
                    if (needLogin()) {
                        skipToLogin("AddAddressActivity", "请先登录在进行其他操作");
                    } else {
                        mPresenter.addAddress(username, detailAddress,tel, state, province, city, county);
                    }
                }
                break;
        }

    }

    /**
     * The keyboard is hidden only when the focused view is an EditText. No focus, or focus on
     * another kind of view, leaves it as it is.
     */
    private void hideKeyboard() {
        View v = getCurrentFocus();
        if (v != null && v instanceof EditText) {
            SoftInputUtil.hide(this, (EditText) v);
        }
    }

    @Override
    public void addAddressSuccess(AddressBean addressBean) {
        ToastUtil.showLong("收货地址添加成功");
        finish();
    }

    @Override
    public void addAddressFailed(boolean isNetworkError, String error) {
        // Acts only when isOutOffTime returns true, sending the user to login. Any other failure
        // leaves the form as it is and shows nothing.
        if (isOutOffTime(isNetworkError, error)) {
            skipToLogin("AddAddressActivity", "账号过期,请重新登录");
        }
    }

    @Override
    public void editAddressSuccess(AddressBean addressBean) {
        ToastUtil.showLong("编辑成功");
        finish();
    }

    @Override
    public void editAddressFailed(boolean isNetworkError, String error) {
        // Same handling as a failed add: only an expired session leads to the login screen.
        if (isOutOffTime(isNetworkError, error)) {
            skipToLogin("AddAddressActivity", "账号过期,请重新登录");
        }
    }
}
