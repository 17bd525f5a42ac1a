package app.update2

import datastore.toOptional
import java.util.Optional
import kotlin.jvm.internal.Lambda

/**
 * Invoked once per update info result; it publishes to the availability stream and then the info
 * stream.
 */
class UpdateStateHandler(arity: Int) : Lambda<Unit>(arity), (Pg.a_2) -> Unit {
	override fun invoke(updateInfo: Pg.a_2) {
		// Availability 2 means an update can be offered
		val updateAvailable = updateInfo.b == 2
		// The availability flag is sent before the info, so a subscriber to both sees availability
		// first.
		Task.updateStateProcessor.value.onNext(updateAvailable)
		
		// Immediate when the info allows update type 0
		val isImmediate = updateInfo.a(Pg.c_2.c(0)) != null
		// An unavailable update sends an explicit empty value, so observers get a value replacing
		// any earlier Update.
		Task.updateInfoProcessor.value.onNext(
			if (updateAvailable)
				Update(updateInfo.a, updateInfo, isImmediate).toOptional()
			else
				Optional.empty()
		)
	}
	
	companion object {
		@JvmField
		val instance: UpdateStateHandler = UpdateStateHandler(1)
	}
}
