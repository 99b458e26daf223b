/*
 * Lays out one tab per pager page title; tapping a tab selects its page, and page changes mark the
 * matching tab.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for ViewPagerIndicator's TabPageIndicator: a plain, scrollable strip with one tab per
 * page title of the pager; tapping a tab selects its page, and the current page's tab is marked.
 */
public class TabPageIndicator extends HorizontalScrollView {
	private final LinearLayout tabs;
	private ViewPager pager;

	public TabPageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Unlike ViewPagerIndicator, which throws IllegalStateException when the pager has no adapter,
	 * this stub checks nothing here.
	 */
	public void setViewPager(final ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(final int position) {
				markTab(position);
			}
		});
		notifyDataSetChanged();
	}

	/** Builds the tabs again from the pager's current page titles. */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		final PagerAdapter adapter = pager.getAdapter();
		final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
				.getDisplayMetrics());
		for (int i = 0; i < adapter.getCount(); i++) {
			final TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					pager.setCurrentItem(position);
				}
			});
			tabs.addView(tab);
		}
		markTab(pager.getCurrentItem());
	}

	private void markTab(final int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			final TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
		}
	}
}
