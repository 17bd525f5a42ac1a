/*
 * Describes each message route by a path, a name, a codec that converts payloads to bytes and
 * back, and an optional UserStore handler. The nested codecs handle lock states, throwables,
 * heart-rate pairs, booleans and empty signals. find maps an incoming full path back to one of the
 * fixed instances declared in the subclasses' companions.
 */
package app.lorvitia

import app.datastore2.UserStore
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKED as Unlocked
import bike.state.LockState.UNLOCKING as Unlocking
import java.io.PrintWriter
import java.io.StringWriter
import codec.Codec

sealed class Endpoint(val path: String, val name: String, val codec: Codec, val handler: UserStore<Any>? = null) {
  class ConnectionStateCodec : Codec {
    override fun encode(entity: Any): ByteArray {
      return (entity as LockState).toString().toByteArray()
    }

    /**
     * Accepts exactly the five state names, or text starting with "Error": "Error(timeout)"
     * becomes a LockStateError wrapping a Throwable whose message is "timeout". Any other text
     * throws IllegalStateException.
     */
    override fun decode(encoded: ByteArray): LockState {
      return when (val text = String(encoded)) {
        "CONNECTING" -> Connecting
        "UNLOCKING" -> Unlocking
        "UNLOCKED" -> Unlocked
        "LOCKED" -> Locked
        "LOCKING" -> Locking
        else -> {
          if (text.startsWith("Error")) {
            // Drops the leading "Error(" and the trailing character
            val substring = text.substring(6, text.length - 1)
            LockState.LockStateError(Throwable(substring))
          } else {
            throw IllegalStateException()
          }
        }
      }
    }
  }

  class ThrowableCodec : Codec {
    override fun encode(entity: Any): ByteArray {
      // Sends the full stack-trace text, not just the message. decode puts that whole text into a
      // new plain Throwable as its message, so the original exception type is not restored.
      val exception = entity as Throwable

      val stringWriter = StringWriter()
      val printWriter = PrintWriter(stringWriter)
      exception.printStackTrace(printWriter)

      val exceptionAsString = stringWriter.toString()
      return exceptionAsString.toByteArray()
    }

    override fun decode(encoded: ByteArray): Throwable {
      return Throwable(String(encoded))
    }
  }


  class HeartRateCodec : Codec {
    override fun encode(entity: Any): ByteArray {
      val text = entity as Pair<Int, Int>
      return (text.first.toString() + "," + text.second.toString()).toByteArray()
    }

    /**
     * "72,130" decodes to Pair(72, 130) and fields after the second are ignored. Fewer than two
     * fields, or text that is not an integer, throws.
     */
    override fun decode(encoded: ByteArray): Any? {
      return String(encoded).split(",").let {
        Pair(it[0].toInt(), it[1].toInt())
      }
    }
  }

  class BooleanCodec : Codec {
    override fun encode(entity: Any): ByteArray {
      return if (entity as Boolean) {
        byteArrayOf(1)
      } else {
        byteArrayOf(0)
      }
    }

    override fun decode(encoded: ByteArray): Boolean {
      // Only a payload of exactly one byte with the value 1 is true. An empty array, a 0 byte or
      // any longer array decodes to false.
      return encoded.contentEquals(byteArrayOf(1))
    }
  }

  /**
   * Serves endpoints that are bare signals: encode ignores its entity and decode discards the
   * bytes.
   */
  class EmptyCodec : Codec {
    override fun encode(entity: Any): ByteArray {
      return byteArrayOf()
    }

    override fun decode(encoded: ByteArray): Unit {
      return
    }
  }

  /**
   * The path "/lock" with the name "toggle" gives "/lock/toggle". An empty name leaves a trailing
   * slash.
   */
  fun fullPath(): String {
    return "$path/$name"
  }

  companion object {
    /**
     * Tests each known full path in turn and returns the first match. An endpoint that is not
     * listed here cannot be resolved, and the lookup throws IllegalStateException naming the path.
     */
    fun find(fullPath: String): Endpoint {
      if (fullPath == BatteryEndpoint.BATTERY.fullPath()) {
        return BatteryEndpoint.BATTERY
      }
      if (fullPath == LockStateEndpoint.LOCK_STATE.fullPath()) {
        return LockStateEndpoint.LOCK_STATE
      }
      if (fullPath == LockToggleEndpoint.LOCK_TOGGLE.fullPath()) {
        return LockToggleEndpoint.LOCK_TOGGLE
      }
      if (fullPath == DashboardEndpoint.DASHBOARD.fullPath()) {
        return DashboardEndpoint.DASHBOARD
      }
      if (fullPath == UserEndpoint.USER.fullPath()) {
        return UserEndpoint.USER
      }
      if (fullPath == LightsSettingsEndpoint.LIGHTS_SETTINGS.fullPath()) {
        return LightsSettingsEndpoint.LIGHTS_SETTINGS
      }
      if (fullPath == MotorNextEndpoint.MOTOR_NEXT.fullPath()) {
        return MotorNextEndpoint.MOTOR_NEXT
      }
      if (fullPath == UnitSystemEndpoint.UNIT_SYSTEM.fullPath()) {
        return UnitSystemEndpoint.UNIT_SYSTEM
      }
      if (fullPath == SensorHeartEndpoint.SENSOR_HEART.fullPath()) {
        return SensorHeartEndpoint.SENSOR_HEART
      }
      if (fullPath == StartActivityEndpoint.START_ACTIVITY.fullPath()) {
        return StartActivityEndpoint.START_ACTIVITY
      }
      if (fullPath == SyncEndpoint.SYNC.fullPath()) {
        return SyncEndpoint.SYNC
      }
      if (fullPath == NavigationEndpoint.NAVIGATION.fullPath()) {
        return NavigationEndpoint.NAVIGATION
      }
      if (fullPath == ExceptionEndpoint.EXCEPTION.fullPath()) {
        return ExceptionEndpoint.EXCEPTION
      }
      throw IllegalStateException("Could not find $fullPath")
    }
  }
}
