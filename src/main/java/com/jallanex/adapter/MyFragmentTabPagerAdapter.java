package com.jallanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jallanex.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pages are destroyed off-screen and only their saved state is kept. The list is shared by
 * reference, and a position outside its bounds makes ArrayList.get throw.
 */
public class MyFragmentTabPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<BaseFragment> fragments;

    public MyFragmentTabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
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
