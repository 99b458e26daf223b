package com.quavofen.ace.emdr;

/**
 * Callback that receives a changed integer value.
 */
public interface IntListener {
    void onIntChanged(int n);
}
