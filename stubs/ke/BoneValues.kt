/*
 * Stand-ins for the skeleton-bones library's value classes, whose names were lost in the app's
 * code (package ke): corner radii (c_2) and a colour (f_2).
 */
package ke

/** Corner radii, as GradientDrawable gives them: eight values, or one for every corner. */
class c_2(@JvmField val a: FloatArray?) {
    constructor(radius: Float) : this(FloatArray(8) { radius })
}

/** A colour as an ARGB int. */
class f_2(@JvmField val color: Int)
