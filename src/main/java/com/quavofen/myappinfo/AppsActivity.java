/*
 * Hosts a swipeable pager with one AppFragment per catalogue entry and a tab strip that shows app
 * names. Page count and titles come from ProcIntroduce, and there are zero pages while it is
 * absent or not yet loaded. An observer registered in onCreate refreshes both the adapter and the
 * tabs when the background load ends, and onDestroy removes that observer.
 */
package com.quavofen.myappinfo;

import android.annotation.TargetApi;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavofen.mylib.android.AppUtils;
import com.viewpagerindicator.TabPageIndicator;

public class AppsActivity extends FragmentActivity {
	/**
	 * Last page passed through getItem or instantiateItem, which is not necessarily the visible
	 * one.
	 */
	AppFragment fragment;
	private DataSetObserver catalogueObserver;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override protected void onCreate(Bundle savedInstanceState) {
		AppUtils.logDebug("start..");

		// Translucent navigation exists only from KitKat onward; the flag is added before the
		// content view is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow(); // in Activity's onCreate() for instance
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
		final MyAppsPagerAdapter adapter = new MyAppsPagerAdapter(this, getSupportFragmentManager());
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        final TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        // The indicator builds its tabs from the pager's adapter, so it is bound after setAdapter.
        indicator.setViewPager(pager);
        // The catalogue may finish loading after the screen opens; pages and tabs follow it then.
        if (getProcIntroduce() != null) {
            catalogueObserver = new DataSetObserver() {
                @Override public void onChanged() {
                    adapter.notifyDataSetChanged();
                    indicator.notifyDataSetChanged();
                }
            };
            getProcIntroduce().registerObserver(catalogueObserver);
        }

		AppUtils.logDebug("done.");
	}

	@Override protected void onDestroy() {
		// The observer exists only if ProcIntroduce was present in onCreate. Removing it stops the
		// long-lived ProcIntroduce from keeping this destroyed activity and its views reachable.
		if (catalogueObserver != null) {
			getProcIntroduce().unregisterObserver(catalogueObserver);
		}
		super.onDestroy();
	}

	final ProcIntroduce getProcIntroduce() {
		return Common.getProcIntroduce();
	}

	static class MyAppsPagerAdapter extends FragmentPagerAdapter {
		final AppsActivity activity;

		public MyAppsPagerAdapter(AppsActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity; 
		}

		/**
		 * Called only when the FragmentManager holds no fragment for this position. The position
		 * doubles as the appId, so page 2 shows catalogue entry 2.
		 */
		@Override
		public Fragment getItem(int position) {
			AppUtils.logDebug("Start pos="+position);

			activity.fragment = AppFragment.newInstance(position);
			activity.fragment.setAppId(position);

			AppUtils.logDebug("Done pos="+ position);
			return activity.fragment;
		}

		@Override
		public Fragment instantiateItem(ViewGroup container, int position) {
			AppUtils.logDebug("Start pos="+position);

			// The parent may return a fragment that already exists, for example one restored or
			// retained, so appId is forced back to the position each time.
			activity.fragment= (AppFragment) super.instantiateItem(container, position);
			activity.fragment.setAppId(position);
			
			AppUtils.logDebug("Done pos="+ position);
			return activity.fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// An empty title is shown when there is no ProcIntroduce. Once one exists but has no
			// data yet, getTitle returns "???".
			return activity.getProcIntroduce() == null ? "" : activity.getProcIntroduce().getTitle(position);
		}
		
		@Override
		public int getCount() {
			// Zero until the catalogue loads. The observer in onCreate then makes the pager ask
			// again.
			return activity.getProcIntroduce() == null ? 0 : activity.getProcIntroduce().getAppCount();
		}

	}
}
