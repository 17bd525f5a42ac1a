/*
 * Exposes RemoteViews setters that address a child view by id and name a method to call on it, as
 * Kotlin extension functions. Each one passes its arguments unchanged, in the same order, to a
 * RemoteViews member call. Several of them use distinct names for resource-id, theme-attribute,
 * unit and two-value forms of a setter.
 */
package remoteviews

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.widget.RemoteViews

// RemoteViews extension functions
fun RemoteViews.setBlendMode(viewId: Int, method: String, blendMode: BlendMode?) {
    // Kotlin resolves a member function before an extension with matching parameters, so this
    // reaches RemoteViews itself and does not call this extension again.
    setBlendMode(viewId, method, blendMode)
}

fun RemoteViews.setCharSequence(viewId: Int, method: String, value: Int) {
    setCharSequence(viewId, method, value)
}

fun RemoteViews.setCharSequenceAttr(viewId: Int, method: String, attr: Int) {
    setCharSequenceAttr(viewId, method, attr)
}

fun RemoteViews.setColor(viewId: Int, method: String, value: Int) {
    setColor(viewId, method, value)
}

fun RemoteViews.setColorAttr(viewId: Int, method: String, attr: Int) {
    setColorAttr(viewId, method, attr)
}

fun RemoteViews.setColorInt(viewId: Int, method: String, value: Int, other: Int) {
    setColorInt(viewId, method, value, other)
}

/**
 * The resource id goes to the member overload that takes an Int, not to the ColorStateList
 * overload.
 */
fun RemoteViews.setColorStateListRes(viewId: Int, method: String, resId: Int) {
    setColorStateList(viewId, method, resId)
}

fun RemoteViews.setColorStateList(viewId: Int, method: String, colorStateList: ColorStateList?) {
    setColorStateList(viewId, method, colorStateList)
}

fun RemoteViews.setColorStateListDual(
    viewId: Int,
    method: String,
    normal: ColorStateList?,
    pressed: ColorStateList?
) {
    // normal and pressed fill the member's two ColorStateList arguments in that order.
    setColorStateList(viewId, method, normal, pressed)
}

fun RemoteViews.setColorStateListAttr(viewId: Int, method: String, attr: Int) {
    setColorStateListAttr(viewId, method, attr)
}

fun RemoteViews.setFloatDimenWithUnit(viewId: Int, method: String, value: Float, unit: Int) {
    // The unit is forwarded alongside the value, and the member interprets the pair together.
    setFloatDimen(viewId, method, value, unit)
}

fun RemoteViews.setFloatDimenRes(viewId: Int, method: String, resId: Int) {
    setFloatDimen(viewId, method, resId)
}

fun RemoteViews.setFloatDimenAttr(viewId: Int, method: String, attr: Int) {
    setFloatDimenAttr(viewId, method, attr)
}

fun RemoteViews.setIconPair(viewId: Int, method: String, lightIcon: Icon?, darkIcon: Icon?) {
    // lightIcon is passed first and darkIcon second.
    setIcon(viewId, method, lightIcon, darkIcon)
}

fun RemoteViews.setIntDimenWithUnit(viewId: Int, method: String, value: Float, unit: Int) {
    setIntDimen(viewId, method, value, unit)
}

fun RemoteViews.setIntDimenRes(viewId: Int, method: String, resId: Int) {
    setIntDimen(viewId, method, resId)
}

fun RemoteViews.setIntDimenAttr(viewId: Int, method: String, attr: Int) {
    // attr is a theme attribute id, unlike the resId variants above.
    setIntDimenAttr(viewId, method, attr)
}
