/*
 * Shared base for the car tests. It provides an Audi car fixture, list helpers that build rows
 * straight from the adapter, a dialog click helper, and step/back for screens started for a
 * result. step records the parent and the request in fields and back reads them, so one step must
 * be answered by its back before the next.
 */
package com.car.keshida.cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.car.keshida.AppTestCase;
import com.car.keshida.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

abstract class CarsTestCase extends AppTestCase {

    StandInServer.Car audi(StandInServer.User owner) {
        return server.addCar(owner, "京", "A12345", "奥迪", "奥迪A4L", "2017款 40 TFSI 进取型");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out children, so it works before the list has been laid out.
     */
    int rows(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    void waitForRows(final Activity a, final int listId, final int n) {
        waitFor(() -> rows(a, listId) == n);
    }

    /**
     * Builds a fresh row with no convert view, reflecting the adapter's current data.
     */
    static View row(Activity a, int listId, int i) {
        ListView list = (ListView) a.findViewById(listId);
        return list.getAdapter().getView(i, null, list);
    }

    static void tapRow(Activity a, int listId, int i) {
        ListView list = (ListView) a.findViewById(listId);
        // Passes the built row and uses the position as the item id too.
        list.performItemClick(row(a, listId, i), i, i);
    }

    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Written by step and read by back; only one screen opened for a result can be pending at a
     * time.
     */
    private Activity parent;
    private Intent request;

    /** Clicks the view that opens a screen for a result and starts that screen. */
    Activity step(Activity from, int id) throws Exception {
        click(from, id);
        parent = from;
        request = nextStarted();
        return follow(request);
    }

    /** Waits until that screen closes and hands its result back, as Android does. */
    void back(final Activity child) {
        // Waits for the child to finish before reading its result code and intent.
        waitFor(() -> child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
