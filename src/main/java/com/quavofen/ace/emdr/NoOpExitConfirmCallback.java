/*
 * Implements both ExitConfirmCallback overloads with empty bodies, so any result passed in has no
 * effect.
 */
package com.quavofen.ace.emdr;

import android.os.Bundle;

//------------------------------------------------------------------------------
class NoOpExitConfirmCallback implements ExitConfirmCallback {
	final DlgExitConfirm owner;
	
	NoOpExitConfirmCallback(final DlgExitConfirm owner) {
		this.owner = owner;
	}
	@Override
	public void onResult(String tag, Bundle params) {
	}
	@Override
	public void onResult(String tag, Bundle params, int which,
			boolean checked) {
	}
}
