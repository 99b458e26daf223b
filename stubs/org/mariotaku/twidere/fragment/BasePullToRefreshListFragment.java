package org.mariotaku.twidere.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Stand-in for the client's pull-to-refresh list fragment: a support ListFragment whose list is a
 * PullToRefreshListView; pulling the list down calls onPullDownToRefresh().
 */
public class BasePullToRefreshListFragment extends ListFragment {
	private PullToRefreshListView pullToRefreshListView;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		pullToRefreshListView = new PullToRefreshListView(getActivity());
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onPullDown() {
				onPullDownToRefresh();
			}
		});
		return pullToRefreshListView;
	}

	public PullToRefreshListView getPullToRefreshListView() {
		return pullToRefreshListView;
	}

	protected void onPullDownToRefresh() {
	}

	/** The stand-in list refreshes on pull-down only, so nothing calls this. */
	protected void onPullUpToRefresh() {
	}
}
