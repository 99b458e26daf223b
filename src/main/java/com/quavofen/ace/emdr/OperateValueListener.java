/*
 * Passes each integer value change straight to the fragment's adjustDuration.
 */
package com.quavofen.ace.emdr;

class OperateValueListener implements IntListener {
	final OperateFragment fragment;
	
	OperateValueListener(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(int value) {
		fragment.adjustDuration(value);
	}
}
