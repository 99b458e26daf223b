package com.quavofen.ace.emdr;

/**
 * 反転検出の状態
 */
enum DetectionState
{
    /**
     * DetectMove waits for a swing over 40 degrees; DetectTilt awaits its reversal.
     */
    DetectMove,     // 動作を検知して
    DetectTilt,     // 停止を検知して、反転動作を検出
}
