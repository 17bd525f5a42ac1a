/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** A chart that holds bar data. */
public interface BarDataProvider {
    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
