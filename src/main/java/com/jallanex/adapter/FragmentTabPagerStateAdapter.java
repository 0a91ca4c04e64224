/*
 * Serves pages from a caller-supplied BaseFragment list with FragmentStatePagerAdapter, which may
 * destroy off-screen pages and ask getItem again. The list is held by reference.
 */
package com.jallanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jallanex.base.BaseFragment;

import java.util.ArrayList;

public class FragmentTabPagerStateAdapter extends FragmentStatePagerAdapter{

    ArrayList<BaseFragment> fragments;

    public FragmentTabPagerStateAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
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
