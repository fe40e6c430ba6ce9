/*
 * Text source for WheelView that also keeps a list of observers and tells them when its data
 * changes or becomes invalid.
 */
package com.library.widget.areaWheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Text items for a WheelView. Subclasses give the count and the text of each index.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * Holds the registered observers; registering the same observer twice means it is called
     * twice.
     */
    private List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public CharSequence getText(int index) {
        // Returns null for an index outside 0 to count-1 instead of calling getItemText. WheelView
        // uses that null to leave rows above the first item and below the last one blank.
        return index >= 0 && index < getItemsCount() ? getItemText(index) : null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        // Notifies a copy of the list so an observer can unregister inside its callback.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    protected void notifyDataInvalidatedEvent() {
        // The same copying applies here.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onInvalidated();
        }
    }
}
