/*
 * Produces update-related objects chosen by mode. Mode 0 requests update info for the app's
 * package through the manager returned by Task.appUpdateManager(), mode 1 creates an
 * AppUpdateManager from AppHolder.context, and any other mode creates a new BehaviorProcessor.
 * Each invoke builds a fresh result, and the companion holds one factory per mode.
 */
package app.update2

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import android.util.Log
import app.core2.AppHolder
import com.google.android.play.core.install.InstallException
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlin.jvm.internal.Lambda

class UpdateTaskFactory(arity: Int, @JvmField val mode: Int) : Lambda<Any>(arity), () -> Any {
	override fun invoke(): Any = when (mode) {
		0 -> {
			val manager = Task.appUpdateManager() as Pg.g_2
			val packageName = manager.c.packageName
			val service = manager.a
			val connection = service.a
			// Without a service connection the request fails with error -9
			if (connection == null) {
				val logger = Pg.q_2.e
				// The failure is logged only when ERROR is loggable for the PlayCore tag; either
				// way the exception is passed to tc.a_2.E, and that call's result is returned.
				if (Log.isLoggable("PlayCore", Log.ERROR)) {
					Log.e("PlayCore", Qg.k_2.d(logger.a, "onError(%d)", -9))
				}
				tc.a_2.E(InstallException(-9))
			} else {
				Pg.q_2.e.c("requestUpdateInfo(%s)", packageName)
				val completion = Xf.j_2()
				// The same completion goes into both the request and the posted runnable, and its
				// a field is what the caller gets back.
				val request: Qg.l_2 = Pg.m_2(service, completion, packageName, completion)
				val runnable = Pg.m_2(connection, request.b, completion, request, 2)
				connection.a().post(runnable)
				completion.a
			}
		}
		
		1 -> {
			val context = AppHolder.context
			AppUpdateManagerFactory.create(context)
		}
		
		2 -> BehaviorProcessor.create<Any>()
		
		3 -> BehaviorProcessor.create<Any>()
		
		else -> BehaviorProcessor.create<Any>()
	}
	
	companion object {
		@JvmField
		val updateInfoTask: UpdateTaskFactory = UpdateTaskFactory(0, 0)
		
		@JvmField
		val appUpdateManagerProvider: UpdateTaskFactory = UpdateTaskFactory(0, 1)
		
		@JvmField
		val updateStateProcessor: UpdateTaskFactory = UpdateTaskFactory(0, 2)
		
		@JvmField
		val updateInfoProcessor: UpdateTaskFactory = UpdateTaskFactory(0, 3)
		
		/**
		 * Mode 4 has no branch of its own and falls to else, so it yields a BehaviorProcessor just
		 * like modes 2 and 3.
		 */
		@JvmField
		val installStateProcessor: UpdateTaskFactory = UpdateTaskFactory(0, 4)
	}
}
