/*
 * Runs the two-phase flip search on each timer tick. In DetectMove it looks for a swing of more
 * than 40 degrees across the buffered angles with the current reading near one end, and takes the
 * opposite end as the target. In DetectTilt it waits up to 3 seconds for the reading to come
 * within 5 degrees of that target. On success it notifies the orientation callback, and on success
 * or timeout it returns to DetectMove.
 */
package com.quavofen.ace.emdr;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.TickListener;

import java.util.Calendar;

import mylib.DateTime;
import mylib.FlipResult;
import mylib.Range;

class FlipStateListener implements TickListener
{
    private final FlipDetector detector;

    FlipStateListener(FlipDetector owner)
    {

        this.detector = owner;
    }

    @Override
    public void onTick()
    {
        // Adding the newest sample first makes the current reading part of the range checked
        // below.
        detector.history.add(detector.orientation.getLastAngle());
        Range aRange = detector.getStats();
        switch (detector.getState()) {
            case DetectMove:
                if (aRange != null) {
                    double aDiff = Math.abs(aRange.getSpan());
                    // 角度の変化幅が40度を超えたら反転候補とする
                    if (aDiff > 40) {
                        // Null means the reading is mid-swing, so the phase stays DetectMove and
                        // the check repeats on the next tick.
                        Double flip = computeFlipAngle(aRange, detector.orientation.getLastAngle());
                        detector.setFlipAngle(flip);
                        if (detector.getFlipAngle() != null) {
                            AppUtils.logDebugTagged("ProcOrientation", "Diff=" + aDiff + " cur=" + String.valueOf(detector.orientation.getLastAngle()));
                            detector.setDeadline(DateTime.now().add(Calendar.SECOND, 3));
                            detector.setState(DetectionState.DetectTilt);
                        }
                    }
                }
                break;
            case DetectTilt:
                switch (evaluateFlip()) {
                    case ok:
                        if (detector.orientation.getCallback() != null)
                            detector.orientation.getCallback().onFlipDetected();
                    // The ok case has no break, so after notifying it also resets the phase here.
                    case ng:
                        detector.setState(DetectionState.DetectMove);
                        break;
                    // busy leaves the phase in DetectTilt until the next tick.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private FlipResult evaluateFlip()
    {
        FlipResult ret;
        if (DateTime.now().compareTo(detector.getDeadline()) > 0) {
            AppUtils.logDebugTagged("ProcOrientation", "Time limit");
            ret = FlipResult.ng;         // タイムアウト
        }
        else {
            double fr = detector.getFlipAngle() - 5;
            double to = detector.getFlipAngle() + 5;
            // Bounds are exclusive: with a target of 20, readings strictly between 15 and 25
            // succeed, while exactly 15 or 25 stays busy.
            if (detector.orientation.getLastAngle() > fr && detector.orientation.getLastAngle() < to) {
                AppUtils.logDebugTagged("ProcOrientation", "Detected flip cur=" + String.valueOf(detector.orientation.getLastAngle()) + " fr=" + fr + " to=" + to);
                ret = FlipResult.ok;
            }
            else {
                ret = FlipResult.busy;
            }

        }
        return ret;
    }

    private Double computeFlipAngle(Range aRange, double current)
    {
        Double ret;
        double fr = aRange.getMin();
        double to = aRange.getMax();
        // Example: with a range of -30 to 20, a current reading of -27 lies within 5 of the
        // minimum, so the target is 20; 17 would give -30, and 0 gives null.
        if (current >= fr && current  <= fr + 5) {
            AppUtils.logDebugTagged("ProcOrientation", "min cur=" + current + " fr=" + fr + " to=" + (fr + 5));
            ret = to;
        }
        else
        if (current  >= to - 5 && current <= to) {
            AppUtils.logDebugTagged("ProcOrientation", "max cur=" + current + " fr=" + (to - 5) + " to=" + to);
            ret = fr;
        }
        else {
            AppUtils.logDebugTagged("ProcOrientation", "unk cur=" + current + " fr=" + (to - 5) + " to=" + to);

            ret = null;
        }
        return ret;
    }
}
