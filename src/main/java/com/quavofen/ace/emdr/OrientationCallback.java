/*
 * Receives flip notices and text orientation summaries from OrientationDetector.
 */
package com.quavofen.ace.emdr;

interface OrientationCallback
{
    void onFlipDetected();
    void onOrientationChanged(String info);
}
