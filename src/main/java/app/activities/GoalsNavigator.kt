package app.activities

import android.content.Intent
import android.net.Uri
import bike.cowboy.api.models.garsavik.Action

/** A tap on the week card opens the link of the card's action. */
class GoalsNavigator(internal val fragment: ActivitiesFragment) : (Action) -> Unit {
    override fun invoke(action: Action) {
        val url = action.url ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
