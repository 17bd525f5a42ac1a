/*
 * Drives pairing a lock from an activity or a fragment. Credentials arrive on the credentials
 * LiveData and reach CredentialsObserver, which calls connectWithCredentials. From the device
 * state, ConnectionPermissionObserver and ConnectOrBindHandler either create a companion
 * association or call bindLock, whose pairDevice result reaches DisconnectObserver.
 * checkAndConnect instead prepares the lock and associates through ConnectedStateObserver and
 * ConnectObserver. macAddress and passkey are mutable state shared by these classes, and bindLock
 * and checkAndConnect need both to be set.
 */
package app.cybenia

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.companion2.CompanionAssociator
import app.companion2.CompanionManagerFactory
import app.core2.MacAddress
import app.bluetooth.prompt.BluetoothViewModel
import app.bluetooth.prompt.EnableBluetoothContract
import app.compose.MultiCaseLambda
import app.dispatch6.LambdaSwitch
import app.search.placeui.LiveDataObserver
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.coreui.State
import bike.cowboy.coreui.completableToLiveData
import datastore.isTrue
import datastore.requireReferent
import ui.selector.isAssociated
import livedata.currentData
import livedata.observeState
import permissions.BluetoothPermissions
import permissions.MultiplePermissionContract
import permissions.SinglePermissionContract
import app.state.StateObserver
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * When activity is null, fragment must be non-null or construction throws. The three launchers are
 * registered here, so the controller has to be built before the owner reaches STARTED, as
 * registerForActivityResult requires.
 */
class PairingController(
    activity: ComponentActivity?,
    fragment: Fragment?,
    val snickersInstanciator: SnickersPresenter,
    credentialsViewModel: LiveData<State<Credentials>>,
    val lockViewModel: PairingViewModel
) {
    /**
     * CredentialsObserver copies these into macAddress and passkey.
     */
    data class Credentials(val macAddress: MacAddress, val passkey: String)
    /**
     * Held weakly so the controller does not keep the activity reachable. With a fragment, its
     * host activity is stored.
     */
    val activityRef: WeakReference<ComponentActivity> = WeakReference(activity ?: fragment!!.requireActivity())
    /**
     * Created on first access, scoped to the held activity.
     */
    val viewModel = lazy(ViewModelInitializer(this))
    val permissionViewModel = lazy(LambdaSwitch(this, 28))
    val bondManager = lazy(CompanionManagerFactory(1, activity, fragment))
    /**
     * Cancelled on destroy and by DisconnectObserver. A cancelled Timer rejects new tasks.
     */
    var forceBindTimer = Timer("force_bind")
    /**
     * Requests the single Bluetooth permission. Each launcher's result goes to
     * ConnectionResultObserver with its own integer case.
     */
    val bluetoothLauncher =
        (activity as ActivityResultCaller? ?: fragment)!!.registerForActivityResult(SinglePermissionContract(), ConnectionResultObserver(this, 0) as ActivityResultCallback<Boolean>)
    /**
     * Requests the full Bluetooth permission set and is launched by
     * RequestBluetoothPermissionsAction.
     */
    val permissionLauncher =
        (activity as ActivityResultCaller? ?: fragment)!!.registerForActivityResult(MultiplePermissionContract(), ConnectionResultObserver(this, 1) as ActivityResultCallback<Map<String, Boolean>>)
    /**
     * Launched with EnableBluetoothContract.
     */
    val intentLauncher =
        (activity as ActivityResultCaller? ?: fragment)!!.registerForActivityResult(EnableBluetoothContract(), ConnectionResultObserver(this, 2) as ActivityResultCallback<Boolean>)

    /**
     * Set by CredentialsObserver and connectWithCredentials. bindLock and checkAndConnect use !!,
     * so both must be set before those run.
     */
    var passkey: String? = null
    var macAddress: MacAddress? = null
    var bindRequested = false
    var forceBindScheduled = false

    init {
        // The association callbacks are installed before any observation starts, so an association
        // begun later finds them in place.
        getBondManager().onAssociationSuccess = ConnectionEventHandler(this, 0)
        getBondManager().onAssociationFailure = MultiCaseLambda(this, 25)
        // Fragments are observed through their view lifecycle
        var owner: LifecycleOwner = activity ?: fragment!!
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        observeState(credentialsViewModel, owner, CredentialsObserver(emptyArray<StateObserver>(), this))
        // Cancelling on destroy stops the Timer's non-daemon thread from outliving the activity.
        activityRef.requireReferent().lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                forceBindTimer.cancel()
            }
        })
        lockViewModel.liveData.observe(owner, LiveDataObserver(ConnectionEventHandler(this, 1), 8))
    }

    /**
     * Stores the credentials, then removes every observer this owner has on the device LiveData,
     * so repeated calls do not stack ConnectionPermissionObserver instances.
     */
    fun connectWithCredentials(macAddress: MacAddress, passkey: String) {
        this.passkey = passkey
        this.macAddress = macAddress
        val value = lockViewModel.deviceLazy.value
        var owner: LifecycleOwner = activityRef.requireReferent()
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        value.removeObservers(owner)
        observeState(value, owner, ConnectionPermissionObserver(emptyArray<StateObserver>(), this, macAddress))
    }

    /**
     * Starts pairDevice with the stored MAC address and passkey. If either is null, the !! throws.
     * Each call creates a new LiveData and a new DisconnectObserver.
     */
    fun bindLock() {
        val macAddress = macAddress!!
        val passkey = passkey!!
        val data = lockViewModel.completableToLiveData(lockViewModel.repository.pairDevice(macAddress, passkey))
        var owner: LifecycleOwner = activityRef.requireReferent()
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        observeState(data, owner, DisconnectObserver(emptyArray<StateObserver>(), this))
    }

    /** Runs [block] when the Bluetooth permission is held; otherwise asks for the permission instead. */
    fun withPermission(block: () -> Unit) {
        if (BluetoothPermissions.hasPermission(BluetoothPermissions.bluetoothPermission)) {
            block()
        } else {
            bluetoothLauncher.launch(BluetoothPermissions.bluetoothPermission)
        }
    }

    /**
     * Throws ClassCastException if the lazy factory produced another type.
     */
    fun getBondManager(): CompanionAssociator {
        return bondManager.value as CompanionAssociator
    }

    /**
     * Goes on only when the device is not associated, the device LiveData currently holds true and
     * the Bluetooth permission is held. Any other case, including an already-associated device,
     * launches the permission request.
     */
    fun checkAndConnect() {
        val associator = getBondManager()
        val macAddress = macAddress!!
        val associated = isAssociated(associator.manager, macAddress)
        // Reads the current value of the device LiveData without subscribing to it.
        val deviceValue = currentData(lockViewModel.deviceLazy.value).isTrue()
        if (!associated && deviceValue && BluetoothPermissions.hasPermission(BluetoothPermissions.bluetoothPermission)) {
            val data = (permissionViewModel.value as BluetoothViewModel).getBluetoothState()
            var owner: LifecycleOwner = activityRef.requireReferent()
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            observeState(data, owner, ConnectedStateObserver(emptyArray<StateObserver>(), this))
        } else {
            bluetoothLauncher.launch(BluetoothPermissions.bluetoothPermission)
        }
    }

    /**
     * Shows a neutral banner with the tag tag_association_error, the same tag that
     * AssociationErrorAction and DisconnectObserver remove. errorMessage is a string resource id
     * resolved on the activity.
     */
    fun showError(onRetry: () -> Unit, errorMessage: Int) {
        val activity = activityRef.requireReferent()
        val snickers = SnickersFactory.createNeutral(
            activity,
            activity.getString(errorMessage),
            "tag_association_error",
            -1L,
            false,
            BluetoothWarningConfigurator(this, onRetry)
        )
        snickersInstanciator.show(snickers)
    }

    companion object {
        internal const val NO_FLAG = 0
    }
}
