package com.car.keshida.screens;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.car.keshida.base.AbsBaseAdapter;
import com.library.adapter.MBaseAdapter;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refreshLayoutAnswersOnlyThePullsItsDirectionAllows() {
        assertEquals("[down]", pulls(RefreshLayoutDirection.TOP));
        assertEquals("[up]", pulls(RefreshLayoutDirection.BOTTOM));
        assertEquals("[down, up]", pulls(RefreshLayoutDirection.BOTH));
    }

    private String pulls(RefreshLayoutDirection direction) {
        final RefreshLayout layout = new RefreshLayout(context);
        layout.addView(new View(context));
        layout.setDirection(direction);
        final List<String> got = new ArrayList<>();
        layout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                got.add("down");
            }

            @Override
            public void onPullUpToRefresh() {
                got.add("up");
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        drag(layout, 200, 600);
        layout.setRefreshing(false);
        drag(layout, 600, 200);
        layout.setRefreshing(false);
        return got.toString();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 240, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void mBaseAdapterShowsTheCallersListAndSwapsIt() {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        MBaseAdapter<String> adapter = new MBaseAdapter<String>(context, list, android.R.layout.simple_list_item_1) {
            @Override
            protected void newView(View convertView, int viewType) {
            }

            @Override
            protected void holderView(View convertView, String itemObject, int position) {
            }
        };
        list.add("c");
        assertEquals(3, adapter.getCount());
        adapter.setData(Arrays.asList("d"));
        assertEquals("d", adapter.getItem(0));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void absBaseAdapterReplacesAppendsAndClearsItsOwnCopy() {
        AbsBaseAdapter<String> adapter = new AbsBaseAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            public void InflateItemData(ViewHolder holder, String s, int position) {
            }
        };
        List<String> shared = new ArrayList<>(Arrays.asList("a", "b"));
        adapter.setData(shared);
        adapter.addData(Arrays.asList("c"));
        assertEquals(3, adapter.getCount());
        assertEquals("c", adapter.getItem(2));
        adapter.setData(Arrays.asList("d"));
        assertEquals(1, adapter.getCount());
        adapter.clearData();
        adapter.addData(shared);
        adapter.clearData();
        adapter.addData(shared);
        assertEquals(Arrays.asList("a", "b"), shared);
        assertEquals(2, adapter.getCount());
    }
}
