/*
 * Lets the user swipe between pages, one for each component placed inside. $add appends the
 * component's view to pages and tells the adapter. The adapter reads pages by position, so the
 * page order is the order in which components were added. A change listener built with this
 * component drives the page events.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages that the user swipes between; each page is the view of a component placed in it.
 */
public class NiotronViewPager extends AndroidViewComponent implements ComponentContainer {
  private final ViewPager pager;
  /**
   * Position n is the view of the n-th component added; nothing here removes entries.
   */
  private final List<View> pages = new ArrayList<>();

  public NiotronViewPager(ComponentContainer container) {
    super(container);
    pager = new ViewPager(container.$form());
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return pages.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object page) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == page;
      }

      @Override
      public Object instantiateItem(ViewGroup group, int position) {
        // The pager asks for a page when it needs it; destroyItem takes the view out of the group,
        // but the view stays in pages for later reuse.
        group.addView(pages.get(position));
        return pages.get(position);
      }

      @Override
      public void destroyItem(ViewGroup group, int position, Object page) {
        group.removeView((View) page);
      }
    });
    pager.addOnPageChangeListener(new PagerChangeListener(this));
    container.$add(this);
  }

  @Override
  public View getView() {
    return pager;
  }

  @Override
  public Form $form() {
    return container.$form();
  }

  @Override
  public void $add(AndroidViewComponent component) {
    pages.add(component.getView());
    // Without this call, ViewPager throws IllegalStateException when it finds that the count
    // changed.
    pager.getAdapter().notifyDataSetChanged();
  }

  public int CurrentPage() {
    return pager.getCurrentItem();
  }

  public void CurrentPage(int page) {
    // ViewPager clamps the index, so a page past the end selects the last page.
    pager.setCurrentItem(page);
  }

  public void PageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    EventDispatcher.dispatchEvent(this, "PageScrolled", position, positionOffset, positionOffsetPixels);
  }

  public void PageSelected(int position) {
    EventDispatcher.dispatchEvent(this, "PageSelected", position);
  }

  public void ScrollStateChanged(int state) {
    EventDispatcher.dispatchEvent(this, "ScrollStateChanged", state);
  }
}
