/*
 * Holds one shared TagLabelBuffer built from the labels Timing and Connection.
 */
package app.settings.analytics;

import app.core2.TagLabelBuffer;

public abstract class AnalyticsTags {
    public static final TagLabelBuffer TAG = new TagLabelBuffer("Timing", "Connection");
}
