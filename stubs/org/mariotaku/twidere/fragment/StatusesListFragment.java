/*
 * Shows the cursor from the subclass's queryStatuses, drawing each row as a bold "@name" with
 * relative time over the status text, sized from textSize (names at 0.85 of it). reload swaps in a
 * fresh cursor on every resume and pull-down, and changeCursor(null) in onDestroyView closes the
 * last one. onActivityCreated must run before reload, since it creates the adapter.
 */
package org.mariotaku.twidere.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavofen.ace.emdr.TheApp;

import org.mariotaku.twidere.util.DatabaseHelper;

/**
 * Stand-in base of the client's status lists (shared by HomeTimelineFragment and
 * SearchTweetsFragment): lists the statuses its subclass queries from the local Twitter
 * stand-in, newest first, in the stored text size; reloads on resume and on pull-down.
 */
public abstract class StatusesListFragment extends BasePullToRefreshListFragment {
	private boolean enableClick = true;
	private boolean enableLongClick = true;
	private int textSize;
	private StatusesAdapter adapter;

	/** The statuses to list, with columns _id, screen_name, text and status_timestamp. */
	protected abstract Cursor queryStatuses(SQLiteDatabase db);

	/** Whether the rows take taps. */
	public void setEnableClick(final boolean enable) {
		enableClick = enable;
	}

	/** Whether the list takes long presses. */
	public void setEnableLongClick(final boolean enable) {
		enableLongClick = enable;
	}

	/** Text size in dp, applied to the rows at once. */
	public void setTextSize(final int size) {
		textSize = size;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textSize = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("text_size_int", 15);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new StatusesAdapter(getActivity());
		setListAdapter(adapter);
		getListView().setLongClickable(enableLongClick);
	}

	@Override
	public void onResume() {
		super.onResume();
		reload();
	}

	@Override
	protected void onPullDownToRefresh() {
		reload();
		getPullToRefreshListView().onRefreshComplete();
	}

	@Override
	public void onDestroyView() {
		adapter.changeCursor(null);
		super.onDestroyView();
	}

	private void reload() {
		adapter.changeCursor(queryStatuses(TheApp.fromContext(getActivity()).getDatabase()));
	}

	private class StatusesAdapter extends CursorAdapter {

		StatusesAdapter(final Context context) {
			super(context, null, 0);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return enableClick;
		}

		@Override
		public boolean isEnabled(final int position) {
			return enableClick;
		}

		@Override
		public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
			final LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context
					.getResources().getDisplayMetrics());
			row.setPadding(padding, padding, padding, padding);
			final TextView name = new TextView(context);
			name.setTypeface(Typeface.DEFAULT_BOLD);
			row.addView(name);
			row.addView(new TextView(context));
			return row;
		}

		@Override
		public void bindView(final View view, final Context context, final Cursor cursor) {
			final ViewGroup row = (ViewGroup) view;
			final TextView name = (TextView) row.getChildAt(0);
			final TextView text = (TextView) row.getChildAt(1);
			final long time = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.TIMESTAMP));
			name.setText("@" + cursor.getString(cursor.getColumnIndex(DatabaseHelper.SCREEN_NAME)) + "  "
					+ DateUtils.getRelativeTimeSpanString(time));
			text.setText(cursor.getString(cursor.getColumnIndex(DatabaseHelper.TEXT)));
			name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize * 0.85f);
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		}
	}
}
