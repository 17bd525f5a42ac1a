package io.sentry.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The color that this theme attribute points to in [context]'s theme. */
fun Int.resolve(context: Context): Int = c_2.j(this, context)

/**
 * Shows [fragment] in [containerId] in place of the current one; with [addToBackStack] back
 * returns to the fragment it replaced, and [animate] fades the change.
 */
fun FragmentManager.replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true, animate: Boolean = false) =
    i_2.F(this, containerId, fragment, addToBackStack, animate)

/** [i_2.F] for this fragment manager. */
fun FragmentManager.F(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false, animate: Boolean = false) =
    i_2.F(this, containerId, fragment, addToBackStack, animate)

/** [c_2.j] for this theme attribute: the color it points to in [context]'s theme. */
fun Int.j(context: Context): Int = c_2.j(this, context)

/** [c_2.d] for this theme attribute: its raw value in [context]'s theme. */
fun Int.d(context: Context): Int = c_2.d(this, context)
