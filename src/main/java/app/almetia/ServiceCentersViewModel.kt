package app.almetia

import androidx.lifecycle.ViewModel

/**
 * The service center map screen's view model. The centers themselves are loaded through
 * ServiceCenterLoader once the first location is known.
 */
class ServiceCentersViewModel : ViewModel()
