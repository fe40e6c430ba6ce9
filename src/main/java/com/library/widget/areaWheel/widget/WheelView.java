/*
 * A vertical picker view that draws adapter text around the current item, fading rows as they move
 * away from the center. Dragging moves the rows through offset, and each half item of movement
 * moves currentItem by one. Every change to currentItem through setCurrentItem reaches the change
 * listeners. The adapter's observer keeps currentItem within range when data changes, and resets
 * the drag offset.
 */
package com.library.widget.areaWheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.library.widget.areaWheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items around the current one; dragging up or down changes the current item.
 */
public class WheelView extends View {

    private AbstractWheelTextAdapter adapter;
    /**
     * Sets the measured height as a number of rows and how many rows are drawn. The default of 5
     * shows two rows on each side of the current one.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Pixel shift of all rows during a drag, positive when the rows move down. Each MOVE step
     * keeps it within half an item of the current row.
     */
    private float offset;
    private float lastY;
    /**
     * Row height of 40dp in pixels, for example 120 at density 3.0.
     */
    private int itemHeight;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamps the current index when the data shrinks. If the count drops from 10 to 3 with
            // currentItem 7, currentItem becomes 2; a count of 0 gives 0. This path does not call
            // change listeners.
            int count = getCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            offset = 0;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Uses scaledDensity, so the 16sp text follows the user's font-size setting.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        if (adapter != null) {
            // Unregisters from the old adapter so its later data changes no longer reach this
            // view.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs the observer directly to clamp currentItem for the new data and redraw. A null
        // adapter leaves the wheel empty.
        observer.onChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        // An empty wheel keeps its index and skips the redraw.
        if (count == 0) {
            return;
        }
        // Clamps the index into range, so with 5 items a request for 9 becomes 4 and a request for
        // -1 becomes 0. Listeners fire only when the clamped index differs from the current one.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Loops over a copy so listeners can add listeners while being called.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows of height, 5 × 40dp = 200dp by default, unless the parent's
        // spec limits it.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float top = center - itemHeight / 2f;
        // The two lines frame the center row, half an item above and below the middle of the view.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        // Draws one extra row beyond visibleItems on each side so that rows sliding in during a
        // drag are already painted. With 5 visible rows, half is 3 and rows -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        // ascent is negative, so this shift places the text's vertical middle on each row's y
        // position.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -half; i <= half; i++) {
            CharSequence text = adapter == null ? null : adapter.getText(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = center + i * itemHeight + offset;
            // Measures distance from the center as a fraction of half + 0.5 rows, capped at 1.
            // With half 3 and no offset, row 2 gives 80dp/140dp ≈ 0.571, so alpha is 255 × (1 −
            // 0.4) = 153; the far edge fades to about 76.
            float distance = Math.min(1f, Math.abs(y - center) / (itemHeight * (half + 0.5f)));
            // setColor also sets alpha, so it must come before setAlpha.
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            canvas.drawText(text.toString(), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when disabled or empty so the events go to other views.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int target = currentItem;
                // Each half row of drag moves one item. At itemHeight 120, an offset of +130 gives
                // target − 1 and offset +10, so dragging down reveals earlier items.
                while (offset > itemHeight / 2f && target > 0) {
                    target--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && target < getCount() - 1) {
                    target++;
                    offset += itemHeight;
                }
                // At the first or last item, the offset is capped at half a row so the list cannot
                // be dragged past its ends.
                if (target == 0) {
                    offset = Math.min(offset, itemHeight / 2f);
                }
                if (target == getCount() - 1) {
                    offset = Math.max(offset, -itemHeight / 2f);
                }
                // Commits the step, which notifies listeners and redraws with the remaining
                // offset.
                setCurrentItem(target);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the rows snap back to the center row, without any fling or
                // animation.
                offset = 0;
                invalidate();
                break;
        }
        // Consumes every event while enabled and non-empty, including actions not listed here.
        return true;
    }
}
