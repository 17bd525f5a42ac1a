package app.orders

import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.repair.data.Order
import app.ui.rows.CellItemModel
import app.ui.rows.CellLineItem

/**
 * All text is resolved once, at construction, from the application context. It stays as it is
 * until a new renderer is built.
 */
internal class OrderRenderer(
    serviceRequestOrder: Order,
) {
    val title: String = AppHolder.context.getString(2131953181)
    val orderId = serviceRequestOrder.link

    /**
     * The rows keep a fixed order: order id, total, payment method, date. The date uses
     * DATETIME_SHORT.
     */
    val details = listOf(
        CellLineItem(
            CellItemModel(
                label = AppHolder.context.getString(2131953175),
                value = serviceRequestOrder.id.toString()
            )
        ),
        CellLineItem(
            CellItemModel(
                label = AppHolder.context.getString(2131953180),
                value = serviceRequestOrder.total
            )
        ),
        CellLineItem(
            CellItemModel(
                label = AppHolder.context.getString(2131953178),
                value = serviceRequestOrder.paymentMethod.orEmpty()
            )
        ),
        CellLineItem(
            CellItemModel(
                label = AppHolder.context.getString(2131953176),
                value = DateTimeText.formatDate(serviceRequestOrder.date, DateStyle.DATETIME_SHORT)
            )
        ),
    )
}
