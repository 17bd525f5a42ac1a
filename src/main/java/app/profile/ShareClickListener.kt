/*
 * Click handler for sharing from a profile, with type picking one of two intents. Type 0 shares
 * the profile's joinedAt text through a ShareCompat chooser titled with R.string.report. Any other
 * type opens a chooser for an email to a fixed recipient, with subject, chooser title and body
 * taken from string resources filled with the profile's details.
 */
package app.profile

import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat.IntentBuilder as ShareIntentBuilder
import ui.view.getRootContext
import bike.cowboy.app.R

class ShareClickListener(
    private val controller: ProfileView,
    private val profile: UserProfileRenderer,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val context = getRootContext(controller.binding)
                val title = getRootContext(controller.binding).getString(R.string.report)
                val builder = ShareIntentBuilder(context)
                val intent = builder.intent
                intent.type = "text/plain"
                builder.setChooserTitle(title)
                // joinedAt is cast to CharSequence, so a value of another type throws here.
                intent.putExtra(
                    Intent.EXTRA_TEXT, profile.joinedAt as CharSequence
                )
                builder.startChooser()
            }
            else -> {
                // The email subject and the chooser title use the same isPrivate test, so they
                // always match: private profiles get path_token_share_title, and others get
                // requestAssistance.
                getRootContext(controller.binding).startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            // EXTRA_EMAIL takes an array of recipients; here it holds a single
                            // one.
                            putExtra(
                                Intent.EXTRA_EMAIL, arrayOf("hello@company.example")
                            )
                            putExtra(
                                Intent.EXTRA_SUBJECT,
                                getRootContext(controller.binding)
                                    .getString(
                                        if (profile.isPrivate) {
                                            R.string.path_token_share_title
                                        } else {
                                            R.string.requestAssistance
                                        }
                                    )
                            )
                            // The body template is filled with the profile name first and then its
                            // user id.
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getRootContext(controller.binding)
                                    .getString(
                                        R.string.email_message_template_with_user_id,
                                        profile.name,
                                        profile.userId,
                                    ) as CharSequence
                            )
                        }, getRootContext(controller.binding)
                            .getString(
                                if (profile.isPrivate) {
                                    R.string.path_token_share_title
                                } else {
                                    R.string.requestAssistance
                                }
                            )
                    )
                )
            }
        }
    }

}
