/*
 * A CellEditCallback that switches between a loading view and an edit field. Loading shows only
 * the loading view and clears the field's error, and success, empty and reset show only the field.
 * Both views are optional and start hidden. Equality and hashing compare the two views.
 */
package app.ui.insurance

import android.view.View
import android.widget.EditText
import ui.visibility.CellEditCallback

class InsuranceActivationVisibilityDelegate(
	private val loadingView: View? = null,
	private val editText: EditText? = null
) : CellEditCallback {

	init {
		hideAll(loadingView, editText)
	}

	fun showContent() {
		hideAll(loadingView)
		editText?.visibility = View.VISIBLE
	}

	/**
	 * Content, empty and a failed state all end in the same view state.
	 */
	override fun onSuccess(result: Any?) {
		showContent()
	}

	override fun onEmpty() {
		showContent()
	}

	override fun onLoading() {
		// Clearing the error here stops an old message from showing again when the field returns.
		editText?.setError(null)
		hideAll(editText)
		loadingView?.visibility = View.VISIBLE
	}

	override fun onReset() {
		showContent()
	}

	override fun equals(other: Any?): Boolean = when {
		this === other -> true
		other !is InsuranceActivationVisibilityDelegate -> false
		else -> when {
			loadingView != other.loadingView -> false
			editText != other.editText -> false
			else -> true
		}
	}

	/**
	 * A null view counts as 0, consistent with equals comparing each view with !=.
	 */
	override fun hashCode(): Int = (loadingView?.hashCode() ?: 0) * 31 + (editText?.hashCode() ?: 0)

	override fun toString(): String {
		return "InsuranceActivationVisibilityDelegate(loadingView=$loadingView, editText=$editText)"
	}

	companion object {
		private fun hideAll(vararg views: View?) {
			for (view in views) {
				view?.visibility = View.GONE
			}
		}
	}
}
