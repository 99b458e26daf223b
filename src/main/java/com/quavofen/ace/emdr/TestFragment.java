/*
 * Diagnostics screen. Once the activity is ready, it takes a memory snapshot and prints it into a
 * text area, and it shows two check boxes bound to the AppUtils debug-log and verbose flags
 * through listener objects.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.MemoryMonitor;

public class TestFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container, since the fragment manager adds the
		// returned view itself.
		return inflater.inflate(R.layout.activity_test1, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		MemoryMonitor  collector = new MemoryMonitor();
		collector.takeSnapshot(TheApp.getAppContext());
		
		{
			Activity activity = getActivity();
			TextView view = (TextView) activity.findViewById(R.id.textArea1);
			view.setText(collector.toString());
		}
		
		{
			Activity activity = getActivity();
			CheckBox view = (CheckBox) activity.findViewById(R.id.checkBoxLogCat);
			
			// Each box is set from the current flag before its listener is attached, so the
			// initial state does not call the listener.
			view.setChecked(AppUtils.isDebugEnabled());
			view.setOnCheckedChangeListener(new DebugLogCheckListener(this));
		}
		
		{
			Activity activity = getActivity();
			CheckBox view = (CheckBox) activity.findViewById(R.id.checkBoxTest);
			
			view.setChecked(AppUtils.isVerbose());
			view.setOnCheckedChangeListener(new VerboseLogCheckListener(this));
		}
	}
}
