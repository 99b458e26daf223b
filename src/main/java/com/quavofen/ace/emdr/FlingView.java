/*
 * Provides a horizontal LinearLayout whose scroll position snaps to pages of pageWidth pixels,
 * capped at two pages to the right. Touches go first to a GestureDetector driven by
 * FlingGestureListener. When the detector does not consume an ACTION_UP, onTouchEvent starts a
 * Scroller animation to the nearest page, and computeScroll applies each frame of it.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class FlingView extends LinearLayout {
  /**
   * Static, so page width and fling threshold are shared by every FlingView.
   */
  static int pageWidth = 320;
  static int flingThreshold = 40;
  boolean scrollEnabled = true;

  public FlingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetector(getContext(), new FlingGestureListener(this));
    scroller = new Scroller(getContext(), new DecelerateInterpolator());
  }


  private GestureDetector gestureDetector;

  /**
   * Handles touch event pass it off to the gesture detecture
   */
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean retVal = gestureDetector.onTouchEvent(ev);
    if (ev.getAction() == MotionEvent.ACTION_UP && retVal == false) {
      int curX = getScrollX();
      int newX = 0;
      // Snaps to the nearer page. With pageWidth 320, curX 400 has remainder 80, below 160, so it
      // goes to 320. curX 500 has remainder 180, so it goes to min(640, 640) = 640. No position
      // ever snaps past 640.
      if (curX % pageWidth < pageWidth / 2) {
        //scroll left
        newX = curX
            / pageWidth * pageWidth;
      } else {
        //scroll right
        newX = Math.min((curX / pageWidth + 1) * pageWidth, 2 * pageWidth);
      }

      scroller.startScroll(curX, 0, newX - curX, 0);
      // invalidate triggers a redraw, which calls computeScroll and so advances the scroll
      // animation.
      invalidate();
      retVal = true;
    }
    return retVal;
  }

  Scroller scroller;

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollTo(scroller.getCurrX(), 0);
      postInvalidate();
    }
  }
}
