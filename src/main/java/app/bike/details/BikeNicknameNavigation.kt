package app.bike.details

import android.content.Intent
import app.core2.AppHolder
import app.model.CommunityFeature
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameActivity
import ui.view.getRootContext

/**
 * Opens nickname editing with CommunityFeature.SETTINGS in its Args, passed under the same
 * "args" extra key as the other navigations.
 */
class BikeNicknameNavigation(private val owner: StatefulView) : Function0<Unit> {
    override fun invoke() {
        val context = owner.binding.getRootContext()
        val parcel = BikeNicknameActivity.Args(CommunityFeature.SETTINGS)
        val intent = Intent(AppHolder.context, BikeNicknameActivity::class.java)
        intent.putExtra("args", parcel)
        context.startActivity(intent)
    }
}
