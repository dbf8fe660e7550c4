/*
 * Shows an order summary for one product, spec and quantity, then submits the order and hands off
 * to payment. start packs the image URL, product, chosen attribute, quantity and spec title into
 * the intent. initView unpacks them and initData fills the summary from them, so those fields are
 * null until initView runs. initEvent registers the address picker and, for a logged-in user, asks
 * the presenter for the default address, coupons and order info, whose callbacks set addressBean
 * and isSpecial. Submitting needs an address, plus a remark when isSpecial is set, and success
 * opens PayActivity with price times quantity and closes this screen.
 */
package com.dalvatro.yujian.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.GoodInfoBean;
import com.dalvatro.yujian.common.bean.OderInforBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.ui.contract.ConfirmOrderContract;
import com.dalvatro.yujian.ui.presenter.ConfirmOrderPresenter;
import com.dalvatro.yujian.utils.ToastUtil;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseDefineActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.IConfirmOrderView {

    public static final String KEY_GOOD_INFO = "good_info";
    public static final String KEY_ATTRIBUTE_INFO = "attribute_info";
    public static final String KEY_IMAGE_URL = "img_url";

    public static final String KEY_ATITLE = "atitle";
    public static final String KEY_AID = "aid";
    /**
     * Extra name under which the address screen's result intent carries the chosen AddressBean;
     * parseResult reads it.
     */
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_NUM = "num";
    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;

    @BindView(R.id.order_tv_address)
    TextView tvAddress;
    @BindView(R.id.order_tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.order_image)
    ImageView ivIcon;
    @BindView(R.id.order_tv_title)
    TextView tvProductName;
    @BindView(R.id.order_spec)
    TextView tvSpec;
    @BindView(R.id.order_price)
    TextView tvPrice;
    @BindView(R.id.order_num)
    TextView tvNum;
    @BindView(R.id.order_good_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.order_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.order_payment)
    TextView tvPayment;
    @BindView(R.id.order_et_remark)
    EditText tvNote;

    private GoodInfoBean goodInfoBean;
    private GoodResponse.Attribute.AttributeInfo attributeInfo;
    private ActivityResultLauncher<Void> addressLauncher;
    private String imgUrl;
    private String aTitle;
    /**
     * Set by initAddress from either the default-address callback or the picker result; commit is
     * refused while it is null.
     */
    private AddressBean addressBean;
    private int num;

    /**
     * Becomes true only when order info reports activity "2"; from then on the remark field is
     * mandatory before commit.
     */
    private boolean isSpecial = false;

    /**
     * The bundle keys written here must match the ones read back in initView, or the summary
     * fields stay null.
     */
    public static void start(Context context, String imgUrl, GoodInfoBean goodInfoBean,
                             GoodResponse.Attribute.AttributeInfo attributeInfo, int num, String aTitle) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_URL, imgUrl);
        bundle.putParcelable(KEY_GOOD_INFO, goodInfoBean);
        bundle.putParcelable(KEY_ATTRIBUTE_INFO, attributeInfo);
        bundle.putInt(KEY_NUM, num);
        bundle.putString(KEY_ATITLE, aTitle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        goodInfoBean = bundle.getParcelable(KEY_GOOD_INFO);
        attributeInfo = bundle.getParcelable(KEY_ATTRIBUTE_INFO);
        imgUrl = bundle.getString(KEY_IMAGE_URL);
        // getInt falls back to 0 when the extra is absent, which would make every total zero.
        num = bundle.getInt(KEY_NUM);
        aTitle = bundle.getString(KEY_ATITLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImageLoader.load(ivIcon,imgUrl);
        tvProductName.setText(goodInfoBean.ProductName);
        tvSpec.setText(aTitle + "|" + attributeInfo.title);
        tvPrice.setText("¥" + attributeInfo.price);
        tvNum.setText("×" + num);
        // Multiplication binds tighter than string concatenation, so the product is computed
        // first: a price of 25 and num of 3 append 75 after the ¥ sign, and the same total fills
        // all three total fields.
        tvTotalPrice.setText("¥" + attributeInfo.price * num);
        tvTotalFee.setText("¥" + attributeInfo.price * num);
        tvPayment.setText("¥" + attributeInfo.price * num);
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // registerForActivityResult has to run before the activity is started, so the launcher is
        // created here during setup rather than on click; a null result, such as a cancelled pick,
        // leaves the current address unchanged.
        addressLauncher = registerForActivityResult(new AddressResult(), new ActivityResultCallback<AddressBean>() {
            @Override
            public void onActivityResult(AddressBean addressBean) {
                if (addressBean != null) {
                    Log.d("test", "onActivityResult:" + addressBean.toString());
                    initAddress(addressBean);
                }
            }
        });
        // Without login none of the three presenter requests run, so addressBean stays null and
        // isSpecial stays false.
        if (needLogin()) {
            skipToLogin(ConfirmOrderActivity.class.getSimpleName(), "请先登录在进行其他操作");
        } else {
            mPresenter.getDefaultAddress();
            mPresenter.queryGoodDiscountCoupon(goodInfoBean.id);
            mPresenter.getOderInfor(goodInfoBean.id, num, attributeInfo.id);
        }
    }

    @OnClick({R.id.ll_address, R.id.order_address_arrow, R.id.order_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
            case R.id.order_address_arrow:
                // The contract ignores its Void input, so null is passed; the result arrives in
                // the callback registered in initEvent.
                addressLauncher.launch(null);
                break;
            case R.id.order_commit:
                if (addressBean == null) {
                    ToastUtil.showLong("请选择收货地址");
                    return;
                }
                String note = tvNote.getText().toString().trim();
                // Because of trim, a remark made only of spaces counts as empty for customised
                // orders.
                if(isSpecial && TextUtils.isEmpty(note)){
                    ToastUtil.showShort("定制说明不能为空");
                    return;
                }
                Log.d("test", "id>>:" + addressBean.id);
                if (needLogin()) {
                    skipToLogin(ConfirmOrderActivity.class.getSimpleName(), "请先登录在进行其他操作");
                } else {
                    // isSpecial is sent along with the trimmed note; goodInfoBean, attributeInfo
                    // and num come from the launching intent.
                    mPresenter.confirmOrder(goodInfoBean.id, num,
                            "", attributeInfo.id,
                            addressBean.id, note, isSpecial);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDefaultAddressSuccess(AddressBean addressBean) {
        Log.d("test", "getDefaultAddressSuccess:" + addressBean.toString());
        this.addressBean = addressBean;
        initAddress(addressBean);
    }

    @Override
    public void confirmOrderSuccess(String orderNo) {
        // The amount passed on is recomputed here from attribute price and num, the same figure
        // shown in the summary.
        PayActivity.start(ConfirmOrderActivity.this,orderNo,attributeInfo.price*num);
        finish();
    }

    @Override
    public void getOrderInforSuccess(OderInforBean oderInforBean) {
        // Comparing from the literal keeps a null activity value from throwing; any value other
        // than "2" leaves the remark optional.
        if(oderInforBean!=null && "2".equals(oderInforBean.getActivity())){
            isSpecial = true;
            tvNote.setHint("必填,请输入您的定制说明");
        }
    }

    @Override
    public void getDefaultAddressFail(boolean isNetworkError, String message) {
        // Only an expired-session outcome reacts here; other failures leave the address area as it
        // was.
        if (isOutOffTime(isNetworkError, message)) {
            skipToLogin(ConfirmOrderActivity.class.getSimpleName(), "账号过期,请重新登录");
        }
    }

    @Override
    public void confirmOrderFailed(boolean isNetworkError, String message) {
        if(isOutOffTime(isNetworkError, message)){
            skipToLogin(ConfirmOrderActivity.class.getSimpleName(), "账号过期,请重新登录");
        }else{
            // Any failure that is not an expiry, network or otherwise, shows this generic toast.
            ToastUtil.showLong("订单提交失败");
        }
    }

    @Override
    public void getOrderInforFailed(boolean isNetworkError, String message) {
        if(isOutOffTime(isNetworkError, message)){
            skipToLogin(ConfirmOrderActivity.class.getSimpleName(), "账号过期,请重新登录");
        }
    }

    /**
     * A null argument hides the name and phone line but keeps the previous addressBean and address
     * text.
     */
    private void initAddress(AddressBean data) {
        if (data != null) {
            addressBean = data;
            // The parts are joined without separators, so province, city, county and street appear
            // as one run of text.
            tvAddress.setText(data.Province + data.city + data.County + data.daddress);
            tvNamePhone.setText(data.username + " " + data.phone);
            tvNamePhone.setVisibility(View.VISIBLE);
        } else {
            tvNamePhone.setVisibility(View.GONE);
        }
    }

    /**
     * Launches AddressActivity with no input and turns its result into an AddressBean, or null
     * when the result code is not RESULT_OK.
     */
    private static class AddressResult extends ActivityResultContract<Void, AddressBean> {
        @Override
        public Intent createIntent(Context context, Void input) {
            return new Intent(context, AddressActivity.class);
        }

        @Override
        public AddressBean parseResult(int resultCode, @Nullable Intent intent) {
            if (resultCode == Activity.RESULT_OK) {
                return intent.getParcelableExtra(KEY_ADDRESS);
            }
            return null;
        }
    }
}
