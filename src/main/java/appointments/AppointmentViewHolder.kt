/*
 * Holds the AppointmentBinding that AppointmentItem fills; AppointmentItem creates it as its
 * Coordinator.
 */
package appointments

import app.ui.binding.AppointmentBinding
import app.ui.kit.Coordinator

class AppointmentViewHolder(
    val binding: AppointmentBinding
) : Coordinator
