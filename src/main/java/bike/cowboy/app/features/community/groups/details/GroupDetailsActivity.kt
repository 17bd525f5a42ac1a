/*
 * Hosts the group details screen and decides where the group comes from, based on the parcelled
 * Args. If a full group is passed, the details fragment is shown at once. If only a group id or an
 * invitation code is passed, the group is fetched from the repository API, mapped, and turned into
 * LiveData by the view model, and an applier reacts to the result. Back presses pop the fragment
 * back stack. The binding is inflated lazily, and its first access also sets the content view.
 */
package bike.cowboy.app.features.community.groups.details

import bike.cowboy.coreui.toLiveData
import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import app.fragment.ParcelableArgs
import app.group.GroupViewModel
import app.group.ResultMapper
import app.groups.ActivityArgsLoader
import app.groups.ActivityComponentsFactory
import app.groups.ActivityHost
import app.groups.FragmentsUpdater
import app.groups.GroupDataApplier
import app.groups.GroupStateApplier
import app.groups2.GroupRenderer
import app.model.TrackRegistry
import app.navigation2.BackInterceptor
import app.profile3.GroupRepository
import app.profile3.TripsResponseMapper
import app.ui.binding.ActivityContainerBinding
import bike.cowboy.app.R
import groups.Group2
import extensions.putArgs
import livedata.observeState as observeWith
import io.sentry.util.F
import io.sentry.util.ContextHelpers.themeColor
import kotlinx.parcelize.Parcelize
import app.state.StateHandler
import app.dialog3.DialogManager
import app.state.StateObserver
import ui.view.hideKeyboard

class GroupDetailsActivity :
  HelpActivity(),
  BackInterceptor,
  ActivityHost {
  private val viewModel: GroupViewModel by viewModels()

  /**
   * Resolved on first access, which happens in onCreate after super.onCreate.
   */
  val args: Args by lazy(ActivityArgsLoader(this))

  /**
   * Handed to both remote-load appliers in onCreate.
   */
  private val stateHandler by lazy(ActivityComponentsFactory(this, 1))
  val dialogManager: DialogManager by lazy { ActivityComponentsFactory(this, 0)() as DialogManager }

  // Inflates the layout and sets it as the content view on first access
  val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityContainerBinding.inflate(layoutInflater).also { setContentView(it.root) }
  }

  /**
   * popBackStack only queues the pop, so the count read afterwards is still the count from before
   * it. With one entry, this returns true.
   */
  override fun interceptBack(): Boolean {
    binding.contentLayout.hideKeyboard()
    supportFragmentManager.popBackStack()
    return supportFragmentManager.backStackEntryCount != 0
  }

  /**
   * The group and the invitation code from the activity args go into the fragment's own Args. The
   * group's id is then observed so that later updates reach the fragments.
   */
  fun showGroup(renderer: GroupRenderer) {
    val fragment = GroupDetailsFragment()
    fragment.putArgs(GroupDetailsFragment.Args(renderer.group, args.invitationCode))

    supportFragmentManager.F(binding.fragmentContainer.id, fragment, false)

    viewModel.observeGroup(renderer.groupId).observeWith(this, FragmentsUpdater(arrayOf<StateObserver>(), this))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    GroupDetailsArgsProvider(this)

    TrackRegistry.setTrack(this, "screenview.groups.detail")

    // The first non-null source wins: a group beats a group id, which beats an invitation code.
    // For example, groupId 5 together with a code fetches group 5 and skips the preview.
    if (args.group != null) {
      val g = args.group as Group2

      showGroup(GroupRenderer(g))
    } else if (args.groupId != null) {
      val single = GroupRepository.api()
        .getGroup(args.groupId!!)
        .map(TripsResponseMapper.group)
        .map(ResultMapper.wrapEntry)
      viewModel
        .toLiveData(single, null, null)
        .observeWith(this, GroupDataApplier(arrayOf<StateObserver>(stateHandler as StateHandler), this))
    } else if (args.invitationCode != null) {
      val invitationCode = args.invitationCode!!
      val single = GroupRepository.api()
        .previewInvitation(invitationCode)
        .map(TripsResponseMapper.sharedGroup)
        .map(ResultMapper.wrapResult)
      viewModel
        .toLiveData(single, null, null)
        .observeWith(this, GroupStateApplier(arrayOf<StateObserver>(stateHandler as StateHandler), this))
    } else {
      // finish() returns normally, so the status bar and keyboard steps below still run.
      finish()
    }

    window.statusBarColor = themeColor(R.attr.background, this)

    // In every branch except the one with a group in the args, this is the first binding access,
    // so the layout is inflated and set here.
    binding.contentLayout.hideKeyboard()
  }

  /**
   * onCreate expects at least one non-null field and closes the screen when all three are null.
   */
  @Parcelize data class Args(val group: Group2?, val groupId: Int?, val invitationCode: String?) : ParcelableArgs
}
