/*
 * Pages over a caller-supplied list of BaseFragment instances with FragmentPagerAdapter: the
 * position is the list index and the page count is the list size. The list is kept by reference,
 * not copied.
 */
package com.jallanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallanex.base.BaseFragment;

import java.util.ArrayList;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> fragments;

    public FragmentTabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
        super(fm);
        fragments = list;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
