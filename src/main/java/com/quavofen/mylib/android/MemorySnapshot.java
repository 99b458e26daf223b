/*
 * Records one point-in-time set of memory counters, in bytes, from the Java runtime, the native
 * heap and the system ActivityManager. They are stored in an array indexed by MemoryField ordinal.
 * capture must run before values are read or formatted; until then every counter is 0.
 */
package com.quavofen.mylib.android;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

public class MemorySnapshot implements Cloneable {

	private long[] counters = new long[MemoryField.count];

	public void capture(Context context) {
		captureAppMemory();
		captureNativeMemory();
		captureSystemMemory(context);
	}

	private void captureAppMemory() {
		counters[MemoryField.AppTotal.ordinal()] = Runtime.getRuntime().totalMemory();
		counters[MemoryField.AppFree.ordinal()] = Runtime.getRuntime().freeMemory();
		counters[MemoryField.AppMax.ordinal()] = Runtime.getRuntime().maxMemory();

		// This value is derived rather than queried: the committed heap minus its free part is
		// what the app has actually allocated.
		counters[MemoryField.AppAlloc.ordinal()] = counters[MemoryField.AppTotal.ordinal()] - counters[MemoryField.AppFree.ordinal()];
	}

	private void captureNativeMemory() {
		counters[MemoryField.NativeHeap.ordinal()] = Debug.getNativeHeapSize();
		counters[MemoryField.NativeAlloc.ordinal()] = Debug.getNativeHeapAllocatedSize();
		counters[MemoryField.NativeFree.ordinal()] = Debug.getNativeHeapFreeSize();
	}

	@SuppressLint("NewApi")
	private void captureSystemMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memInfo);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			counters[MemoryField.SysTotal.ordinal()] = memInfo.totalMem;
		} else {
			// -1 marks total memory as unavailable, since MemoryInfo.totalMem only exists from API
			// 16 on.
			counters[MemoryField.SysTotal.ordinal()] = -1;
		}
		counters[MemoryField.SysThre.ordinal()] = memInfo.threshold;
		counters[MemoryField.SysAvail.ordinal()] = memInfo.availMem;
	}

	public long getValue(MemoryField field) {
		return counters[field.ordinal()];
	}

	public String formatMb(MemoryField field) {
		// These are decimal megabytes: 52,428,800 bytes become 52.4288 before three-decimal
		// formatting.
		float megabytes = (float) counters[field.ordinal()] / 1000000;
		return AppUtils.formatThreeDecimals.format(megabytes);
	}

	@Override
	public Object clone() {
		MemorySnapshot snapshot = null;
		try {
			snapshot = (MemorySnapshot) super.clone();
			// super.clone copies only the array reference, so the counters are copied too to keep
			// the two snapshots independent.
			snapshot.counters = counters.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return snapshot;
	}
}
