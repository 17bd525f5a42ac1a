/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.libraries.geo.mapcore.renderer;

public final class BaseItemList {
}
