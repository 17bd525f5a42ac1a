package app.ui.rows

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.annotation.StringRes
import bike.cowboy.app.R.attr as DefaultAttrs
import app.ui.binding2.TextBinding2
import app.ui.kit.Coordinator
import io.sentry.util.j
import io.sentry.vendor.v

/**
 * Coordinator for a section title row.
 *
 * The row uses a title, an optional note text view,
 * and an optional action button.
 *
 * @param binding The text binding used by the title row.
 * @param startMargin Start margin applied to title and note views.
 */
class TitleCoordinator(
    val binding: TextBinding2,
    @Px
    startMargin: Int = 24.v,
) : Coordinator {
    init {
        // Apply the same start margin to the title and the note.
        (binding.text.layoutParams as ViewGroup.MarginLayoutParams).marginStart = startMargin
        (binding.subtitle.layoutParams as ViewGroup.MarginLayoutParams).marginStart = startMargin
    }

    /**
     * Adds an action button to the title row.
     *
     * @param textResId String resource ID for the button label.
     * @param onClick Listener invoked when the button is tapped.
     */
    fun setActionButton(
        @StringRes textResId: Int,
        onClick: View.OnClickListener,
    ) {
        // Each call replaces the previous listener and shows the button.
        binding.button.setText(textResId)
        binding.button.setOnClickListener(onClick)
        binding.button.visibility = View.VISIBLE
    }

    /**
     * Sets the note text and makes it visible.
     *
     * @param textResId String resource ID for the note.
     */
    fun setNoteText(
        @StringRes textResId: Int,
    ) {
        binding.subtitle.setText(textResId)
        // Nothing in this class hides the note again once shown.
        binding.subtitle.visibility = View.VISIBLE
    }

    /**
     * setTitle is an extension inside the companion, so callers need it in scope through an import
     * or with(TitleCoordinator).
     */
    companion object {
        /**
         * Sets the title text in the primary text color.
         *
         * @receiver The title coordinator to update.
         * @param textResId String resource ID for the title.
         */
        fun TitleCoordinator.setTitle(
            @StringRes textResId: Int,
        ) {
            val textView = binding.text
            textView.setText(textResId)
            // The primary color is reapplied on every call, replacing any color set on the title
            // before.
            textView.setTextColor(DefaultAttrs.cby_colorTextPrimary.j(textView.context))
        }
    }
}
