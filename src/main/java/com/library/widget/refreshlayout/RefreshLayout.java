/*
 * Intercepts a vertical drag from its child when the child cannot scroll further in that direction
 * and the direction setting allows it. It then shifts the child by half the drag distance. A
 * release beyond 64dp starts a refresh: the spinner shows at the top or bottom and the matching
 * listener method runs. Touch handling stays off until setRefreshing(false), and startY set during
 * interception carries over into onTouchEvent.
 */
package com.library.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child. Dragging down at its top asks for a refresh, dragging up at its end
 * asks for more, as the direction allows. A spinner shows while refreshing.
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    /**
     * By default only pull-down to refresh is answered.
     */
    private RefreshLayoutDirection direction = RefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    /**
     * Blocks all touch handling while true, so a new pull cannot begin during a refresh.
     */
    private boolean refreshing;
    private ProgressBar progressBar;
    private int touchSlop;
    /**
     * Drag distance needed to trigger, 64dp, for example 128px at density 2.0.
     */
    private int threshold;
    private float startY;
    private float dragY;
    private boolean dragging;
    /**
     * Direction fixed when the drag started; it does not change if the finger reverses.
     */
    private boolean pullDown;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // A 36dp spinner is added first, centered at the top and hidden until a refresh starts.
        addView(progressBar, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the constructor's spinner, so without this call the
        // content would draw over the spinner. It also makes the spinner the last child.
        progressBar.bringToFront();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(RefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // The public form always puts the spinner at the top; calling it with false is how a
        // finished refresh re-enables pulling.
        setRefreshing(refreshing, true);
    }

    private void setRefreshing(boolean refreshing, boolean top) {
        this.refreshing = refreshing;
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Top gravity is used for pull-down and bottom gravity for pull-up. Changing the layout
        // params triggers a new layout.
        lp.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        progressBar.setLayoutParams(lp);
        progressBar.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private View getTarget() {
        // Returns the first child that is not the spinner, which is the wrapped content; it
        // returns null when there is no such child.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progressBar) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull(boolean down) {
        View target = getTarget();
        if (down) {
            // A pull-down counts only when the content cannot scroll further up, meaning it is at
            // its top. A pull-up counts only when the content cannot scroll further down. A
            // missing child counts as being at the edge.
            return direction != RefreshLayoutDirection.BOTTOM
                    && (target == null || !target.canScrollVertically(-1));
        }
        return direction != RefreshLayoutDirection.TOP
                && (target == null || !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Leaves events to the child while refreshing or when no listener is set.
        if (!isEnabled() || refreshing || listener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // Claims the gesture once movement passes the touch slop in a direction where
                // pulling is allowed. Smaller moves stay with the child.
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy > 0)) {
                    dragging = true;
                    pullDown = dy > 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || listener == null) {
            return false;
        }
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                // Reached when no child handles DOWN; returning true keeps the later events coming
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = ev.getY() - startY;
                if (!dragging && Math.abs(dragY) > touchSlop && canPull(dragY > 0)) {
                    dragging = true;
                    pullDown = dragY > 0;
                }
                if (dragging && target != null) {
                    // Clamps the shift to the pull direction, so reversing past the start point
                    // leaves the content at rest. For example, a pull-down with dragY -20 gives 0.
                    float shown = pullDown ? Math.max(0, dragY) : Math.min(0, dragY);
                    // Halving gives resistance: a 200px drag moves the content 100px.
                    target.setTranslationY(shown / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragY = ev.getY() - startY;
                if (target != null) {
                    // The content returns to rest after every gesture, whether or not a refresh
                    // starts.
                    target.setTranslationY(0);
                }
                // Only an UP beyond the threshold triggers; a cancel never does. With a threshold
                // of 128px, a pull-down with dragY 150 triggers and one with dragY 100 does not.
                boolean pulled = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (pullDown ? dragY > threshold : -dragY > threshold);
                dragging = false;
                if (pulled) {
                    // refreshing is set before the listener runs, so a listener that calls
                    // setRefreshing(false) right away ends the refresh.
                    setRefreshing(true, pullDown);
                    if (pullDown) {
                        listener.onPullDownToRefresh();
                    } else {
                        listener.onPullUpToRefresh();
                    }
                }
                return true;
        }
        // Other actions, such as extra pointers, are not handled here.
        return false;
    }
}
