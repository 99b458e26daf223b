/*
 * Holds the state that FlipStateListener reads and updates on each timer tick: a ring buffer of
 * recent angles, the current search phase, the candidate target angle and its deadline. start runs
 * the timer every 100 ms from time zero. Each tick samples the OrientationDetector's last angle
 * into the 16-slot buffer, and stop halts the timer.
 */
package com.quavofen.ace.emdr;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.RepeatTimer;

import mylib.DateTime;
import mylib.Range;

/**
 * 180度の上下回転を検出するクラス
 */
class FlipDetector
{
    private int duration;
    private int bufferSize;
    private final int tiltThreshold;
    private final int settleCount;
    private final int tolerance = 5;
    private DetectionState state;
    private Double flipAngle;
    private DateTime deadline;
    RingBuffer<Double> history;

    private RepeatTimer timer;
    final OrientationDetector orientation;

    public FlipDetector(OrientationDetector owner)
    {
        this.orientation = owner;
        duration = 100;
        bufferSize = 16;
        tiltThreshold = 40;
        settleCount = 3;
        history = new RingBuffer<>(bufferSize);
        timer = new RepeatTimer();
        // The listener receives this detector, so every tick works on these fields; the phase
        // starts at DetectMove.
        timer.setListener(new FlipStateListener(this));
        setState(DetectionState.DetectMove);
    }

    public void start()
    {
        timer.start(0, duration);
        AppUtils.getCallerTag();
    }

    public void stop()
    {
        timer.stop();
        timer = null;
        AppUtils.getCallerTag();
    }

    final Range getStats()
    {
        // Null when the buffer is empty; otherwise a Range seeded by the first sample and extended
        // by each later one.
        Range aRange = null;
        for (Double val : history) {
            if (aRange == null)
                aRange = new Range(val, val);
            else
                aRange.extend(val);
        }
        return aRange;
    }

    final DetectionState getState() {
        return state;
    }

    void setState(DetectionState state) {
        this.state = state;
    }

    final Double getFlipAngle() {
        return flipAngle;
    }

    void setFlipAngle(Double flipAngle) {
        this.flipAngle = flipAngle;
    }

    final DateTime getDeadline() {
        return deadline;
    }

    void setDeadline(DateTime deadline) {
        this.deadline = deadline;
    }
 }
