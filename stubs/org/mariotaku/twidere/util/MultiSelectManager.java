package org.mariotaku.twidere.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's multi-selection manager: selection mode is active while items are
 * selected. The stand-in lists offer no selection, so it stays inactive.
 */
public class MultiSelectManager {
	private final List<Object> selectedItems = new ArrayList<Object>();

	public boolean isActive() {
		return !selectedItems.isEmpty();
	}
}
