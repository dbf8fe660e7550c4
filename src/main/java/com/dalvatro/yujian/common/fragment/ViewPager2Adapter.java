/*
 * Serves pages to a ViewPager2 from a caller-supplied list of fragments, taking the page count and
 * the fragment for each position straight from that list.
 */
package com.dalvatro.yujian.common.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {
    protected Context context;
    protected List<Fragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        context = fragmentActivity.getBaseContext();
        fragments = fragmentList;

    }

    public ViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        // Fragment.getContext returns null while the fragment is detached, so context can be null
        // when the adapter is built this way.
        context = fragment.getContext();
        fragments = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so createFragment is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }
}
