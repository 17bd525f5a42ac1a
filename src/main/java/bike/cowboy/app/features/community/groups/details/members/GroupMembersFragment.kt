/*
 * Shows a group's members in a paged list: each page is requested from GroupViewModel through
 * loadMembers, and its result is observed for the lifetime of the view. The recycler's scroll
 * listener, the first load in onViewCreated and the message bar's action all go through
 * loadMembers, with the bar's action and the first load starting at page 0. positionResults are
 * handed to MembersStateHandler. Each page's result is rendered by errorSection, which shows
 * messages through the snackbar host.
 */
package bike.cowboy.app.features.community.groups.details.members

import analytics.setTrack as track
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.ParcelableArgs
import ktx.fragmentArgs as arg
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentGroupMembersBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import viewbinding.viewBinding
import app.group.GroupViewModel
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlinx.parcelize.Parcelize
import livedata.observeState as observeWith
import memberlist.PagingScrollListener
import app.community.members.MembersStateHandler
import app.community.members.MemberTapHandler
import app.community.members.StickyHeaderDecoration
import snackbar.SnackbarHost
import states.ErrorStateView
import states.ListStateView
import app.state.StateObserver
import app.ui.kit.ItemDecorations
import ui.view.rootContext

class GroupMembersFragment : Fragment(R.layout.cby_fragment_group_members) {

  val binding by viewBinding(CbyFragmentGroupMembersBinding::bind)
  private val viewModel: GroupViewModel by viewModels()

  /**
   * Lazy because loadingAdapter is declared further down; an eager initializer would run before
   * that field is assigned and receive null.
   */
  val loadingSection by lazy { ListStateView(loadingAdapter) }

  /**
   * Lazy because the binding can only be read once the view exists, so the host is first built
   * when it is used after onViewCreated.
   */
  val snackbarHost by lazy { SnackbarHost(binding) }

  val errorSection by lazy { ErrorStateView(snackbarHost) }

  /**
   * The adapter order sets row order: content rows come first and loading rows follow them at the
   * end of the list.
   */
  val contentAdapter = ItemAdapter<GenericItem>()
  val loadingAdapter = ItemAdapter<GenericItem>()

  private val adapter = FastAdapter.with(listOf(contentAdapter, loadingAdapter)).apply {
    // A member's row opens the member's profile.
    onClickListener = MemberTapHandler(this@GroupMembersFragment)
  }

  /**
   * Holds the id of the group whose members are loaded on every page request.
   */
  private val args by arg<Args>()

  /**
   * The listener passes the page number it wants to loadMembers, so paging goes through the same
   * path as the first load.
   */
  private val scrollListener by lazy {
    PagingScrollListener { page -> loadMembers(page) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    track("screenview.groups.members")
    binding.competitorRecycler.run {
      adapter = this@GroupMembersFragment.adapter
      layoutManager = LinearLayoutManager(context)
      // A 1 dp theme-coloured divider, inset 24 dp from the start and shown under every row.
      addItemDecoration(
        ItemDecorations.create(
          context = requireActivity(),
          size = Conversions.dpToPx(1),
          insetStart = Conversions.dpToPx(24),
          color = ContextHelpers.themeColor(R.attr.colorDivider, requireContext()),
          isHidden = { false }
        )
      )
      addOnScrollListener(scrollListener)
      val context = requireContext()
      addItemDecoration(StickyHeaderDecoration(context, contentAdapter))
    }
    // This array is empty, so results here only add each page's rows to contentAdapter; per-page
    // states are rendered in loadMembers.
    val states = emptyArray<StateObserver>()
    viewModel.positionResults.observeWith(viewLifecycleOwner, MembersStateHandler(states, this))
    loadMembers(0)
    val messageBar = snackbarHost.messageBar
    messageBar.setAction(messageBar.binding.rootContext.getString(R.string.members_empty)) { loadMembers(0) }
  }

  /**
   * Requests one page of members for the group in the arguments. Observing with viewLifecycleOwner
   * ends the observation when the view is destroyed.
   */
  fun loadMembers(page: Int) {
    val data = viewModel.loadCompetitors(args.groupId, page)
    // Each call observes the view model's results again, so errorSection renders the state of
    // every requested page.
    data.observeWith(viewLifecycleOwner) { result -> errorSection.render(result) }
  }

  /**
   * Passed in the fragment's arguments as a parcel.
   */
  @Parcelize
  data class Args(val groupId: Int) : ParcelableArgs
}
