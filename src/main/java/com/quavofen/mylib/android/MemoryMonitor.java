package com.quavofen.mylib.android;

import android.content.Context;

public class MemoryMonitor {

	private MemorySnapshot startSnapshot;
	private MemorySnapshot endSnapshot;

	/**
	 * Takes a snapshot of the current memory situation.
	 * 
	 * @param context
	 *            context
	 */
	public void takeSnapshot(Context context) {
		endSnapshot = new MemorySnapshot();
		endSnapshot.capture(context);

		if (startSnapshot == null) {
			startSnapshot = (MemorySnapshot) endSnapshot.clone();
		}
	}

	@Override
	public String toString() {

		String tempString = "";

		if (startSnapshot != null && endSnapshot != null) {

			tempString += formatLine(MemoryField.SysTotal);
			tempString += "\n" + formatLine(MemoryField.SysThre);
			tempString += "\n" + formatLine(MemoryField.AppMax);

			tempString += "\n" + formatDiffLine(MemoryField.SysAvail);
			tempString += "\n" + formatDiffLine(MemoryField.AppTotal);
			tempString += "\n" + formatDiffLine(MemoryField.AppAlloc);
			tempString += "\n" + formatDiffLine(MemoryField.NativeHeap);
			tempString += "\n" + formatDiffLine(MemoryField.NativeAlloc);
		}

		return tempString;
	}

	private String formatLine(MemoryField memoryField) {
		String tempString = memoryField.name() + "\t" + endSnapshot.formatMb(memoryField);
		return tempString;
	}

	private String formatDiffLine(MemoryField memoryField) {
		String tempString = memoryField.name() + "\t"
				+ startSnapshot.formatMb(memoryField) + "\t"
				+ endSnapshot.formatMb(memoryField) + "\t"
				+ formatPercentChange(memoryField);
		return tempString;
	}

	public String describeAppAlloc() {
		return MemoryField.AppAlloc.name() + ": " + endSnapshot.formatMb(MemoryField.AppAlloc);
	}

	/*
	 * calculate how much has changed since startSnapshot
	 */
	private float percentChange(MemoryField memoryField) {
		long valueNow = endSnapshot.getValue(memoryField);
		long valueStart = startSnapshot.getValue(memoryField);

		float percentage = (valueNow - valueStart) * 100f / valueStart;
		return percentage;
	}

	public String formatPercentChange(MemoryField memoryField) {
		float percent = percentChange(memoryField);
		String tempString = AppUtils.formatOneDecimal.format(percent);
		return tempString;
	}
}
