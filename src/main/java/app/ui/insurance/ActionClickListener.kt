/*
 * Adapts a no-argument Kotlin function to View.OnClickListener, calling it on each click.
 */
package app.ui.insurance

import android.view.View

class ActionClickListener(val action: () -> Unit, val kind: Int) : View.OnClickListener
{
	override fun onClick(view: View?)
	{
		when (kind)
		{
			0 -> action()
			else -> action()
		}
	}
}
