/*
 * Shows the user's addresses through AddressPresenter and an AddressAdapter built in initView and
 * filled from the presenter callbacks. The list is requested in onResume once a login is stored;
 * otherwise the user is sent to LoginActivity. A delete goes to the presenter with the item's id
 * and position, and the row at that position leaves the adapter only in deleteAddressSuccess.
 * Editing and the add button both open AddAddressActivity, with the address or with null. A
 * failure whose message is the expired-session one sends the user to login; any other failure is
 * shown as a toast.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.ui.adapter.AddressAdapter;
import com.dalvatro.yujian.ui.contract.AddressContract;
import com.dalvatro.yujian.ui.presenter.AddressPresenter;
import com.dalvatro.yujian.utils.ToastUtil;

import java.util.List;

/**
 * 收货地址列表. Opened from the Me tab to manage the addresses, or by ConfirmOrderActivity for a
 * result: then a tapped address goes back under ConfirmOrderActivity.KEY_ADDRESS with RESULT_OK.
 */
public class AddressActivity extends BaseDefineActivity<AddressPresenter> implements AddressContract.IAddressView {

    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;
    @BindView(R.id.rv_address)
    RecyclerView recyclerView;

    private AddressAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new AddressAdapter(this, R.layout.adapter_address_item);
        mAdapter.setOnAddressItemClickListener(new AddressAdapter.OnAddressItemClickListener() {
            @Override
            public void deleteAddress(AddressBean address, int position) {
                mPresenter.deleteAddress(address.id, position);
            }

            @Override
            public void editAddress(AddressBean address, int position) {
                AddAddressActivity.start(AddressActivity.this, address);
            }
        });
        mAdapter.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Only a caller waiting for a result picks an address; otherwise a tap does nothing.
                if (getCallingActivity() == null) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra(ConfirmOrderActivity.KEY_ADDRESS, mAdapter.getItem(position));
                setResult(RESULT_OK, data);
                // finish hands the result to the waiting caller straight away, so one tap picks
                // exactly one address.
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        // The back arrow closes the screen without setting a result, so a caller waiting for an
        // address gets RESULT_CANCELED.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Loads the list on opening and again on coming back from AddAddressActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needLogin()) {
            // The toast asks the user to log in first; no request is made, so the list keeps
            // whatever it showed before.
            skipToLogin(AddressActivity.class.getSimpleName(), "请先登录在进行其他操作");
        } else {
            mPresenter.getAddressList();
        }
    }

    @OnClick(R.id.btn_add_address)
    public void addAddress() {
        AddAddressActivity.start(this, null);
    }

    @Override
    public void getAddressListSuccess(List<AddressBean> result) {
        mAdapter.refreshData(result);
    }

    @Override
    public void getAddressListFailed(boolean isNetworkError, String msg) {
        // When this returns true the stored token and uid have already been cleared, so the
        // onResume that follows a successful login finds the new login and reloads the list.
        if (isOutOffTime(isNetworkError, msg)) {
            skipToLogin(AddressActivity.class.getSimpleName(), "账号过期,请重新登录");
        } else {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void deleteAddressSuccess(int position) {
        mAdapter.remove(position);
    }

    @Override
    public void deleteAddressFailure(boolean isNetworkError, String msg) {
        if (isOutOffTime(isNetworkError, msg)) {
            skipToLogin(AddressActivity.class.getSimpleName(), "账号过期,请重新登录");
        } else {
            ToastUtil.showShort(msg);
        }
    }
}
