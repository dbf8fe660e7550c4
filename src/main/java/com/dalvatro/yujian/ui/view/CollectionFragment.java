/*
 * getColection sends two presenter requests together, the collector summary and the task list,
 * whose answers come back through the view callbacks; finishOne counts each answer, success or
 * failure, so the refresh event is posted once both have come back. The summary fills the header
 * views and also passes the level text to IdentityFragment through MainActivity's fragment list.
 * The task list replaces the contents of datas, which the adapter shares, and row details arrive
 * by position and are stored on that row's bean. lazyLoad is empty: loads start only through the
 * public getColection and refresh.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.CollectionBean;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.constants.UrlConstants;
import com.dalvatro.yujian.ui.adapter.PartListAdapter;
import com.dalvatro.yujian.ui.contract.CollectionContract;
import com.dalvatro.yujian.ui.presenter.CollectionPresenter;
import com.dalvatro.yujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Collector page of the identity tab: the collector header and an expandable task list, shaped
 * like PartnerFragment. Rows load their task details when first expanded.
 */
public class CollectionFragment extends BaseDefineFragment<CollectionPresenter> implements CollectionContract.ICollectionView,
        PartListAdapter.ItemClicklister {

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
     * Shared with the adapter: changed in place, never reassigned.
     */
    private List<ParterListBean> datas = new ArrayList<>();
    /**
     * Join the summary and list requests; the second answer posts MessageEvent(19), which ends
     * the identity tab's pull-to-refresh.
     */
    boolean firstFinished = false;
    boolean secondFinished = false;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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

    /**
     * Reload while the page is hidden: a logged-out user is left alone.
     */
    public void getColection() {
        // The presenter check makes a call that arrives while no presenter is attached do nothing.
        if (!needLogin() && mPresenter != null) {
            mPresenter.getCollection();
            mPresenter.getCollectionList();
        }
    }

    /**
     * Reload while the page is shown: a logged-out user is sent to login.
     */
    public void refresh() {
        if (needLogin()) {
            skipToLogin("CollectionFragment", "请先登录在进行其他操作");
        } else {
            getColection();
        }
    }

    /**
     * Example: the summary answers first, firstFinished becomes true and nothing is posted; the
     * list answer then sets secondFinished, both flags are true, both reset to false and exactly
     * one event is posted. If one answer never comes, that round posts no event.
     */
    private void finishOne(boolean first) {
        if (first) {
            firstFinished = true;
        } else {
            secondFinished = true;
        }
        if (firstFinished && secondFinished) {
            firstFinished = false;
            secondFinished = false;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_IDENTITY));
        }
    }

    @Override
    public void getCollectionSuccess(CollectionBean data) {
        finishOne(true);
        // finishOne runs before the null check, so an empty summary still counts toward the
        // refresh event.
        if (data == null) {
            return;
        }
        // The cast and fragments.get(3) assume the host is MainActivity with IdentityFragment at
        // index 3; any exception, such as a detached fragment or another type there, is swallowed
        // and only the level text is skipped.
        try {
            MainActivity activity = (MainActivity) getActivity();
            IdentityFragment identityFragment = (IdentityFragment) activity.fragments.get(3);
            identityFragment.setCollectDesc(data.consumptionname);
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
    public void getCollectionFailure(boolean isNetworkError, String msg) {
        finishOne(true);
        if (isOutOffTime(isNetworkError, msg)) {
            skipToLogin("CollectionFragment", "账号过期,请重新登录");
        }
        // The toast runs in both cases, so an expired session shows two toasts: the skipToLogin
        // message and then msg.
        ToastUtil.showShort(msg);
    }

    @Override
    public void getCollectionListSuccess(ArrayList<ParterListBean> partnerList) {
        finishOne(false);
        datas.clear();
        datas.addAll(partnerList);
        partListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCollectionListFailure(boolean isNetworkError, String msg) {
        // A failed list request leaves datas and the rows as they were.
        finishOne(false);
        ToastUtil.showShort(msg);
    }

    @Override
    public void getCollectionDetailSuccess(ArrayList<ParterListBean.TasklistBean> tasklist, int position) {
        // position is the row passed to getCollectionDetail from click; setExtraList keeps the
        // tasks on that bean, so a later collapse and expand does not fetch them again.
        datas.get(position).setExtraList(tasklist);
        partListAdapter.notifyItemChanged(position);
    }

    @Override
    public void getCollectionDetailFailure(boolean isNetworkError, String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Toggles the row; on the first expand its task details are fetched.
     */
    @Override
    public void click(int position) {
        ParterListBean bean = datas.get(position);
        bean.setExpand(!bean.isExpand());
        if (bean.isExpand() && (bean.getExtraList() == null || bean.getExtraList().size() == 0)) {
            // No redraw here: the row is redrawn expanded when getCollectionDetailSuccess arrives;
            // if the detail request fails the bean stays marked expanded with no tasks, and the
            // next tap collapses it.
            mPresenter.getCollectionDetail(bean.getQsid(), position);
        } else {
            partListAdapter.notifyItemChanged(position);
        }
    }
}
