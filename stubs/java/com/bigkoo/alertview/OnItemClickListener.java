// Stand-in for Android-AlertView's OnItemClickListener (position -1 is the cancel button).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
