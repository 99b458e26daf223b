/*
 * Callback contract for reporting a single changed integer value to a listener.
 */
package com.quavofen.ace.emdr;

public interface IntListener {
    void onValueChanged(int n);
}
