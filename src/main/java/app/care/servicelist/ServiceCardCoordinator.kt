/*
 * A Coordinator that declares nothing but the ServiceCardBinding it is built with.
 */
package app.care.servicelist

import app.ui.binding.ServiceCardBinding
import app.ui.kit.Coordinator

internal class ServiceCardCoordinator(
    val binding: ServiceCardBinding
) : Coordinator
