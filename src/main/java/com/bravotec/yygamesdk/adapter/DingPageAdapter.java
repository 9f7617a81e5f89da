/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter. The page
 * count and the page order come straight from the list passed to the constructor.
 */
package com.bravotec.yygamesdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravotec.yygamesdk.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DingPageAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list and keeps that reference.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles;

    public DingPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives every page an empty title.
        return titles == null ? "" : titles.get(position);
    }
}
