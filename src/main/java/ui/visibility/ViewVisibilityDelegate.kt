/*
 * Switches among a loading, content, empty and error view so that the chosen one is VISIBLE and
 * the others are GONE, in response to CellEditCallback events. Any of the four views may be null,
 * and the safe calls then skip it. onReset shows the error view, and onSuccess ignores its result
 * and shows the content view.
 */
package ui.visibility

import android.view.View

data class ViewVisibilityDelegate(
		val loadingView: View? = null,
		val contentView: View? = null,
		val emptyView: View? = null,
		val errorView: View? = null
) : CellEditCallback {

	fun hideViews(vararg views: View?) {
		views.forEach { view: View? -> view?.visibility = View.GONE }
	}
	/**
	 * All four views start GONE until one of the state methods runs.
	 */
	init {
		this.hideViews(
			this.loadingView, this.contentView, this.emptyView, this.errorView
		)
	}

	override fun onSuccess(result: Any?) {
		this.hideViews(
			this.loadingView,
			this.emptyView,
			this.errorView,
		)
		this.contentView?.visibility = View.VISIBLE
	}

	override fun onReset() {
		this.hideViews(
			this.loadingView,
			this.contentView,
			this.emptyView,
		)
		this.errorView?.visibility = View.VISIBLE
	}

	override fun onLoading() {
		this.hideViews(
			this.contentView,
			this.emptyView,
			this.errorView
		)
		this.loadingView?.visibility = View.VISIBLE
	}

	override fun onEmpty() {
		this.hideViews(
			this.loadingView,
			this.contentView,
			this.errorView
		)
		this.emptyView?.visibility = View.VISIBLE
	}
}
