package com.z2760165268.nfm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment分页适配器
 */
public class YphViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public YphViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        list = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
