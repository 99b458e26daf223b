package com.quavofen.mylib.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that tells its OnItemSelectedListener again when the item already selected is chosen
 * once more; a plain Spinner stays silent then.
 */
public class SpinnerWithSameItem extends Spinner {

	public SpinnerWithSameItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelection(int position) {
		boolean same = position == getSelectedItemPosition();
		super.setSelection(position);
		if (same && getOnItemSelectedListener() != null) {
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}
}
