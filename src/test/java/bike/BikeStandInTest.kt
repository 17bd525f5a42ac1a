/*
 * The signed-in app pairs with the stand-in bike through its own connection code
 * (BikeStateRepository.pairDevice -> BikeBleManager -> Nordic's BleManager -> Android's
 * BluetoothDevice.connectGatt, which Robolectric shadows and the stand-in serves), locks and
 * unlocks it, and reads its battery level from the dashboard stream the dashboard screen reads.
 */
package bike

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.ble.ConnectionState
import app.core2.AppHolder
import app.core2.MacAddress
import app.dashboard7.Dashboard
import app.dashboard7.DashboardProvider
import app.dashboard6.DashboardConstants
import device.address.DeviceCommandType
import backend.BackendTest
import bike.sync.BikeActivation
import bike.cowboy.protobuf.DashboardData
import bike.state.BikeStateRepository
import bike.state.LockState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class BikeStandInTest : BackendTest() {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var bike: BikeStandIn

    @Before
    fun setUp() {
        // The phone: Bluetooth on, and the permissions the app asks for granted.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        // announced as the phone does, to the app's BluetoothStateMonitor
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        bike = BikeStandIn(MAC).start(context)
    }

    @After
    fun tearDown() {
        bike.close()
    }

    @Test
    fun theSignedInAppPairsLocksUnlocksAndShowsTheBatteryLevel() {
        newRider()
        BikeActivation(MAC).execute().blockingGet()
        refreshedRider()

        // Paired through the app's connection code: the repository hands the credentials to the
        // BLE manager, which connects to the bike and subscribes to its characteristics.
        val bikeState = AppHolder.koin.get<BikeStateRepository>()
        await(bikeState.pairDevice(MacAddress(MAC), PIN))
        await(bikeState.observeConnection().filter { it == ConnectionState.CONNECTED })
        assertTrue(bike.isConnected)
        // The lock characteristic is read on connect: the bike starts locked.
        await(bikeState.observeDistinctStates().filter { it == LockState.LOCKED })

        await(bikeState.unlock())
        assertEquals(BikeStandIn.UNLOCKED, bike.lockState)
        await(bikeState.observeDistinctStates().filter { it == LockState.UNLOCKED })

        await(bikeState.lock())
        assertEquals(BikeStandIn.LOCKED, bike.lockState)
        await(bikeState.observeDistinctStates().filter { it == LockState.LOCKED })

        // The battery level as the dashboard shows it. The bike's dashboard frames reach the app
        // through the controller picked for the firmware the bike reports (DashboardProvider), and
        // the dashboard screen (DashboardFlowLauncher) shows DashboardConstants.statusState, which
        // RaceLevel fills from that stream.
        bike.stateOfCharge = 64
        val frames = AppHolder.koin.get<DashboardProvider>().listenDashboard() as Observable<Any>
        assertEquals(64, await(frames.map { batteryOf(it) ?: -1 }.filter { it == 64 }))
        val shown = Observable.interval(100, TimeUnit.MILLISECONDS)
            .map { DashboardConstants.statusState.value?.batterySocPercent ?: -1 }
        assertEquals(64, await(shown.filter { it == 64 }))
        // The register the app polls for the charge (readStateOfCharge) holds the same value.
        assertEquals(64, bike.register(BikeStandIn.PCB, DeviceCommandType.STATE_OF_CHARGE.address.toInt()))
    }

    /**
     * The charge in whichever form the stream carries: the bike's frame, the frame with its time
     * tickers (controllers from firmware 4.11) or the app's Dashboard.
     */
    private fun batteryOf(item: Any?): Int? = when (item) {
        is DashboardData -> item.battery_soc
        is Dashboard -> item.batterySocPercent
        is Triple<*, *, *> -> batteryOf(item.first)
        else -> null
    }

    private companion object {
        const val MAC = "C0:B0:00:00:00:01"
        const val PIN = "123456"
    }
}
