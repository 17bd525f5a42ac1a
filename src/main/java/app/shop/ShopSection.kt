/*
 * Drives one horizontal shop strip, either accessories or spare parts, inside a header binding. At
 * construction it sets up the title bar and subscribes to the view model's load for this type. It
 * also wires the recycler to a combined adapter: the first list holds product cards and the second
 * holds a trailing show-all link card. Each state update swaps placeholders for loaded cards and
 * toggles the error, recycler and button visibility. Clicks log an event named for the type to
 * each registered listener, then open a web URL.
 */
package app.shop

import bike.cowboy.app.R
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.AppHolder
import app.groups.picture.ClickHandler
import app.model.ListSource
import app.model.TrackRegistry
import app.ui.binding.HeaderBinding
import com.mikepenz.fastadapter.items.BaseItem
import app.ui.kit.ItemDecorations
import app.ui.rows.TitleCoordinator
import app.ui.widgets.attach
import bike.cowboy.coreui.State
import io.sentry.util.ContextHelpers
import io.sentry.vendor.DensityUtils
import app.click.ItemList
import com.mikepenz.fastadapter.FastAdapter as MultiAdapter
import livedata.observeState
import app.state.StateObserver
import ui.view.getRootContext

class ShopSection(
    fragment: Fragment,
    val type: AccessoriesType,
    viewModel: ShopViewModel,
    val binding: HeaderBinding,
) {

    /**
     * Holds the product cards, or two placeholder cards while loading.
     */
    private val firstAdapter = ItemList()
    /**
     * Holds the single link card after a successful load; being the second list, it comes after
     * the products.
     */
    private val secondAdapter = ItemList()

    /**
     * Sends the show-all event named for this section's type, with the list source label, to every
     * listener. It then opens the URL from the application context, which is why the intent gets
     * NEW_TASK.
     */
    fun openShopUrl(url: String, listType: ListSource) {
        when (type) {
            AccessoriesType.ACCESSORIES -> for (listener in TrackRegistry.listeners) {
                listener.trackEvent("action.accessories_shop.show_all", Pair("type", listType.label))
            }
            AccessoriesType.SPARE_PARTS -> for (listener in TrackRegistry.listeners) {
                listener.trackEvent("action.spare_parts_shop.show_all", Pair("type", listType.label))
            }
        }
        AppHolder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }

    /**
     * The title bar coordinator is created on first use, which happens at the start of the init
     * block.
     */
    private val lazyLoader = lazy {
        TitleCoordinator(binding.titleBar)
    }

    private val loader get() = lazyLoader.value

    init {
        val fastAdapter = MultiAdapter.with(arrayListOf(firstAdapter, secondAdapter))

        loader.binding.button.setText(R.string.cby_common_show_all)
        when (type) {
            AccessoriesType.ACCESSORIES -> loader.setNoteText(R.string.cby_bike_accessories_description)
            AccessoriesType.SPARE_PARTS -> loader.setNoteText(R.string.cby_bike_accessories_spare_parts_description)
        }

        val observers = arrayOf<StateObserver>()
        viewModel.loadItems(type).observeState(fragment.viewLifecycleOwner) { state ->
            observers.forEach { observer -> observer.onState(state) }
            // When tryGetData yields no pair, any state other than loading hides the recycler and
            // the show-all button.
            val response = state.tryGetData<Pair<String, List<AccessoryData>?>>()
            binding.errorState.root.isVisible = state is State.Error

            // Loading replaces only the product list with two placeholders; the link card and the
            // visibility flags keep their previous values.
            if (state is State.Loading) {
                firstAdapter.setItems(arrayListOf<BaseItem<*>>(AccessoryModel(null), AccessoryModel(null)), false)
            } else {
                loader.binding.button.isVisible = response != null
                binding.recycler.isVisible = response != null
                if (response != null) {
                    // A null variant list yields an empty product list, but the link card is still
                    // added.
                    firstAdapter.setItems(ArrayList<BaseItem<*>>(response.second?.map { AccessoryModel(it) } ?: emptyList()), false)
                    secondAdapter.setItems(arrayListOf<BaseItem<*>>(UrlItem(response.first)), false)
                    // The header action uses the shop URL from the response, so it is set only
                    // once data arrives.
                    loader.setActionButton(R.string.cby_common_show_all, ClickHandler(ClickHandler.OPEN_SHOP_HEADER, this, Pair(type, response.first)))
                }

            }
        }

        binding.recycler.attach()
        binding.recycler.layoutManager = LinearLayoutManager(binding.getRootContext(), LinearLayoutManager.HORIZONTAL, false)

        // Rank is the adapter position. Placeholder cards have no accessory, so tapping one does
        // nothing. Returning true marks every click as consumed.
        fastAdapter.onClickListener = { _, _, item, position ->
            when (item) {
                is AccessoryModel -> {
                    val accessory = item.item
                    if (accessory != null) {
                        val handleValue = accessory.handle
                        when (type) {
                            AccessoriesType.ACCESSORIES -> for (listener in TrackRegistry.listeners) {
                                listener.trackEvent("action.accessories_shop.tap", Pair("product_handle", handleValue), Pair("rank", position))
                            }
                            AccessoriesType.SPARE_PARTS -> for (listener in TrackRegistry.listeners) {
                                listener.trackEvent("action.spare_parts_shop.tap", Pair("product_handle", handleValue), Pair("rank", position))
                            }
                        }
                        // Opens the variant page of the tapped accessory, with NEW_TASK because
                        // the application context starts it.
                        AppHolder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(accessory.productVariantUrl)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }
                }

                is UrlItem -> {
                    openShopUrl(item.url, ListSource.LIST)
                }
            }
            true
        }

        // Spaces the cards 4 dp apart with the subtle border color, passing the predicate that is
        // false for every position.
        binding.recycler.addItemDecoration(
            ItemDecorations.create(
                binding.recycler.context,
                DensityUtils.dpToPx(4),
                0,
                ContextHelpers.themeColor(R.attr.cby_colorBorderSubtle, binding.recycler.context),
                NeverVisiblePredicate.instance,
            )
        )
        binding.recycler.adapter = fastAdapter
        when (type) {
            AccessoriesType.ACCESSORIES -> with(TitleCoordinator) { loader.setTitle(R.string.cby_bike_accessories_title) }
            AccessoriesType.SPARE_PARTS -> with(TitleCoordinator) { loader.setTitle(R.string.cby_bike_accessories_spare_parts_title) }
        }

    }
}
