/*
 * Feeds the intro pager a fixed count of pages, building a new IntroFragment for each position.
 */
package com.dradetor.documentscanner.Intro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The intro pages, one IntroFragment each; their texts are the intro_pages string array.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must not exceed the length of intro_pages, since IntroFragment indexes that array by
     * position; IntroFragment also uses it to detect the last page.
     */
    static final int PAGES = 3;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}
