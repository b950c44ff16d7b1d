package com.cloud.lgts;

import androidx.viewpager.widget.ViewPager;

/** Moves the slider to its next page, and from the last page back to the first. */
public class SliderRunnable implements Runnable {
    public final DashboardActivity activity;
    public final ViewPager viewPager;

    public SliderRunnable(DashboardActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        int next = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(next < activity.sliderCount ? next : 0);
    }
}
