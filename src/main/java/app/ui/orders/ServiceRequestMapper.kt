/*
 * Derives a title and OrderItem rows from a service request's getReadyItems, numbering the rows as
 * "1.", "2." and so on. Both are null when getReadyItems is null.
 */
package app.ui.orders

import app.repair.data.GetReady
import app.repair.data.ServiceRequest as ServiceRequest2

class ServiceRequestMapper(serviceRequest: ServiceRequest2) {
    val title: String?
    val items: ArrayList<OrderItem>?

    init {
        val readyItems: GetReady? = serviceRequest.getReadyItems
        title = readyItems?.title
        // Items are numbered from 1
        items = readyItems?.listItems?.mapIndexed { index, readyItem ->
            OrderItem((index + 1).toString() + ".", readyItem.title, readyItem.text)
        }?.let(::ArrayList)
    }
}
