/*
 * Forwards ViewPager page events to the pager component. Scroll progress, the newly selected page
 * index and scroll-state changes each raise the matching component event with the arguments
 * unchanged.
 */
package com.google.appinventor.components.runtime;

import androidx.viewpager.widget.ViewPager;

class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener{

  final NiotronViewPager pager;

  PagerChangeListener(NiotronViewPager pager){
    this.pager = pager;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
    this.pager.PageScrolled(position, positionOffset, positionOffsetPixels );
  }

  @Override
  public void onPageSelected(int position) {
    this.pager.PageSelected(position);
  }

  @Override
  public void onPageScrollStateChanged(int state){
    this.pager.ScrollStateChanged(state);
  }
}
