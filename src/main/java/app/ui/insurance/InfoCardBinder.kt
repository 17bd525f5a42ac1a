/*
 * Fills a CellBinding with an optional image, a title and subtitle pair, and an action button. The
 * image area starts hidden and appears only once showImage runs.
 */
package app.ui.insurance

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.dashboard2.FunctionClickListener
import app.ui.binding2.CellBinding
import datastore.isNotEmptyString
import ui.view.rootContext

class InfoCardBinder(private val binding: CellBinding)
{
	init
	{
		binding.imageViewLayout.visibility = GONE
	}

	fun showImage(@DrawableRes imageRes: Int?)
	{
		// A null argument throws NullPointerException, so callers must pass a resource.
		binding.imageView.setImageResource(imageRes!!)
		binding.imageViewLayout.visibility = VISIBLE
	}

	fun showText(@StringRes title: Int?, @StringRes subtitle: Int?)
	{
		// Both ids must be non-null. Each text view is hidden when isNotEmptyString is false for
		// its resolved string.
		val title = binding.rootContext.getString(title!!)
		val subtitle = binding.rootContext.getString(subtitle!!)
		binding.titleTextView.text = title
		binding.subtitleTextView.text = subtitle
		binding.titleTextView.visibility = if (title.isNotEmptyString()) View.VISIBLE else GONE
		binding.subtitleTextView.visibility = if (subtitle.isNotEmptyString()) View.VISIBLE else GONE
	}

	fun showAction(text: String?, reaction: (() -> Unit)?)
	{
		// A null reaction removes any earlier listener, so a reused cell does not fire an old
		// action. The text is still set while the button is hidden.
		if (reaction != null) binding.actionButton.setOnClickListener(FunctionClickListener(reaction, 6)) else binding.actionButton.setOnClickListener(null)
		binding.actionButton.visibility = if (reaction != null) VISIBLE else GONE
		binding.actionButton.text = text
	}
}
