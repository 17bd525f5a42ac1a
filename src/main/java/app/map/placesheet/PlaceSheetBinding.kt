/*
 * Holds an image frame binding as its only exposed property.
 */
package app.map.placesheet

import app.ui.binding.ImageFrameBinding2

class PlaceSheetBinding(val binding: ImageFrameBinding2)
