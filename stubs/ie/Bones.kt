/*
 * Stand-ins for the skeleton-bones library's bone classes, whose names were lost in the app's
 * code (package ie): the properties of a bone (j_2), the drawable's state (i_2), the bone laid
 * over a view (a_2), its wrapper (k_2) and the listener that sizes it after layout (f_2). They
 * hold what the app sets; measuring lays out no bones.
 */
package ie

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Interpolator
import com.eudycontreras.boneslibrary.framework.bones.BoneDrawable

/** Properties of a bone. */
class j_2 : Cloneable {
    /** Foreground to keep under the bone. */
    @JvmField var a: Drawable? = null
    /** Shimmer of the bone. */
    @JvmField var e: Shimmer? = Shimmer()
    /** Corner radii. */
    @JvmField var f: ke.c_2? = null
    /** Whether the bone spans several text lines. */
    @JvmField var g: Boolean = false
    /** Thickness of the bone. */
    @JvmField var j: Float? = null
    /** Colour of the bone. */
    @JvmField var k: ke.f_2? = null
    /** Shape type: 0 unset, 1 shaped, 2 rectangle. */
    @JvmField var n: Int = 0

    fun b(): Shimmer? = e

    public override fun clone(): j_2 = (super.clone() as j_2).also { it.e = e?.copy() }

    /** Shimmer ray of a bone. */
    data class Shimmer(
        @JvmField var a: ke.f_2? = null,
        @JvmField var b: Int = 0,
        @JvmField var d: Interpolator? = null,
        @JvmField var f: Long = 0L,
    )
}

/** State of a BoneDrawable. */
class i_2(properties: j_2) {
    @JvmField var b: k_2? = null
    @JvmField var c: Drawable? = null
    @JvmField var d: Drawable? = null
    @JvmField var innerBone: a_2 = a_2(null, properties)
    @JvmField val l: Holder = Holder(properties)

    /** Holds the current properties. */
    class Holder(@JvmField var a: j_2)
}

/** The bone laid over [view]. */
class a_2(private var view: View?, @JvmField val properties: j_2) {
    /** Measures the bone against [view]. */
    fun b(view: View) {
        this.view = view
    }
}

/** Wraps the bone a drawable draws. */
class k_2(@JvmField val bone: a_2)

/** Sizes the drawable's bone once its view is laid out. */
class f_2(private val drawable: BoneDrawable) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        drawable.e.innerBone.b(v)
        drawable.invalidateSelf()
    }
}
