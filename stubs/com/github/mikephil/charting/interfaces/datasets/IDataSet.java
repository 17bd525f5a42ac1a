/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** What a chart reads of a data set. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to [xValue], or null when the set is empty. */
    T getEntryForXValue(float xValue);

    String getLabel();

    int getColor();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
