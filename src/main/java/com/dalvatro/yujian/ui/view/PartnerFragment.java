/*
 * Shows the signed-in user's partner summary and an expandable list of entries, all filled from
 * PartnerPresenter callbacks. loadData starts two independent requests, one for the summary and
 * one for the list. The firstFinished/secondFinished pair waits until both have answered, with
 * success or failure, and then posts one REFRESH_IDENTITY event. Tapping a list row toggles its
 * expanded state and fetches that row's detail entries only when none are cached on the row
 * object. When the user is not logged in, the login screen opens only if the main pager's current
 * page index is 3.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.bean.PartnerBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.constants.UrlConstants;
import com.dalvatro.yujian.ui.adapter.PartListAdapter;
import com.dalvatro.yujian.ui.contract.PartnerContract;
import com.dalvatro.yujian.ui.presenter.PartnerPresenter;
import com.dalvatro.yujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartnerFragment extends BaseDefineFragment<PartnerPresenter> implements PartnerContract.IPartnerView,
        PartListAdapter.ItemClicklister {

    /**
     * These fields are package-private because PartnerFragment_ViewBinding assigns them directly.
     */
    @BindView(R.id.id_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.id_tv_nickname)
    TextView tvNickname;
    @BindView(R.id.id_tv_level)
    TextView tvLevel;
    @BindView(R.id.me_tv_member)
    TextView tvMember;
    @BindView(R.id.id_tv_cumulative)
    TextView tvCumulative;
    @BindView(R.id.id_tv_total_sales)
    TextView tvTotalSales;
    @BindView(R.id.id_tv_jackpot)
    TextView tvJackpot;
    @BindView(R.id.id_tv_allocations)
    TextView tvAllocations;

    @BindView(R.id.rv)
    RecyclerView rv;
    private PartListAdapter partListAdapter;
    @BindView(R.id.id_member_explain)
    TextView id_member_explain;

    /**
     * This is the same list instance handed to PartListAdapter in initView, so it is refilled in
     * place to keep the adapter and the fragment sharing it.
     */
    private List<ParterListBean> datas = new ArrayList<>();
    /**
     * The summary callbacks set firstFinished and the list callbacks set secondFinished. Whichever
     * reply comes second sees the other flag true, resets both and posts the event, so the reply
     * order does not matter.
     */
    boolean firstFinished = false;
    boolean secondFinished = false;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_partner;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Both requests are sent back to back without waiting, and their replies arrive through
        // the four callbacks below in either order.
        if (!needLogin()) {
            if (mPresenter != null) {
                mPresenter.getPartner();
                mPresenter.getPartKpl("1");
            }
        } else {
            // Login is prompted only while pager page 3 is showing, so a load triggered while that
            // page is not showing opens no login screen.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && activity.mViewPager.getCurrentItem() == 3) {
                skipToLogin("PartnerFragment", "请先登录在进行其他操作");
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        partListAdapter = new PartListAdapter(getContext(), datas, this);
        rv.setAdapter(partListAdapter);

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void initEvent() {

        id_member_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getContext(), UrlConstants.HYSFSM, getString(R.string.hysfsmh));
            }
        });
    }

    @Override
    public void getPartnerSuccess(PartnerBean data) {
        // Example: the summary answers first, so firstFinished becomes true and nothing is posted.
        // When the list answers, secondFinished is set, both flags go back to false and
        // REFRESH_IDENTITY is posted once, ready for the next loadData.
        firstFinished = true;
        if (secondFinished) {
            firstFinished = false;
            secondFinished = false;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_IDENTITY));
        }
        // The flag is set before this early return, so a null summary still counts as finished.
        if (data == null) {
            return;
        }
        // Any exception in this block, such as a missing activity or a different fragment type at
        // index 3, is swallowed, and the header views below are still filled.
        try {
            MainActivity activity = (MainActivity) getActivity();
            IdentityFragment identityFragment = (IdentityFragment) activity.fragments.get(3);
            identityFragment.setPartDesc(data.consumptionname);
        } catch (Exception e) {

        }

        ImageLoader.load(ivAvatar, data.img, R.drawable.icon_avatar_placeholder);
        tvNickname.setText(data.UserName);
        tvLevel.setText(data.consumptionname);
        tvMember.setText(data.xjnote);
        tvCumulative.setText(data.ljmoney);
        tvTotalSales.setText(data.zhljmoney);
        tvJackpot.setText(data.ljjjmoney);
        tvAllocations.setText(data.taskqk);

    }

    @Override
    public void getPartnerFailure(boolean isNetworkError, String message) {
        firstFinished = true;
        if (secondFinished) {
            firstFinished = false;
            secondFinished = false;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_IDENTITY));
        }
        // An expired-session answer opens login, and the message is still shown as a toast
        // afterwards.
        if (isOutOffTime(isNetworkError, message)) {
            skipToLogin("PartnerFragment", "账号过期,请重新登录");
        }
        ToastUtil.showShort(message);
    }

    @Override
    public void getPartnerKplSuccess(ArrayList<ParterListBean> data) {
        secondFinished = true;
        if (firstFinished) {
            firstFinished = false;
            secondFinished = false;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_IDENTITY));
        }
        // Calling clear then addAll, instead of assigning a new list, keeps the adapter's
        // reference valid. notifyDataSetChanged then redraws every row.
        datas.clear();
        datas.addAll(data);
        partListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPartnerKplFailure(boolean isNetworkError, String message) {
        secondFinished = true;
        if (firstFinished) {
            firstFinished = false;
            secondFinished = false;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_IDENTITY));
        }
        ToastUtil.showShort(message);

    }

    @Override
    public void getPartnerKplDetailFailure(boolean isNetworkError, String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void getPartnerKplDetailSuccess(ArrayList<ParterListBean.TasklistBean> data, int position) {
        Log.d("test","getPartnerKplDetailSuccess:>>>>");
        datas.get(position).setExtraList(data);
        partListAdapter.notifyItemChanged(position);

    }

    @Override
    public void click(int position) {

        // Example: a first tap on row 2 with no cached detail sets expand to true and requests
        // details with that row's qsid. The row is redrawn when getPartnerKplDetailSuccess stores
        // the result. A second tap collapses the row with a redraw. A third tap expands it from
        // the cached list without a request.
        if (!datas.get(position).isExpand()) {
            datas.get(position).setExpand(!datas.get(position).isExpand());
            Log.d("test","isExpand1:"+datas.get(position).isExpand());
            // A null or empty detail list counts as not loaded, so a row whose detail came back
            // empty is requested again on every expand.
            if (datas.get(position).getExtraList() != null && datas.get(position).getExtraList().size() != 0) {
                partListAdapter.notifyItemChanged(position);
            } else {
                mPresenter.getPartKplDetail(datas.get(position).getQsid(), position);
            }
        } else {
            datas.get(position).setExpand(!datas.get(position).isExpand());
            Log.d("test","isExpand2:"+datas.get(position).isExpand());
            partListAdapter.notifyItemChanged(position);
        }

    }
}
