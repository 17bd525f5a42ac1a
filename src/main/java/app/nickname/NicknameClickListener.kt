/*
 * Any action other than 0 submits the nickname. Action 0 tracks a generate event and fills the
 * nickname field with the next suggestion, cursor at the end.
 */
package app.nickname

import android.view.View
import app.livedata.unwrap
import app.model.TrackRegistry
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment as NicknameFragment

class NicknameClickListener(private val fragment: NicknameFragment,
                            private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action != 0) {
            fragment.submitNickname()
            return
        }

        val flow = fragment.args.flow
        TrackRegistry.listeners.forEach {
            it.track("action.settings.generate_nickname", "context" to flow?.trackingContext)
        }

        (fragment.viewModel.nicknameOptions.unwrap() as List<String>?)?.let {
            // pendingCount cycles through the suggestions, e.g. 3 options and a count of 4 pick
            // index 1. A null options list leaves the field and the count untouched.
            val nickname = it[fragment.pendingCount % it.size]
            val field = fragment.binding.setupNicknameNickname
            field.setText(nickname)
            field.setSelection(field.text?.length ?: 0)

            fragment.pendingCount++
        }
    }
}
