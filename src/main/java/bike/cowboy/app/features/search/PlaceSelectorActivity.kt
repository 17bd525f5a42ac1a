/*
 * Lets the user pick a place, optionally to replace an existing one, and returns it through the
 * Contract companion. onCreate sets up the toolbar, puts the recents in the fragment container and
 * wires the address field. Both the editor action and a text watcher lead to search, whose state
 * goes to a StateObserverList of the toolbar and content views. A pick arrives through results or
 * suggestions and finishes the activity with the original and picked places in the result intent.
 */
package bike.cowboy.app.features.search

import app.model.TrackRegistry.setTrack as trackScreen
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.fragment.ParcelableArgs
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import bike.cowboy.business.models.Place
import app.core2.AppHolder
import bike.cowboy.app.databinding.PlaceSelectorBinding
import app.search.placeui.PlaceSearchFactory
import app.search.placeui.PlaceSearchTextWatcher
import livedata.observeState as observeWith
import extensions.withArgs
import kotlinx.parcelize.Parcelize
import location.LocationToggleViewModel
import location.LocationPermissionManager
import app.dialog3.DialogManager
import places.render.RecentsPlaceFragment
import states.StateObserverList
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController

class PlaceSelectorActivity : HelpActivity() {
  @Parcelize
  data class Args(val place: Place?) : ParcelableArgs

  /**
   * Each call observes a new LiveData with this activity as owner. The search is location-bound,
   * with offline set, so the request carries 1.
   */
  fun search(query: String) {
    placeSearchViewModel.searchLive(query, true).observeWith(this, stateHandler)
  }

  // Inflated on first use, which also installs it as the content view.
  val binding by lazy(LazyThreadSafetyMode.NONE) {
    PlaceSelectorBinding.inflate(layoutInflater).also { setContentView(it.root) }
  }
  private val placeSearchViewModel by viewModels<PlaceSearchViewModel>()
  /**
   * Read from the "args" extra that createIntent writes; a missing extra throws here.
   */
  private val args: Args by lazy { intent.getParcelableExtra<Args>("args")!! }
  /** The lazies that PlaceSearchFactory reads back for the search states. */
  internal val locationToggleViewModelDelegate = viewModels<LocationToggleViewModel>()
  private val locationViewModel by locationToggleViewModelDelegate
  /**
   * Built on first read; the cast throws ClassCastException if the factory returns another type.
   */
  internal val dialogManagerDelegate = lazy { PlaceSearchFactory(this, 0)() as DialogManager }
  internal val locationRequestHelperDelegate = lazy { PlaceSearchFactory(this, 1)() as LocationPermissionManager }
  private val toolbarView by PlaceSearchFactory.lifecycleAware(this) { binding.toolbar }
  private val contentView by PlaceSearchFactory.lifecycleAware(this) { binding.cell }
  /**
   * Combines toolbar and content so one state update reaches both views.
   */
  private val stateHandler by PlaceSearchFactory.lifecycleAware(this) {
    StateObserverList(toolbarView, contentView)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    trackScreen(this, "screenview.places.add_favorite")
    // This is the first read of binding, which inflates the layout and sets it as the content view
    // before any other view is touched.
    ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, activity = this)
    // The first result, a tapped (suggestions) or long-pressed (results) place, closes the screen.
    // The extra keys must match the ones parseResult reads back.
    val pick = Observer<PlaceSearchViewModel.Result> {
      val intent = Intent()
      // args.place is the place being replaced and may be null when the picker was opened without
      // one.
      intent.putExtra("extra_place", args.place)
      intent.putExtra("result_place", it.place)
      setResult(RESULT_OK, intent)
      finish()
    }
    // Both sources share one observer, so either kind of pick ends the screen the same way.
    placeSearchViewModel.results.observe(this, pick)
    placeSearchViewModel.suggestions.observe(this, pick)
    supportFragmentManager.commit {
      replace(
          R.id.fragment_container,
          RecentsPlaceFragment().apply { withArgs(RecentsPlaceFragment.Args(true)) }
      )
    }
    // Returning true marks the editor action as handled, so the keyboard's action key runs search
    // with the current text.
    binding.addressInput.setOnEditorActionListener { textView, _, _ ->
      search(textView.text.toString())
      true
    }
    // Searches on every text change and shows the results; an empty field shows the recents again.
    binding.addressInput.addTextChangedListener(PlaceSearchTextWatcher(this))
  }

  /**
   * The input is the place to replace, or null. The output is the pair of that original and the
   * picked place, or null when the picker is cancelled.
   */
  companion object Contract : ActivityResultContract<Place?, Pair<Place?, Place>?>() {
    // The intent is built on the application context, not the one passed in.
    override fun createIntent(context: Context, input: Place?): Intent {
      val args = Args(input)
      return Intent(AppHolder.context, PlaceSelectorActivity::class.java).putExtra("args", args)
    }

    /**
     * Only RESULT_OK with an intent yields a pair; a missing result_place extra throws instead of
     * returning null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Place?, Place>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
          val result: Place = intent.getParcelableExtra("result_place")!!
          val original: Place? = intent.getParcelableExtra("extra_place")
          original to result
        } else {
          null
        }
  }
}
