/*
 * Captures a snapshot of app heap, native heap and system memory figures, all in bytes, in one
 * array indexed by MemoryStat ordinal. collect fills the three groups in turn and overwrites the
 * previous snapshot.
 */
package com.quavofen.ace.emdr;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

public class MemoryStats {

	private long values[] = new long[MemoryStat.COUNT];

	public void collect(Context context) {
		collectAppMemory();
		collectNativeMemory();
		collectSystemMemory(context);
	}

	private void collectAppMemory() {
		values[MemoryStat.AppTotal.ordinal()] = Runtime.getRuntime().totalMemory();
		values[MemoryStat.AppFree.ordinal()] = Runtime.getRuntime().freeMemory();
		values[MemoryStat.AppMax.ordinal()] = Runtime.getRuntime().maxMemory();
		// Derived after total and free are both read. For example, a 64 MB total with 24 MB free
		// gives 40 MB allocated.
		values[MemoryStat.AppAlloc.ordinal()] = values[MemoryStat.AppTotal.ordinal()]
				- values[MemoryStat.AppFree.ordinal()];
	}

	private void collectNativeMemory() {
		values[MemoryStat.NativeHeap.ordinal()] = Debug.getNativeHeapSize();
		values[MemoryStat.NativeAlloc.ordinal()] = Debug.getNativeHeapAllocatedSize();
		values[MemoryStat.NativeFree.ordinal()] = Debug.getNativeHeapFreeSize();
	}

	/**
	 * The lint suppression covers the totalMem read, which the SDK check below guards.
	 */
	@SuppressLint("NewApi")
	private void collectSystemMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// totalMem exists only from API 16, so older devices store -1 to mark the value as
		// unknown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			values[MemoryStat.SysTotal.ordinal()] = memoryInfo.totalMem;
		} else {
			values[MemoryStat.SysTotal.ordinal()] = -1;
		}
		values[MemoryStat.SysThre.ordinal()] = memoryInfo.threshold;
		values[MemoryStat.SysAvail.ordinal()] = memoryInfo.availMem;
	}

}
