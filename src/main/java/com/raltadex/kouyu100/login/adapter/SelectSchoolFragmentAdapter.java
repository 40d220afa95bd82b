/*
 * Pages of the school picker tabs (all, primary, middle, other), one SchoolFragment each, under
 * the titles that the holder sets.
 */
package com.raltadex.kouyu100.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltadex.kouyu100.login.fragment.SchoolFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolFragmentAdapter extends FragmentPagerAdapter {

    private List<SchoolFragment> mFragments = new ArrayList<SchoolFragment>();
    private CharSequence[] mTitles = new CharSequence[0];

    public SelectSchoolFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<SchoolFragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(CharSequence[] titles) {
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
