package app.ui.insurance

import android.view.View
import androidx.annotation.StringRes
import app.ui.binding2.EmptyStateBinding

class ActionButtonBinder(private val binding: EmptyStateBinding)
{
	/**
	 * A null argument leaves that view's current text or listener untouched; the button (hidden in
	 * the layout) shows once it has its word.
	 */
	fun bind(@StringRes title: Int, @StringRes message: Int? = null, @StringRes reactionText: Int? = null, reaction: (() -> Unit)? = null)
	{
		binding.emptyTitleTextView.setText(title)
		if (message != null) binding.emptyMessageTextView.setText(message)
		if (reactionText != null) binding.retryButton.apply { setText(reactionText); visibility = View.VISIBLE }
		if (reaction != null) binding.retryButton.setOnClickListener(ActionClickListener(reaction, 0))
	}
}
