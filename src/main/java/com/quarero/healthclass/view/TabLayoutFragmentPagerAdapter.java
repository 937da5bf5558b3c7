/*
 * A pager adapter that builds one page per class in the given array, using the activity's support
 * FragmentManager. The page count and order follow the array.
 */
package com.quarero.healthclass.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

public class TabLayoutFragmentPagerAdapter extends FragmentPagerAdapter {
    private Class<?>[] fragmentClsArray;
    private Context mContext;

    public TabLayoutFragmentPagerAdapter(FragmentActivity activity, Class<?>[] fragmentClasses) {
        super(activity.getSupportFragmentManager());
        this.fragmentClsArray = fragmentClasses;
        this.mContext = activity;
    }

    @Override
    public int getCount() {
        return fragmentClsArray.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Instantiation by class name needs a public no-argument constructor. FragmentPagerAdapter
        // calls this only when the manager holds no fragment for the position.
        return Fragment.instantiate(mContext, fragmentClsArray[position].getName());
    }
}
