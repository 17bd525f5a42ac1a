/*
 * Sets up a group's members section as soon as it is constructed. It attaches a vertical list to
 * one item adapter, gives rows a click handler, adds a 1 dp divider inset 24 dp and fills in the
 * section's title row.
 */
package bike.cowboy.app.features.community.groups.details.members

import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.app.R
import bike.cowboy.app.databinding.GroupMembersSectionBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import app.community.members.MemberClickHandler
import app.ui.rows.TitleCoordinator
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import ui.view.rootContext

class MembersController(private val binding: GroupMembersSectionBinding) : Coordinator {

  private val memberAdapter = ItemAdapter<GenericItem>()

  /**
   * Lazy, so the title row is wrapped only when the init block first uses it.
   */
  private val statusView by lazy { TitleCoordinator(binding.titleRow) }

  init {
    val adapter = FastAdapter.with(memberAdapter).apply {
      onClickListener = MemberClickHandler(this@MembersController)
    }
    // Vertical and not reversed, so members run from top to bottom.
    val layoutManager = LinearLayoutManager(binding.rootContext, LinearLayoutManager.VERTICAL, false)
    binding.memberRecycler.run {
      setLayoutManager(layoutManager)
      setAdapter(adapter)
      addItemDecoration(
        ItemDecorations.create(
          context = binding.rootContext,
          size = Conversions.dpToPx(1),
          insetStart = Conversions.dpToPx(24),
          color = ContextHelpers.themeColor(R.attr.colorDivider, binding.rootContext),
          isHidden = { false }
        )
      )
    }
    // The title and body texts are set once here.
    statusView.setTitle(R.string.members_title)
    statusView.binding.body.setText(R.string.members_error_profile)
  }
}
