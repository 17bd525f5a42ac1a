/*
 * Holds one shared, preconfigured ComposableContent wrapping IconPreviewContent, created once when
 * the class loads.
 */
package app.widgets;

import app.collect.ComposableContent;

public final class WidgetDefaults {

    public static final WidgetDefaults INSTANCE = new WidgetDefaults();
    public static final ComposableContent defaultConfig = new ComposableContent(-1109079025, false, IconPreviewContent.INSTANCE);
}
