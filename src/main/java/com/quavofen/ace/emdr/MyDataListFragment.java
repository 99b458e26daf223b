/*
 * Shows a pull-to-refresh list of TextHolder items backed by an ArrayAdapter. A pull down starts
 * at most one ListLoadTask, which returns its results through setItems. setItems replaces the
 * adapter's contents and clears the task so the next pull can start another. onStop detaches the
 * task and drops the adapter, and onStart installs a new, empty one.
 */
package com.quavofen.ace.emdr;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

import org.mariotaku.twidere.fragment.BasePullToRefreshListFragment;
import org.mariotaku.twidere.util.Utils;

import com.quavofen.mylib.android.PrefsUtil;

public class MyDataListFragment extends BasePullToRefreshListFragment {

	/**
	 * Set only while a load runs; refreshItems ignores pulls while it is set.
	 */
	private ListLoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<TextHolder> list = new ArrayList<TextHolder>();
		// Starts empty; items arrive through setItems.
		final ListAdapter adapter = new ItemListAdapter(getActivity(), android.R.id.list, list);
		setListAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStop detaches the adapter; a fragment started again gets a new, empty one.
		if (getListAdapter() == null) {
			setListAdapter(new ItemListAdapter(getActivity(), android.R.id.list, new ArrayList<TextHolder>()));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void refreshItems() {
		// A pull during a running load does nothing.
		if (loadTask == null) {
			PullToRefreshListView listView = getPullToRefreshListView();
			loadTask = new ListLoadTask(listView);
			loadTask.setFragment(this);
			loadTask.execute("param");
		}
	}

	/**
	 * Fills the adapter, then detaches and clears the task so the next refresh can start. loadTask
	 * must still be set when this is called.
	 */
	final void setItems(List<TextHolder> items) {
		// addAll exists only from Honeycomb on; older devices add items one at a time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setItemsHoneycomb(items);
		} else {
			setItemsLegacy(items);
		}
		loadTask.setFragment(null);
		loadTask = null;
	}

	private void setItemsLegacy(List<TextHolder> items) {
		final ArrayAdapter<TextHolder> adapter = getItemAdapter();
		if (adapter != null) {
			adapter.clear();
			final int count = items.size();
			for (int i = 0; i < count; i++) {
				adapter.add(items.get(i));
			}
		}
	}
		
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setItemsHoneycomb(List<TextHolder> items) {
		final ArrayAdapter<TextHolder> adapter = getItemAdapter();
		if (adapter != null) {
			adapter.clear();
			adapter.addAll(items);
		}
	}

	private ArrayAdapter<TextHolder> getItemAdapter() {
		final ListAdapter adapter = getListAdapter();
		// Returns null for any adapter that is not an ArrayAdapter, including after onStop clears
		// it.
		if (adapter instanceof ArrayAdapter) return (ArrayAdapter<TextHolder>) adapter;
		return null;
	}

	@Override
	protected void onPullDownToRefresh() {
		refreshItems();
		// The load starts even when the preference is off or no account exists; these checks only
		// add notices.
		if (!PrefsUtil.getBoolean(getActivity(), "keyTwitterEnable", true)) {
			Crouton.makeText(getActivity(), R.string.twitterDisabled, Style.INFO).show();				
		}
		final long[] accountIds = Utils.getAccountIds(getActivity());
		if ((accountIds.length <= 0)) {
			Crouton.makeText(getActivity(), R.string.needSignInTwitter, Style.INFO).show();
		}
	}

	@Override
	protected void onPullUpToRefresh() {
	}

	@Override
	public void onStop() {
		// The running task is detached, not cancelled: its results are dropped, and a refresh
		// after onStart starts a new task. onStart attaches a new adapter.
		if (loadTask != null) {
			loadTask.setFragment(null);
		}
		loadTask = null;
		final ArrayAdapter<TextHolder> adapter = getItemAdapter();
		if (adapter != null) {
			adapter.notifyDataSetInvalidated();
			setListAdapter(null);			
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
