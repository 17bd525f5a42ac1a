/*
 * Maps a ReturnShipment to its two links plus one ReturnItemRenderer per return item, keeping
 * their order.
 */
package app.returns.ui

import app.repair.data.ReturnShipment

class ReturnShipmentRenderer(returnShipment: ReturnShipment) {
    val url: String = returnShipment.returnLabelLink
    val trackingUrl: String = returnShipment.collectionPointLink
    val items = returnShipment.returnItems.map { ReturnItemRenderer(it) }
}
