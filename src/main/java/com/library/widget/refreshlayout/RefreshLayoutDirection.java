package com.library.widget.refreshlayout;

/**
 * Which pulls RefreshLayout answers: TOP pull down to refresh, BOTTOM pull up for more, BOTH.
 */
public enum RefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
