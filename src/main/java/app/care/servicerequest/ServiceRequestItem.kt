package app.care.servicerequest

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A row of the service request list: the request's summary, its title and when it was last
 * updated.
 */
class ServiceRequestItem(val renderer: ServiceRequestRenderer) : AbstractItem<ServiceRequestItem.ViewHolder>() {
    override val type: Int = R.id.service_request_list_item

    override val layoutRes: Int = R.layout.service_request_list_item

    override var identifier: Long = renderer.request.id.toLong()

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.summaryText.text = renderer.summary
        holder.titleText.text = renderer.request.title
        holder.updatedText.text = renderer.createdLabel
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val summaryText: TextView = ViewCompat.requireViewById(view, R.id.summary_text)
        val titleText: TextView = ViewCompat.requireViewById(view, R.id.title_text)
        val updatedText: TextView = ViewCompat.requireViewById(view, R.id.updated_text)
    }
}

/**
 * A tap on a row opens that request's details in the host activity, on the back stack so that
 * back returns to the list. [adapters] are the list's adapters the item was found in.
 */
internal fun ServiceRequestListFragment.handleRequestClick(
    item: ServiceRequestItem,
    adapters: List<com.mikepenz.fastadapter.adapters.ItemAdapter<*>>,
): Boolean {
    val activity = requireActivity() as bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
    activity.showServiceRequest(item.renderer.request, addToBackStack = true)
    return true
}
