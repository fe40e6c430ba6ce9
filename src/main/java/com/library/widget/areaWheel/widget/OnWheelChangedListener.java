/*
 * Called with the wheel and its old and new current index.
 */
package com.library.widget.areaWheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
