/*
 * Drives a bottom sheet that asks the user to confirm a bike reset and then starts it.
 * showResetScreen fills in the sheet's header image, title and subtitle, and installs a confirm
 * button whose ResetSheetAction (branch 0) launches a Bluetooth permission request through
 * activityLauncher. The result comes back to onActivityResult. If any permission was denied it
 * shows an error banner; otherwise startLocked turns the button into a spinner and asks
 * bikeResetViewModel to begin the reset. activityLauncher is registered while the class is
 * constructed, because ComponentActivity only accepts result registrations before it is started.
 */
package app.dispatch3

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.doOnNextLayout
import app.assets.AssetReference
import app.assets.AssetUrls
import app.core2.AppHolder
import app.cybenia.PairingController
import app.cybenia.PairingViewModel
import app.model.TrackRegistry
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.app.R
import bike.cowboy.app.databinding.SheetResetHeaderBinding
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.cowboy.coreui.views.BottomSheetView
import bike.reset.ResetStatusViewModel
import coil.load
import permissions.MultiplePermissionContract
import ui.view.layoutInflater

internal class BikeResetSheet(
	val activity: ComponentActivity,
	val bottomSheet: BottomSheetView,
	val snickersInstanciator: SnickersPresenter,
	val bikeResetViewModel: BikeResetViewModel,
	bikeViewModel: ResetStatusViewModel,
	lockViewModel: PairingViewModel) {

	val activityLauncher = activity.registerForActivityResult(
		MultiplePermissionContract(),
		::onActivityResult
	)
	/**
	 * ResetSheetAction uses this to call checkAndConnect when the Bluetooth adapter is off, so it
	 * is built up front from the bike state LiveData and the pairing view model.
	 */
	val lockHandler = PairingController(
		activity,
		null,
		snickersInstanciator,
		bikeViewModel.bikeStateLiveData(),
		lockViewModel)

	/**
	 * The button is re-enabled before the yes-reset action is attached, and ResetSheetAction's
	 * non-zero branch calls this to restore the confirm step.
	 */
	fun showConfirmButton() {
		val bottomSheet = bottomSheet
		bottomSheet.primaryButton.button.isEnabled = true
		bottomSheet.setPrimaryButton(bottomSheet.context.getString(R.string.yes_reset),
			ResetSheetAction(this, RESET_BRANCH))
	}
	fun showResetScreen() {
		TrackRegistry.setTrack(null, "screenview.reset")
		bottomSheet.reset()
		val view: View = bottomSheet.layoutInflater.inflate(R.layout.sheet_reset_header, null)
		val binding = SheetResetHeaderBinding.bind(view)
		val coverAssetUrl = AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("reset-cover.webp"))
		binding.img.load(coverAssetUrl) { }
		bottomSheet.apply {
			header = binding.root
			handleVisible = false
			title = AppHolder.context.getString(R.string.reset_your_bike)
			subtitle = AppHolder.context.getString(R.string.reset_important)
			collapse()
			this.expand()
		}
		showConfirmButton()
	}

	private fun onActivityResult(resultsMap: Map<String, Boolean>) {
		// Stops the loading state before branching, so the button leaves it whether or not
		// permissions were granted.
		bottomSheet.primaryButton.stopLoading()
		// Only denied entries survive the filter. For example, {SCAN=true, CONNECT=false} leaves
		// {CONNECT=false}, which is non-empty, so the error banner shows and the reset does not
		// start. An empty result map passes straight through to startLocked.
		if (!resultsMap.filter { notGranted -> !notGranted.value }
				.isNullOrEmpty()) {
			val failture = SnickersFactory.createErrorWithText(bottomSheet.context,
					bottomSheet.context.getString(R.string.explain_bluetooth_permission_required),
				"deny_bluetooth_beldeno")
			snickersInstanciator.show(failture)
			return
		}
		startLocked()
	}

	private fun startLocked() {
		// The block runs once, after the button's next layout pass. It switches the button to the
		// resetting label with a spinner, refreshes the sheet, and only then starts the reset in
		// the view model.
		bottomSheet.primaryButton.button.doOnNextLayout {
			val appContext = AppHolder.context
			bottomSheet.primaryButton.mutationStateIcon(
				appContext.getString(R.string.resetting_bike),
				bottomSheet.context.getDrawable(R.drawable.spinner))
			bottomSheet.updateSheetState()
			bikeResetViewModel.initBikeReset()
		}
	}

	companion object {
		const val RESET_BRANCH = 0
	}
}
