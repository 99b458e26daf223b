/*
 * Compares memory between the first snapshot taken and the latest one. Call takeSnapshot at least
 * once before describeAppAlloc. Until then toString returns an empty string; afterwards it reports
 * fixed limits once, then start, end and percent change for the values that move.
 */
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

		// Only the first call fills startSnapshot, so every later report measures change from that
		// first capture.
		if (startSnapshot == null) {
			startSnapshot = (MemorySnapshot) endSnapshot.clone();
		}
	}

	@Override
	public String toString() {

		String report = "";

		if (startSnapshot != null && endSnapshot != null) {

			report += formatLine(MemoryField.SysTotal);
			report += "\n" + formatLine(MemoryField.SysThre);
			report += "\n" + formatLine(MemoryField.AppMax);

			report += "\n" + formatDiffLine(MemoryField.SysAvail);
			report += "\n" + formatDiffLine(MemoryField.AppTotal);
			report += "\n" + formatDiffLine(MemoryField.AppAlloc);
			report += "\n" + formatDiffLine(MemoryField.NativeHeap);
			report += "\n" + formatDiffLine(MemoryField.NativeAlloc);
		}

		return report;
	}

	private String formatLine(MemoryField memoryField) {
		return memoryField.name() + "\t" + endSnapshot.formatMb(memoryField);
	}

	private String formatDiffLine(MemoryField memoryField) {
		return memoryField.name() + "\t"
				+ startSnapshot.formatMb(memoryField) + "\t"
				+ endSnapshot.formatMb(memoryField) + "\t"
				+ formatPercentChange(memoryField);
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

		// Example: 20,000,000 bytes at start and 25,000,000 now give 25.0. A start of 0 yields an
		// infinite or NaN float instead of throwing.
		return (valueNow - valueStart) * 100f / valueStart;
	}

	public String formatPercentChange(MemoryField memoryField) {
		return AppUtils.formatOneDecimal.format(percentChange(memoryField));
	}
}
