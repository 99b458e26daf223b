package com.quavofen.ace.emdr0.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quavofen.ace.emdr.TestFragment;

/**
 * Diagnostic screen opened by seven quick taps on the help screen's About row; it hosts
 * TestFragment.
 */
public class TestActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its fragment back from the fragment manager.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new TestFragment())
					.commit();
		}
	}
}
