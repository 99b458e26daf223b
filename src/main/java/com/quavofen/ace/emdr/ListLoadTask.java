/*
 * Loads a list of TextHolder items off the UI thread and hands it to the fragment, ending the
 * pull-to-refresh indicator. doInBackground calls loadItems, which returns an empty list unless a
 * subclass overrides it, and onPostExecute runs showItems on the UI thread. setFragment must be
 * called before the task finishes or the items are dropped.
 */
package com.quavofen.ace.emdr;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavofen.mylib.android.AppUtils;

import java.util.ArrayList;
import java.util.List;

class ListLoadTask extends AsyncTask<String, Integer, List<TextHolder>>{
	
	private PullToRefreshListView listView;
	private MyDataListFragment fragment;

	@Override
	protected List<TextHolder> doInBackground(String... args) {
		return loadItems(args);
	}
	
	@Override
	protected void onPostExecute(List<TextHolder> result) {
		showItems(result);
	}
	
	ListLoadTask(PullToRefreshListView listView) {
		this.listView = listView;
	}
	
	public void setFragment(MyDataListFragment fragment) {
		this.fragment = fragment;
	}
	
	protected List<TextHolder> loadItems(String... args) {
		return new ArrayList<TextHolder>();
	}
	
	

	protected void showItems(List<TextHolder> items) {
		AppUtils.getCallerTag();
		if (listView != null) {
			// Completing the refresh comes first, so the indicator stops even when no fragment
			// receives the items.
			listView.onRefreshComplete();
		}
		// A task detached from its stopped fragment drops its results.
		if (fragment != null) {
			fragment.setItems(items);
		}
	}

}
