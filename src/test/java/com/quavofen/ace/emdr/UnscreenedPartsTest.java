/*
 * Checks classes directly rather than through a screen: FlingView's fling handling and its scroll
 * frames, NotifyInfo's round trip through a Parcel, and the content of ColorPickerDialog.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.ViewGroup;

import mylib.NotifyKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parts that no screen uses yet: the paging view, the notification parcel and the colour dialog. */
@RunWith(RobolectricTestRunner.class)
public class UnscreenedPartsTest {

    @Test
    public void aRightFlingOnThePageEdgeGoesBackAPage() {
        FlingView view = new FlingView(RuntimeEnvironment.getApplication(), null);
        // Starts one page in from the left, so a fling to the right has a page to go back to.
        view.scrollTo(FlingView.pageWidth, 0);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0);
        // The finger moves 200 px right over 100 ms; with a positive velocityX of 5000, onFling is
        // expected to report that it handled the gesture.
        MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300, 10, 0);
        assertTrue(new FlingGestureListener(view).onFling(down, up, 5000, 0));
        // The scroller's target is x = 0, the first page.
        assertEquals(0, view.scroller.getFinalX());
    }

    @Test
    public void aSnapFrameOnTheSamePositionAsksForTheNextFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlingView view = new FlingView(activity, null);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // A zero-distance scroll lasting 1000 ms is still running, so computeScroll sees an
        // unchanged position mid-animation.
        view.scroller.startScroll(0, 0, 0, 0, 1000);
        // Clears the invalidation flag left over from layout, so only an invalidation caused by
        // computeScroll counts.
        shadowOf(view).clearWasInvalidated();
        view.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void aNotificationKeepsItsSummaryAndDetailThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new NotifyInfo(new NotifyKind("news"), "summary, short", "detail").writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        // The expected string is the kind, summary and detail joined by spaces, with the comma in
        // the summary kept intact.
        assertEquals("news summary, short detail", NotifyInfo.CREATOR.createFromParcel(parcel).toString());
        parcel.recycle();
    }

    @Test
    public void theColourDialogOpensWithItsWheel() {
        ColorPickerDialog dialog = new ColorPickerDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ColorWheelView);
    }
}
