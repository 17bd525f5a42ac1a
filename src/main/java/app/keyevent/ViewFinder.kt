package app.keyevent

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/**
 * Looks up the views of a bound layout. Every lookup searches the children of the given root (not
 * the root itself) and gives null when no child has the id, so callers decide which views are
 * required.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> find(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChild(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildViewById(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findViewById(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findById(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findOptional(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findOptionalView(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
