package com.cloud.lgts;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/** Marks the selected slider page's dot active and every other dot not. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final DashboardActivity activity;

    public PageChangeListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.sliderCount; i++) {
            activity.sliderDots[i].setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                    i == position ? R.drawable.active_dot : R.drawable.non_active_dot));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
