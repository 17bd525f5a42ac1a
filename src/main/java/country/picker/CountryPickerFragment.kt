/*
 * Shows every ISO country as a list the user can select from and search, with the given locale
 * pinned at the top and selected. newInstance stores the request key, the locale and the toolbar
 * flag as fragment arguments, and onViewCreated reads them to build the list. The item adapter
 * filters with CountryFilter, clicks go to ItemClickHandler, and typed search text goes to
 * SearchTextWatcher.
 */
package country.picker

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.FragmentArgument
import app.navigation2.HomeButtonStyle
import bike.cowboy.coreui.R
import app.navigation2.ToolbarController
import viewbinding.viewBinding
import app.screens.ItemClickHandler
import com.mikepenz.fastadapter.select.getSelectExtension
import java.util.Locale
import app.ui.kit.ItemDecorations

class CountryPickerFragment : Fragment(R.layout.cby_fragment_country_picker) {
    private val binding by viewBinding(CountryPickerBindFunction)
    var requestKey: String by FragmentArgument()
    private var locale: Locale by FragmentArgument()
    private var withToolbar: Boolean by FragmentArgument()
    internal val itemAdapter = ItemAdapter<CountryItem>()
    private val countryAdapter = FastAdapter.with(itemAdapter)
    val selectExtension = countryAdapter.getSelectExtension().apply { isSelectable = true }

    companion object {
        fun newInstance(locale: Locale, withToolbar: Boolean): CountryPickerFragment {
            return CountryPickerFragment().apply {
                // Every instance gets this same fixed key; only locale and withToolbar change from
                // call to call.
                requestKey = "REQUEST_KEY_COUNTY"
                this.locale = locale
                this.withToolbar = withToolbar
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up even when withToolbar is false; that flag only hides the app bar
        // further down.
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.ARROW,
            title = getString(R.string.cby_profile_country),
            activity = requireActivity()
        )
        val recyclerView = binding.recyclerView
        recyclerView.apply {
            adapter = countryAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ItemDecorations.create(
                    context = requireActivity(),
                    size = io.sentry.vendor.Conversions.dpToPx(24)
                )
            )
        }
        // Each ISO code becomes a locale with no language, and the given locale is moved to the
        // front. For example, with Locale("", "US") the list becomes US, AD, AE, and so on.
        val locales = Locale.getISOCountries().map { Locale("", it) }.toMutableList()
        locales.remove(locale)
        locales.add(0, locale)
        binding.appBarLayout.isVisible = withToolbar
        val itemList = locales.map { CountryItem(CountryRenderer(it)) }
        itemAdapter.set(itemList)
        itemAdapter.itemFilter.filterPredicate = CountryFilter
        // Position 0 holds the pinned locale, so it starts out selected.
        selectExtension.select(0)
        countryAdapter.onClickListener = { v, adapter, item, position -> ItemClickHandler(this, 5)(v, adapter, item, position) as Boolean }
        binding.searchView.addTextChangedListener(SearchTextWatcher(this))
    }
}
