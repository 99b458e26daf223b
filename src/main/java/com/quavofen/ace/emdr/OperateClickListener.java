/*
 * Click handler that makes the fragment advance its duration through stepDuration.
 */
package com.quavofen.ace.emdr;

import android.view.View;

class OperateClickListener implements View.OnClickListener {
	final OperateFragment fragment;

	OperateClickListener(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.stepDuration();
	}
}
