/*
 * Stand-in for MPAndroidChart (not served by a Maven registry): a chart's description label, with
 * the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
