package infocard

import app.ui.binding.InfoCardBinding
import app.ui.kit.Coordinator

/**
 * Coordinator for the info card binding.
 */
internal class InfoCardCoordinator(
  val binding: InfoCardBinding
) : Coordinator
