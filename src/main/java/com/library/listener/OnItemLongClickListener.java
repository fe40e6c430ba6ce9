/*
 * Callback that receives the long-pressed view and its position.
 */
package com.library.listener;

import android.view.View;

public interface OnItemLongClickListener {
    void onItem(View view, int position);
}
