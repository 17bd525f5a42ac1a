/*
 * Outer list item that hosts a horizontal list of personal records. It inflates the recycler
 * binding and adds 8 dp spacing between cards. On each bind it replaces the inner list with one
 * RecordItem per record.
 */
package personalrecords

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.kit.BindingAdapter
import app.ui.kit.SpacingItemDecoration
import app.ui.widgets.attach
import bike.cowboy.app.R
import app.ui.binding.RecyclerItemBinding

class RecordListItem(val records: List<PersonalRecord>) : BindingAdapter<RecordListCoordinator, RecyclerItemBinding>() {
    override val layoutId get() = R.id.personal_records_list_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RecyclerItemBinding {
        val binding = RecyclerItemBinding.inflate(inflater, parent)

        val spacingDecoration =
            SpacingItemDecoration(spacing = io.sentry.vendor.Conversions.dpToPx(8))


        // The decoration and attach run at inflation, not in bindContent, so rebinding a recycled
        // view does not stack a second spacing decoration.
        binding.rootView.apply {
            addItemDecoration(spacingDecoration)
            this.attach()
        }

        return binding
    }

    override fun createCoordinator(binding: RecyclerItemBinding) =
        RecordListCoordinator(binding)

    override fun bindContent(
        coordinator: RecordListCoordinator,
        binding: RecyclerItemBinding,
        payloads: List<Any>
    ) {
        // Each bind builds fresh RecordItems from the current records.
        coordinator.items.setNewList(records.map { RecordItem(it) }, false)
    }
}
