/*
 * Stand-in for uCrop (com.yalantis.ucrop), whose served releases (up to 2.2.0) are built on the old
 * support library, which the app (on AndroidX) lacks. Only the members the app calls.
 */
package com.yalantis.ucrop.model

/** A crop's width to height ratio, with an optional title. */
class AspectRatio(val aspectRatioTitle: String?, val aspectRatioX: Float, val aspectRatioY: Float)
