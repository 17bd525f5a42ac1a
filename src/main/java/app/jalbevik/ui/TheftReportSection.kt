/*
 * Wires the theft part of the details sheet: two action rows, a contact row, a horizontal articles
 * list and an alert caption. All the work happens in init. Lazy helpers keyed by TheftSectionInit
 * numbers are created, two of them are forced to bind the action rows, and then three data sources
 * are observed. Each observation uses the fragment's view lifecycle owner when the owner is a
 * Fragment, otherwise the owner itself. Every observer first passes the state to its observer
 * array and touches views only when the state carries data.
 */
package app.jalbevik.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import app.article.ArticleDelegate
import livedata.LiveDataObservers as LiveDataObserver
import app.jalbevik.actions.ContactClickListener
import app.jalbevik.ui.ConnectionInfoProvider as ArticleAdapterFactory
import app.jalbevik.ui.LayoutProvider as TheftSectionInit
import kotlinx.coroutines.rx3.asFlow
import app.ui.binding.PositionsSheetBinding as PositionsPanel
import app.integrations.Article2
import app.integrations.Theft2
import app.map.controls.MapAlert
import app.theft.TheftStatusRepository
import app.ui.binding.ScreenBinding2
import app.ui.kit.ItemDecorations
import app.click.ItemList
import app.ui.widgets.attach
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import app.state.StateObserver
import ui.view.getRootContext
import ui.view.liveDataWithContext
import ui.view.toStateLiveData

/**
 * Theft details section of FindMyBikeFragment.
 *
 * Shows the contact row, the articles list and the latest alert.
 */
class TheftReportSection(
    lifecycleOwner: LifecycleOwner,
    val binding: ScreenBinding2,
    theftViewModel: FindMyBikeViewModel,
    val guideMeAction: () -> Any?,
    val positionsAction: () -> Any?
) {

    var positionsPanel: PositionsPanel? = null

    /**
     * Each holder defers a TheftSectionInit call with its own number until value is first read; of
     * these, only titleHolder and emptyStateHolder are read during init.
     */
    val titleHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 4))
    val emptyStateHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 8))
    val locationButtonHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 7))
    val infoHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 6))
    val snickersHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 3))
    val toolbarHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 9))
    val sheetHolder: Lazy<Any?> = lazy(TheftSectionInit(this, 5))

    /**
     * Target list for FastAdapterDiffUtil.set, so article updates are diffed against the rows
     * already shown.
     */
    val itemList = ItemList()

    val positionsHolder: Lazy<Any?>

    init {
        val adapterLazy = lazy(ArticleAdapterFactory(this))
        positionsHolder = lazy(TheftSectionInit(this, 2))

        // For a Fragment the views are observed through viewLifecycleOwner, which stops updates
        // when the fragment's view is destroyed. Reading it throws IllegalStateException when the
        // fragment has no view, so a fragment owner must already have its view when this section
        // is built.
        val isFragment = lifecycleOwner is Fragment

        // The first action row opens the guide, the second the positions sheet.
        (titleHolder.value as ActionRowBinder).bind(2131231246, 2131952825) { TheftSectionInit(this, 0)() }
        (emptyStateHolder.value as ActionRowBinder).bind(2131231104, 2131952856) { TheftSectionInit(this, 1)() }

        // Contact information
        val contactData = liveDataWithContext(block = FetchContinuation())
        val contactObservers = arrayOf<StateObserver>()
        val contactOwner = if (isFragment) (lifecycleOwner as Fragment).viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(contactData, contactOwner) { state ->
            for (observer in contactObservers) {
                observer.update(state)
            }
            // A state without data gives null here, so loading or error states leave the subtitle
            // and click listener as they were.
            val data = state.tryGetData()
            if (data != null) {
                val contact = data as Theft2
                binding.subtitleText.text = contact.theftUrl
                // The listener is replaced on every data emission, so a click always acts on the
                // latest contact.
                binding.toolbarRow.setOnClickListener(ContactClickListener(1, this, contact))
            }
        }

        // Configure RecyclerView
        val flowItemAdapter = adapterLazy.value
        binding.listView.run {
            this.adapter = flowItemAdapter as RecyclerView.Adapter<*>
            // Horizontal and not reversed, so articles scroll left to right in list order.
            layoutManager = LinearLayoutManager(
                this.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Spacing of 12 dp converted to pixels, with a colour resolved from a theme attribute
            // against the binding's root context.
            addItemDecoration(
                ItemDecorations.create(
                    getRootContext(binding),
                    Conversions.dpToPx(12),
                    color = ContextHelpers.themeColor(
                        2130968984,
                        getRootContext(binding)
                    ),
                    isHidden = AlwaysFalseIntPredicate.INSTANCE
                )
            )
            this.attach()
        }

        (adapterLazy.value as FastAdapter<ArticleDelegate>).onClickListener = FaqArticleClickHandler

        // Subscribe to articles
        val articlesData = liveDataWithContext(block = TheftFaqContinuation())
        val articleObservers = arrayOf<StateObserver>()
        val articlesOwner = if (isFragment) (lifecycleOwner as Fragment).viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(articlesData, articlesOwner) { state ->
            for (observer in articleObservers) {
                observer.update(state)
            }
            val data = state.tryGetData()
            if (data != null) {
                val articles = data as List<*>
                // Each emission wraps every element in an ArticleDelegate and diffs the result
                // into itemList. An element that is not an Article2 throws ClassCastException
                // inside map.
                FastAdapterDiffUtil.set(itemList, articles.map { ArticleDelegate(it as Article2) })
            }
        }

        // Latest alert
        val alertsData = AlertsFlow(TheftStatusRepository.alerts.asFlow()).toStateLiveData()
        val alertObservers = arrayOf<StateObserver>()
        val alertsOwner = if (isFragment) (lifecycleOwner as Fragment).viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(alertsData, alertsOwner) { state ->
            for (observer in alertObservers) {
                observer.update(state)
            }
            val data = state.tryGetData()
            if (data != null) {
                val alerts = data as List<*>
                // Example: an empty list hides the caption and sets its text to null; a list of
                // two alerts shows the caption with the first alert's message only.
                binding.captionText.visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
                val alert = alerts.firstOrNull() as MapAlert?
                binding.captionText.text = alert?.message()
            }
        }
    }
}
