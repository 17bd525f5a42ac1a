/*
 * Holds the explanation row's binding so the item can reach its views.
 */
package app.map.airquality

import app.ui.kit.Coordinator
import bike.cowboy.app.databinding.AirQualityExplanationItemBinding as AirQualityBinding

class AirQualityViewHolder(
    val binding: AirQualityBinding
) : Coordinator
