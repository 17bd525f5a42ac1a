/*
 * Handles selection of the shown service. With an appointment it opens ServiceRequestActivity.
 * Otherwise it records the package on the host's view model and forwards it to handleServiceClick,
 * behind a confirmation dialog for maintenance services.
 */
package servicedetail

import android.content.Intent
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import app.core2.AppHolder
import datastore.isTrue
import com.afollestad.materialdialogs.MaterialDialog
import bike.cowboy.app.R.string as StringResources
import servicelist.ServiceListHost
import ui.view.rootContext

class ServicePackageSelector(
	private val renderer: ServiceDetailRenderer,
	private val fragment: ServiceDetailFragment,
) : () -> Unit {
	override fun invoke() {
		val renderer = renderer
		val fragment = fragment
		// isCollapsed mirrors service.hasAppointment.
		if (renderer.isCollapsed.isTrue()) {
			val context = fragment.binding.rootContext
			val args = ServiceRequestActivity.Args()
			val intent = Intent(AppHolder.context, ServiceRequestActivity::class.java)
			intent.putExtra("args", args)
			context.startActivity(intent)
			return
		}
		// If the host activity is not a ServiceListHost, the call ends silently.
		val activity = fragment.requireActivity() as? ServiceListHost ?: return
		// The package is stored on the view model before either branch runs, so it is already set
		// when handleServiceClick runs.
		val service = renderer.model.service
		(activity as ServiceListActivity).serviceRequestVM.selectedServicePackage = service
		// Maintenance packages go through a confirmation dialog first
		if (service.type == "maintenance") {
			val host = activity
			val sref = service
			MaterialDialog(host).apply {
				negativeButton(StringResources.cby_common_cancel)
				title(res = A_2.k(StringResources.cby_common_ok, this, null, 6, 2131952924))
				// The cancel button has no callback, so only the positive button calls
				// handleServiceClick.
				positiveButton(A_2.j(2131952923, this, null, 6, 2131952379)) { host.handleServiceClick(sref) }
				show()
			}
		} else {
			activity.handleServiceClick(service)
		}
	}
}
