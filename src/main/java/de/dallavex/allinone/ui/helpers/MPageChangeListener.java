/*
 * Implements all three ViewPager page-change callbacks as empty methods, so subclasses can
 * override only the ones they need.
 */
package de.dallavex.allinone.ui.helpers;

import androidx.viewpager.widget.ViewPager;

public class MPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
