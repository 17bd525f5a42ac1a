/*
 * Two click listeners that, for any clicked view including null, ask the fragment's detail sheet
 * to schedule its layout fix; neither uses the view argument.
 */
package app.dashboard5

import android.view.View
import bike.cowboy.app.features.home.HomeFragment

internal class HomeClickListener(
    private val fragment: HomeFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.binding.detailSheet.scheduleLayoutFix()
    }

}

internal class LifecycleAwareHomeClickListener(
    private val fragment: HomeFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.binding.detailSheet.scheduleLayoutFix()
    }

}
