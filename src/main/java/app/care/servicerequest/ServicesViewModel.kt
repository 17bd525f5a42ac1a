package app.care.servicerequest

import androidx.lifecycle.ViewModel
import app.repair.data.ServicePackage
import bike.cowboy.business.models.Position
import io.reactivex.rxjava3.processors.BehaviorProcessor
import repair.ServiceStep
import java.util.Optional

/**
 * The service request being put together on the service list screen: the package picked, its
 * position, the answers given at each step, and the step to show next.
 */
class ServicesViewModel : ViewModel() {
    /** The package picked on the detail screen; its steps are walked in order. */
    var selectedServicePackage: ServicePackage? = null

    /** The package the request is built for; cleared once the request is created. */
    var service: ServicePackage?
        get() = selectedServicePackage
        set(value) {
            selectedServicePackage = value
        }

    val step: ServicePackage?
        get() = selectedServicePackage

    var position: Position? = null

    /** Answers keyed by step, a later answer for the same key replacing the earlier one. */
    val selectedAddresses = LinkedHashMap<String, String>()

    /** The answers as yes/no by key; an answer other than "true" counts as no. */
    val selected: Map<String, Boolean>
        get() = selectedAddresses.mapValues { it.value.toBoolean() }

    /** The next step to show; an empty value means every step is answered. */
    val selectionProcessor: BehaviorProcessor<Optional<ServiceStep>> = BehaviorProcessor.create()
}
