/*
 * Click handler that calls the fragment's startEmdr.
 */
package com.quavofen.ace.emdr;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final OperateFragment fragment;

	RefreshClickListener(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startEmdr();
	}
}
