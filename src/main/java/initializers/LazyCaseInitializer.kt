package initializers

import app.care.servicerequest.ServiceRequestScreen
import app.care.servicerequest.ServiceRequestStatusBinder
import app.ui.binding.TextPairBinding2

/**
 * Builds the lazily created state of the service request screen on first use. Kind 10, the only
 * one the screen asks for, is the binder of the request's status label, whose view serves as both
 * fields of the pair.
 */
class LazyCaseInitializer(private val screen: ServiceRequestScreen, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        ServiceRequestStatusBinder(TextPairBinding2(screen.binding.statusText, screen.binding.statusText))
}
