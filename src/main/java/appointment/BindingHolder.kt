/*
 * Wraps the reschedule-appointment binding unchanged so it can serve as a Coordinator.
 */
package appointment

import app.ui.binding.CbyFragmentCmsRescheduleAppointmentBinding
import app.ui.kit.Coordinator

class BindingHolder(val binding: CbyFragmentCmsRescheduleAppointmentBinding) : Coordinator
