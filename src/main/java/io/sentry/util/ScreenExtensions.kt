package io.sentry.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The color that this theme attribute points to in [context]'s theme. */
fun Int.resolve(context: Context): Int = ContextHelpers.themeColor(this, context)

/**
 * Shows [fragment] in [containerId] in place of the current one; with [addToBackStack] back
 * returns to the fragment it replaced, and [animate] fades the change.
 */
fun FragmentManager.replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true, animate: Boolean = false) =
    FragmentHelpers.replaceFragment(this, containerId, fragment, addToBackStack, animate)

/** [FragmentHelpers.replaceFragment] for this fragment manager. */
fun FragmentManager.F(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false, animate: Boolean = false) =
    FragmentHelpers.replaceFragment(this, containerId, fragment, addToBackStack, animate)

/** [ContextHelpers.themeColor] for this theme attribute: the color it points to in [context]'s theme. */
fun Int.j(context: Context): Int = ContextHelpers.themeColor(this, context)

/** [ContextHelpers.themeAttribute] for this theme attribute: its raw value in [context]'s theme. */
fun Int.d(context: Context): Int = ContextHelpers.themeAttribute(this, context)
