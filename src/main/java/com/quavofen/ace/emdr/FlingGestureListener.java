/*
 * Turns horizontal gestures on a FlingView into paging. A drag scrolls the view by the drag
 * distance, and a touch-down halts any running scroll. A long enough, mostly horizontal fling
 * moves the scroller to the previous or next page boundary. Pages are FlingView.pageWidth wide,
 * and fling targets stay between 0 and 2 × pageWidth.
 */
package com.quavofen.ace.emdr;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	final FlingView view;

	FlingGestureListener(FlingView flingView) {
		view = flingView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown is needed for GestureDetector to deliver the scroll and fling
		// events that follow.
		if (!view.scroller.isFinished()) {
			view.scroller.forceFinished(true);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean didFling;
		int distX = (int) (e2.getX() - e1.getX());
		if (Math.abs(distX) < FlingView.flingThreshold || Math.abs(velocityX) < Math.abs(velocityY)) {
			// too short or mostly vertical, let the default handling run
			didFling = false;
			super.onFling(e1, e2, velocityX, velocityY);
		} else {
			didFling = false;
			int offset = view.getScrollX();
			int targetOffset;
			if (velocityX > 0) {
				if (offset <= 0) {
					return didFling;
				}
				// With pageWidth 100, a rightward fling at offset 150 targets 149/100×100 = 100.
				// At exactly 200 it targets 199/100×100 = 100, so a fling from a boundary moves
				// back one full page.
				targetOffset = ((offset - 1) / FlingView.pageWidth) * FlingView.pageWidth;
			} else {
				if (offset >= (FlingView.pageWidth * 2)) {
					return didFling;
				}
				// With pageWidth 100, offset 150 targets (1+1)×100 = 200, and offset 100 also
				// targets 200.
				targetOffset = (offset / FlingView.pageWidth + 1) * FlingView.pageWidth;
			}
			if (view.scrollEnabled) {
				// The min and max bounds span offset to the target, so the fling cannot overshoot the
				// target page.
				view.scroller.fling(offset, 0, -(int) velocityX, 0, Math.min(offset, targetOffset), Math.max(offset, targetOffset), 0, 0);
			} else {
				// Otherwise the scroller glides exactly to the target boundary with the default
				// duration.
				view.scroller.startScroll(offset, 0, targetOffset - offset, 0);
			}
			view.invalidate();
			didFling = true;
		}
		return didFling;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is positive when the finger moves left, so the view follows the finger; no
		// page bounds are applied while dragging.
		view.scrollBy((int) distanceX, 0);
		return true;
	}

}
