/*
 * Three sensor axes; their count sizes the orientation result array.
 */
package com.quavofen.ace.emdr;

/**
 * 地磁気センサーのXYZの向き。<br>
 * 順序はSensorManager.getOrientationの結果配列の添字に対応する。
 */
enum Axis
{
    Z,
    X,
    Y;
    public static final int axisCount = Axis.values().length;

}
