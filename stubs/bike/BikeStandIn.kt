/*
 * Stand-in for the user's bike, which the app reaches over Bluetooth LE and which can't be had
 * here. It plays the bike's side of GATT under Robolectric's shadowed Bluetooth: when the app's
 * BLE manager (Nordic's library under app/ble) calls connectGatt on the bike's BluetoothDevice, the
 * stand-in gives that BluetoothGatt the bike's services, reports the link as connected, and from
 * then on answers what the app sends, keeping its state in memory:
 *
 * - Device Information (180A): the software revision (2A28) that DeviceInfoManager reads to pick
 *   the BikeController for the firmware, and the hardware revision (2A27).
 * - The bike service (C0B0A000-…): the lock state A001 (read, notify; a written code 0 locks,
 *   1 unlocks, 5 enters update mode, and the new state is notified back), the dashboard A00A
 *   (DashboardData protobuf frames built from the register table: battery state of charge, light,
 *   the running trip's id, time since unlock), the trips (an unlock starts a trip under the next
 *   trip id, a lock ends it and keeps its record, id, seconds and metres, in the trip memory, whose
 *   new size A008 notifies; a byte offset written to A008 has the memory from there sent on A009),
 *   and the other streamed characteristics the app subscribes to (A004, A005, A00B), which carry
 *   nothing yet.
 * - The reset service (C0B0C000-…): a reset code (0xEA) written to C001 restarts the main board, as does
 *   a 1 written to the PCB's reset register (PCB_RESET): the links drop, and the bike is back a second later.
 * - The Nordic UART service (6E400001-…): Modbus frames written to RX (read 0x03 and write 0x10,
 *   CRC-16 checked, for the devices PCB 1, battery 2, motor 3, cockpit 4) are answered on TX from a
 *   table of 16-bit registers, seeded with plain values and changed by the writes. Replies follow
 *   the app's parser: function code, slave id, byte count, the registers big-endian, CRC low byte
 *   first; a write is answered like a read of the registers it wrote. The main board hands the registers
 *   written on it to the motor controller (slave 3), whose flash reads saved (0x1000 at 511).
 * - The link's signal strength (readRemoteRssi): [signal].
 *
 * The Robolectric classes are reached by reflection, because this folder is compiled with the app
 * and Robolectric is on the test class path only. Callbacks reach the app on the main looper, as
 * Android delivers them off the caller's stack, so a test idles the main looper while it waits.
 */
package bike

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bike.cowboy.protobuf.DashboardData
import device.address.DeviceCommandType
import device.address.UartCommand
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.UUID

class BikeStandIn(
    macAddress: String,
    /** The firmware the bike reports; the app's controller table must hold this exact build. */
    val softwareVersion: String = "4.21.1-alpha.1",
    val hardwareVersion: String = "1",
    /** The signal strength, in dBm, that the phone reads from the bike (a bike a few metres away). */
    val signal: Int = -70,
) : AutoCloseable {

    /** The address as Android's adapter hands out the device: upper case, with colons. */
    val address: String = macAddress.uppercase().replace(":", "").chunked(2).joinToString(":")

    /** The lock state code, as the lock characteristic reports it (0 locked, 1 unlocked, ...). */
    @Volatile
    var lockState: Int = LOCKED
        private set

    /** Each register's 16-bit value, keyed by slave id and address; an unset register reads 0. */
    private val registers = HashMap<Int, Int>()
    private val links = ArrayList<Link>()
    private val main = Handler(Looper.getMainLooper())
    private var unlockedAt = 0L
    /** The records of the trips ridden, one after the other, as the app reads them by offset. */
    private var tripMemory = ByteArray(0)

    /** Whether the bike is in range; out of range, links drop and reconnections wait. */
    @Volatile
    var inRange: Boolean = false
        private set

    /** Every frame written to the UART, in order, for tests that check what the app sent. */
    val receivedFrames: MutableList<ByteArray> = ArrayList()

    /** Dashboard frames go out this often (ms) while the app listens; 0 sends them only on change. */
    var dashboardPeriodMs: Long = 1000L

    /** How many times the main board restarted on the app's reset command. */
    @Volatile
    var resets: Int = 0
        private set

    init {
        setRegister(PCB, DeviceCommandType.STATE_OF_CHARGE.address.toInt(), 80)
        setRegister(PCB, DeviceCommandType.VEHICLE_MAXIMUM_SPEED_4.address.toInt(), 25)
        setRegister(PCB, DeviceCommandType.AUTO_SLEEP_TIMER.address.toInt(), 10)
        setRegister(PCB, DeviceCommandType.LED_BRIGHTNESS.address.toInt(), 50)
        setRegister(PCB, DeviceCommandType.CONTROLLER_VERSION.address.toInt(), 1)
        setRegister(PCB, DeviceCommandType.STATE_TRIP_ID_LOW_33.address.toInt(), 1)
        setRegister(MOTOR, UartCommand.SAVE_FLASH_511.address.toInt(), 0x1000)
    }

    /** The battery's state of charge in percent: the register the app reads and the dashboard field. */
    var stateOfCharge: Int
        get() = register(PCB, DeviceCommandType.STATE_OF_CHARGE.address.toInt())
        set(value) {
            setRegister(PCB, DeviceCommandType.STATE_OF_CHARGE.address.toInt(), value)
            main.post { sendDashboard() }
        }

    val isConnected: Boolean
        get() = synchronized(links) { links.any { it.connected } }

    /** The register [address] of the device with Modbus slave id [slave] (PCB, BATTERY, MOTOR, COCKPIT). */
    @Synchronized
    fun register(slave: Int, address: Int): Int = registers[key(slave, address)] ?: 0

    @Synchronized
    fun setRegister(slave: Int, address: Int, value: Int) {
        registers[key(slave, address)] = value and 0xFFFF
    }

    /**
     * Puts the bike in range of the phone's adapter: the device gets the bike's name and accepts a
     * bond, and each GATT connection the app opens to it is served by this stand-in. With [bonded]
     * the phone already holds the bond, as after an earlier pairing.
     */
    fun start(context: Context, bonded: Boolean = false): BikeStandIn {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            ?: BluetoothAdapter.getDefaultAdapter()
        val bike = adapter.getRemoteDevice(address)
        val shadow = Robo.shadowOf(bike)
        Robo.call(shadow, "setName", NAME)
        Robo.call(shadow, "setCreatedBond", true)
        if (bonded) {
            Robo.call(shadow, "setBondState", BluetoothDevice.BOND_BONDED)
            val bondedDevices = HashSet(Robo.call(Robo.shadowOf(adapter), "getBondedDevices") as Set<*>)
            bondedDevices.add(bike)
            Robo.call(Robo.shadowOf(adapter), "setBondedDevices", bondedDevices)
        }
        Robo.call(shadow, "setGattConnectionInterceptor", Robo.interceptor { gatt -> attach(gatt) })
        backInRange()
        return this
    }

    private fun backInRange() {
        inRange = true
        // Links that tried to reconnect while the bike was away come up now, as autoConnect does.
        val waiting = synchronized(links) { links.filter { it.waiting } }
        for (link in waiting) main.post { link.reconnect() }
    }

    /** The main board restarts, once the command's reply is out: the links drop, and the bike comes back. */
    private fun reboot() {
        resets++
        main.postDelayed({
            close()
            main.postDelayed({ backInRange() }, 1000)
        }, 200)
    }

    /**
     * The bike goes out of range: each open link drops (a link loss, as the app sees it) and
     * connections wait until [start] is called again.
     */
    override fun close() {
        inRange = false
        val open = synchronized(links) { links.toList() }
        for (link in open) if (link.connected) link.drop()
    }

    private fun attach(gatt: BluetoothGatt) {
        val shadow = Robo.shadowOf(gatt)
        val app = Robo.call(shadow, "getGattCallback") as BluetoothGattCallback
        val link = Link(gatt, shadow, app)
        for (service in buildServices()) {
            Robo.call(shadow, "addDiscoverableService", service)
            for (characteristic in service.characteristics) {
                if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                    Robo.call(shadow, "allowCharacteristicNotification", characteristic)
                }
            }
        }
        Robo.call(shadow, "setGattCallback", link)
        Robo.call(shadow, "setRssi", signal)
        synchronized(links) { links.add(link) }
        // connectGatt has not returned yet: the link comes up once the app's call is done.
        if (inRange) main.post { link.reconnect() } else link.waiting = true
    }

    private fun buildServices(): List<BluetoothGattService> {
        val info = service(DEVICE_INFO, characteristic(SOFTWARE_REVISION, CAN_READ), characteristic(HARDWARE_REVISION, CAN_READ))
        val bike = service(
            BIKE_SERVICE,
            characteristic(LOCK, CAN_READ or CAN_WRITE or CAN_NOTIFY),
            characteristic(DFC_A, CAN_READ or CAN_WRITE or CAN_NOTIFY),
            characteristic(DFC_B, CAN_READ or CAN_NOTIFY),
            characteristic(TRIP_STATUS, CAN_READ or CAN_WRITE or CAN_NOTIFY),
            characteristic(TRIP_RECORDS, CAN_READ or CAN_NOTIFY),
            characteristic(DASHBOARD, CAN_READ or CAN_NOTIFY),
            characteristic(CRASH, CAN_READ or CAN_NOTIFY),
        )
        val uart = service(
            UART_SERVICE,
            characteristic(UART_RX, CAN_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
            characteristic(UART_TX, CAN_NOTIFY),
        )
        return listOf(info, bike, uart, service(RESET_SERVICE, characteristic(RESET, CAN_WRITE)))
    }

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach { addCharacteristic(it) }
        }

    private fun characteristic(uuid: UUID, properties: Int): BluetoothGattCharacteristic {
        val permissions = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        val characteristic = BluetoothGattCharacteristic(uuid, properties, permissions)
        if (properties and CAN_NOTIFY != 0) {
            val cccd = BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE)
            cccd.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            characteristic.addDescriptor(cccd)
        }
        // The shadow answers a read only when the characteristic holds a value.
        characteristic.value = valueOf(uuid) ?: ByteArray(0)
        return characteristic
    }

    /** What a read of the characteristic gives now, or null where the bike has nothing to read. */
    private fun valueOf(uuid: UUID): ByteArray? = when (uuid) {
        SOFTWARE_REVISION -> softwareVersion.toByteArray(Charsets.UTF_8)
        HARDWARE_REVISION -> hardwareVersion.toByteArray(Charsets.UTF_8)
        LOCK -> byteArrayOf(lockState.toByte())
        DASHBOARD -> dashboard()
        else -> null
    }

    private fun onWrite(link: Link, uuid: UUID, data: ByteArray) {
        when (uuid) {
            LOCK -> if (data.isNotEmpty()) setLockState(data[0].toInt() and 0xFF)
            UART_RX -> link.onUart(data)
            RESET -> if (data.contentEquals(byteArrayOf(RESET_CODE))) reboot()
            TRIP_STATUS -> sendTrips(link, littleEndian(data.copyOf(4)).int)
            // DFC offsets are accepted; the bike has no logs to stream.
            else -> Unit
        }
    }

    private fun setLockState(code: Int) {
        if (code !in LOCK_CODES) {
            notifyAll(LOCK, byteArrayOf(lockState.toByte()))
            return
        }
        if (code == UNLOCKED && lockState != UNLOCKED) startTrip()
        val ended = code == LOCKED && lockState == UNLOCKED
        lockState = code
        notifyAll(LOCK, byteArrayOf(code.toByte()))
        sendDashboard()
        if (ended) endTrip()
    }

    /** The trip id, high and low registers. */
    private var tripId: Int
        get() = (register(PCB, DeviceCommandType.STATE_TRIP_ID_HIGH_32.address.toInt()) shl 16) or
            register(PCB, DeviceCommandType.STATE_TRIP_ID_LOW_33.address.toInt())
        set(value) {
            setRegister(PCB, DeviceCommandType.STATE_TRIP_ID_HIGH_32.address.toInt(), value ushr 16)
            setRegister(PCB, DeviceCommandType.STATE_TRIP_ID_LOW_33.address.toInt(), value)
        }

    private fun startTrip() {
        unlockedAt = SystemClock.elapsedRealtime()
        tripId += 1
    }

    private fun secondsSinceUnlock() = ((SystemClock.elapsedRealtime() - unlockedAt) / 1000).toInt()

    /** The trip's record goes into the trip memory, and the memory's new size is notified. */
    private fun endTrip() {
        val metres = register(PCB, DeviceCommandType.TRIP_DISTANCE.address.toInt())
        tripMemory += littleEndian(ByteArray(12)).putInt(tripId).putInt(secondsSinceUnlock()).putInt(metres).array()
        notifyAll(TRIP_STATUS, littleEndian(ByteArray(4)).putInt(tripMemory.size).array())
    }

    /** The trip memory from [offset] on, in notifications of 20 bytes at most, once the request's write is done. */
    private fun sendTrips(link: Link, offset: Int) = main.postDelayed({
        for (chunk in tripMemory.drop(offset.coerceIn(0, tripMemory.size)).chunked(20)) link.notify(TRIP_RECORDS, chunk.toByteArray())
    }, 100)

    /** Lock or unlock as the bike's own button does; the app hears it through the lock notification. */
    fun press(locked: Boolean) = main.post { setLockState(if (locked) LOCKED else UNLOCKED) }

    /**
     * Answers one Modbus frame, or gives null where a device would stay silent (a bad CRC, or a
     * slave that is not on the bus).
     */
    fun answer(frame: ByteArray): ByteArray? {
        val body = frame.copyOfRange(0, frame.size - 2)
        if (!crc16(body).contentEquals(frame.copyOfRange(frame.size - 2, frame.size))) return null
        val slave = frame[0].toInt() and 0xFF
        if (slave !in SLAVES) return null
        val function = frame[1].toInt() and 0xFF
        val address = word(frame, 2)
        val count = word(frame, 4)
        val words: List<Int> = when (function) {
            READ_REGISTERS -> {
                if (count !in 1..125) return exception(ILLEGAL_VALUE)
                (0 until count).map { register(slave, address + it) }
            }
            WRITE_REGISTERS -> {
                val byteCount = frame[6].toInt() and 0xFF
                if (count != (byteCount + 1) / 2 || frame.size != 9 + byteCount) return exception(ILLEGAL_VALUE)
                val content = frame.copyOfRange(7, 7 + byteCount)
                for (i in 0 until count) {
                    val high = content[2 * i].toInt() and 0xFF
                    val low = content.getOrElse(2 * i + 1) { 0 }.toInt() and 0xFF
                    setRegister(slave, address + i, (high shl 8) or low)
                    if (slave == PCB) setRegister(MOTOR, address + i, (high shl 8) or low)
                }
                main.post { sendDashboard() }
                if (slave == PCB && PCB_RESET - address in 0 until count && register(PCB, PCB_RESET) == 1) reboot()
                (0 until count).map { register(slave, address + it) }
            }
            else -> return exception(ILLEGAL_FUNCTION)
        }
        val reply = ArrayList<Byte>()
        reply += function.toByte()
        reply += slave.toByte()
        reply += (words.size * 2).toByte()
        for (w in words) {
            reply += (w shr 8).toByte()
            reply += w.toByte()
        }
        val bytes = reply.toByteArray()
        return bytes + crc16(bytes)
    }

    private fun exception(code: Int): ByteArray = byteArrayOf(0xFF.toByte(), code.toByte())

    /** The dashboard frame the bike streams, from its state and register table. */
    fun dashboard(): ByteArray {
        val unlocked = if (lockState == UNLOCKED) secondsSinceUnlock() else 0
        return DashboardData(
            trip_uid = if (lockState == UNLOCKED) tripId else null,
            unlocked_time = unlocked,
            vehicle_speed = register(PCB, DeviceCommandType.VEHICLE_SPEED.address.toInt()),
            trip_distance = register(PCB, DeviceCommandType.TRIP_DISTANCE.address.toInt()),
            battery_soc = stateOfCharge,
            light_status = register(PCB, DeviceCommandType.LIGHT.address.toInt()) != 0,
            moving_time = unlocked,
        ).encode()
    }

    private fun sendDashboard() = notifyAll(DASHBOARD, dashboard())

    private fun notifyAll(uuid: UUID, value: ByteArray) {
        val open = synchronized(links) { links.toList() }
        for (link in open) link.notify(uuid, value)
    }

    /**
     * One GATT connection from the app. It stands between the shadowed BluetoothGatt and the app's
     * callback: what the app writes reaches the bike, and every callback is passed on.
     */
    private inner class Link(
        val gatt: BluetoothGatt,
        val shadow: Any,
        val app: BluetoothGattCallback,
    ) : BluetoothGattCallback() {
        @Volatile
        var connected = false
        /** The app asked for the link while the bike was out of range. */
        @Volatile
        var waiting = false
        private var dropping = false
        private val subscribed = HashSet<UUID>()
        private var uartBuffer = ByteArray(0)
        private val tick = object : Runnable {
            override fun run() {
                if (!connected || dashboardPeriodMs <= 0 || DASHBOARD !in subscribed) return
                notify(DASHBOARD, dashboard())
                main.postDelayed(this, dashboardPeriodMs)
            }
        }

        /** A lost link that the app keeps open comes back with the bike, as autoConnect does. */
        fun drop() {
            dropping = true
            Robo.call(shadow, "notifyDisconnection", address)
            dropping = false
            waiting = true
        }

        fun reconnect() {
            waiting = false
            if (Robo.call(shadow, "isClosed") != true) Robo.call(shadow, "notifyConnection", address)
        }

        fun notify(uuid: UUID, value: ByteArray) {
            if (!connected || uuid !in subscribed) return
            val characteristic = gatt.services.firstNotNullOfOrNull { it.getCharacteristic(uuid) } ?: return
            main.post {
                characteristic.value = value
                app.onCharacteristicChanged(gatt, characteristic, value)
            }
        }

        /** Frames may come in pieces: bytes gather until a whole frame is in. */
        fun onUart(data: ByteArray) {
            uartBuffer += data
            while (uartBuffer.size >= 2) {
                val length = when (uartBuffer[1].toInt() and 0xFF) {
                    READ_REGISTERS -> 8
                    WRITE_REGISTERS -> if (uartBuffer.size < 7) return else 9 + (uartBuffer[6].toInt() and 0xFF)
                    // An unknown function: the whole write is taken as its frame.
                    else -> uartBuffer.size
                }
                if (uartBuffer.size < length) return
                val frame = uartBuffer.copyOfRange(0, length)
                uartBuffer = uartBuffer.copyOfRange(length, uartBuffer.size)
                synchronized(receivedFrames) { receivedFrames.add(frame) }
                answer(frame)?.let { notify(UART_TX, it) }
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // The shadow's BluetoothGatt.connect() reports a connection at once; out of range it
            // waits instead, as Android does for a device that is not advertising.
            if (newState == BluetoothProfile.STATE_CONNECTED && !inRange) {
                waiting = true
                return
            }
            connected = newState == BluetoothProfile.STATE_CONNECTED
            if (!connected) {
                // The link's subscriptions go with it, and its CCCDs read 0 again when it comes back.
                subscribed.clear()
                for (service in gatt.services) for (c in service.characteristics) c.getDescriptor(CCCD)?.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                uartBuffer = ByteArray(0)
                main.removeCallbacks(tick)
            }
            // A drop is a link loss (supervision timeout), not a disconnection the app asked for.
            val reported = if (dropping) GATT_CONN_TIMEOUT else status
            main.post { app.onConnectionStateChange(gatt, reported, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            main.post { app.onServicesDiscovered(gatt, status) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            val current = valueOf(characteristic.uuid) ?: value
            main.post {
                characteristic.value = current
                app.onCharacteristicRead(gatt, characteristic, current, status)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            valueOf(characteristic.uuid)?.let { characteristic.value = it }
            main.post { app.onCharacteristicRead(gatt, characteristic, status) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val data = characteristic.value?.copyOf() ?: ByteArray(0)
            // The write completes for the app first; what the bike does with it follows.
            main.post {
                app.onCharacteristicWrite(gatt, characteristic, status)
                onWrite(this, characteristic.uuid, data)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val uuid = descriptor.characteristic.uuid
            val value = descriptor.value
            if (descriptor.uuid == CCCD && value != null && value.isNotEmpty()) {
                if (value[0].toInt() and 3 != 0) subscribed.add(uuid) else subscribed.remove(uuid)
            }
            main.post {
                app.onDescriptorWrite(gatt, descriptor, status)
                if (uuid == DASHBOARD && DASHBOARD in subscribed) {
                    main.removeCallbacks(tick)
                    main.post(tick)
                }
            }
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) {
            main.post { app.onDescriptorRead(gatt, descriptor, status, value) }
        }

        @Deprecated("Deprecated in Java")
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            main.post { app.onDescriptorRead(gatt, descriptor, status) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            main.post { app.onMtuChanged(gatt, mtu, status) }
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            main.post { app.onPhyUpdate(gatt, txPhy, rxPhy, status) }
        }

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            main.post { app.onPhyRead(gatt, txPhy, rxPhy, status) }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            main.post { app.onReadRemoteRssi(gatt, rssi, status) }
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
            main.post { app.onReliableWriteCompleted(gatt, status) }
        }

        override fun onConnectionUpdated(gatt: BluetoothGatt, interval: Int, latency: Int, timeout: Int, status: Int) {
            main.post { app.onConnectionUpdated(gatt, interval, latency, timeout, status) }
        }

        override fun onServiceChanged(gatt: BluetoothGatt) {
            main.post { app.onServiceChanged(gatt) }
        }
    }

    /** Robolectric's Bluetooth shadows, reached by name (they are on the test class path only). */
    private object Robo {
        fun shadowOf(instance: Any): Any =
            Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, instance)

        fun call(target: Any, name: String, vararg args: Any?): Any? {
            val method = find(target.javaClass, name, args.size)
                ?: error("${target.javaClass.name} has no $name with ${args.size} arguments")
            method.isAccessible = true
            return method.invoke(target, *args)
        }

        private fun find(type: Class<*>, name: String, arity: Int): Method? {
            var current: Class<*>? = type
            while (current != null) {
                current.declaredMethods.firstOrNull { it.name == name && it.parameterCount == arity }?.let { return it }
                current = current.superclass
            }
            return null
        }

        fun interceptor(onConnection: (BluetoothGatt) -> Unit): Any {
            val type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor")
            return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "onNewGattConnection" -> onConnection(args[0] as BluetoothGatt)
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "BikeStandIn interceptor"
                    else -> null
                }
            }
        }
    }

    companion object {
        const val NAME = "Bike"

        // Lock state codes, as the app's BatteryConnectionState reads them.
        const val LOCKED = 0
        const val UNLOCKED = 1
        private val LOCK_CODES = 0..5

        // Slave ids on the bike's Modbus link.
        const val PCB = 1
        const val BATTERY = 2
        const val MOTOR = 3
        const val COCKPIT = 4
        private val SLAVES = PCB..COCKPIT

        private const val READ_REGISTERS = 0x03
        private const val WRITE_REGISTERS = 0x10
        private const val GATT_CONN_TIMEOUT = 8
        private const val ILLEGAL_FUNCTION = 1
        private const val ILLEGAL_VALUE = 3

        private const val CAN_READ = BluetoothGattCharacteristic.PROPERTY_READ
        private const val CAN_WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE
        private const val CAN_NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY

        private fun short(code: String): UUID = UUID.fromString("0000$code-0000-1000-8000-00805f9b34fb")
        private fun bike(code: String): UUID = UUID.fromString("c0b0$code-18eb-499d-b266-2f2910744274")

        val CCCD: UUID = short("2902")
        val DEVICE_INFO: UUID = short("180a")
        val SOFTWARE_REVISION: UUID = short("2a28")
        val HARDWARE_REVISION: UUID = short("2a27")
        val BIKE_SERVICE: UUID = bike("a000")
        val LOCK: UUID = bike("a001")
        val DFC_A: UUID = bike("a004")
        val DFC_B: UUID = bike("a005")
        val TRIP_STATUS: UUID = bike("a008")
        val TRIP_RECORDS: UUID = bike("a009")
        val DASHBOARD: UUID = bike("a00a")
        val CRASH: UUID = bike("a00b")
        val UART_SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val RESET_SERVICE: UUID = bike("c000")
        val RESET: UUID = bike("c001")
        private const val RESET_CODE = 0xEA.toByte()
        private val PCB_RESET = DeviceCommandType.PCB_RESET.address.toInt()

        private fun key(slave: Int, address: Int) = (slave shl 16) or (address and 0xFFFF)

        private fun littleEndian(bytes: ByteArray) = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN)

        private fun word(frame: ByteArray, at: Int) =
            ((frame[at].toInt() and 0xFF) shl 8) or (frame[at + 1].toInt() and 0xFF)

        /** Modbus CRC-16 (start 0xFFFF, reflected polynomial 0xA001), low byte first. */
        fun crc16(data: ByteArray): ByteArray {
            var crc = 0xFFFF
            for (b in data) {
                crc = crc xor (b.toInt() and 0xFF)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
            }
            return byteArrayOf(crc.toByte(), (crc ushr 8).toByte())
        }
    }
}
