package app.dashboard5

import android.content.Intent
import android.view.View
import app.groups4.GroupSearchFragment
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity

/**
 * Click listener shared by several screens; [kind] selects what a click does with [target], which
 * is cast to the type that kind expects.
 */
class ActionClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The group search button opens group creation with no name filled in.
            3 -> {
                val fragment = target as GroupSearchFragment
                val intent = Intent(fragment.requireContext(), GroupCreationActivity::class.java)
                intent.putExtra("args", GroupCreationActivity.Args(null, false))
                fragment.startActivity(intent)
            }
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
