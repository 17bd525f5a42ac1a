/*
 * Holds a single FragmentActivity reference as a read-only property.
 */
package app.navigation2

import androidx.fragment.app.FragmentActivity

class ActivityHolder(val activity: FragmentActivity)
