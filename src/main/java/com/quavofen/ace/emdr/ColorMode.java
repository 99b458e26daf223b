/*
 * Two ways the ball colour is chosen: picker or random.
 */
package com.quavofen.ace.emdr;

/**
 * ボールの色
 */
enum ColorMode {
    Picker,
    Random;
}
