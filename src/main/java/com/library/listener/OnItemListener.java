/*
 * Single-method callback that takes a view and an integer position.
 */
package com.library.listener;

import android.view.View;

public interface OnItemListener {
    void onItem(View v, int position);
}
