package com.nhaarman.listviewanimations.b.a;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

/**
 * Stand-in for the obfuscated swing-bottom-in list adapter; hands on to ListViewAnimations'
 * SwingBottomInAnimationAdapter (rows swing in from the bottom as they appear).
 */
public class a_2 extends SwingBottomInAnimationAdapter {

	public a_2(final BaseAdapter adapter) {
		super(adapter);
	}

	/** Delay before the first row animates, in ms. */
	public void a(final long delayMillis) {
		setInitialDelayMillis(delayMillis);
	}

	/** The list whose rows are animated. */
	public void a(final ListView listView) {
		setAbsListView(listView);
	}
}
