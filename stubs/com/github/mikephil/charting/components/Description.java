/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no package
 * registry here serves. It holds only the classes and members the app calls, and draws plainly.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in draws none. */
public class Description extends ComponentBase {
}
