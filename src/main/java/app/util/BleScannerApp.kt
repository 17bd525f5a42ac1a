/*
 * Stateless helpers kept in the companion object of an abstract class. Each is marked @JvmStatic,
 * so Java callers reach them as static methods. They cover bitmaps, text spans, activity
 * hand-offs, reactions, list copies, the lock screen and the encoded polyline format used for
 * routes. encodePolyline and decodePolyline reverse each other to five decimal places of a degree.
 */
package app.util

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.MetricAffectingSpan
import android.view.WindowManager
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import app.common.util.ScreenUtils
import app.trip.Reaction
import bike.cowboy.api.reponses.ReactionResponse
import bike.cowboy.app.features.safety.crash.CrashActivity
import com.google.android.gms.maps.model.LatLng
import java.util.Collections

/**
 * The app's static helpers (bitmaps, spans, activity hand-offs, reactions, polylines). In the first
 * commit they share one class with a copy of the BLE scanner library's internals, which stays out
 * of the build (leftout/app/util/BleScanner.kt); the app scans through app.ble.BleScanner.
 */
abstract class BleScanner {
    companion object {
        @JvmStatic
        fun loadBitmap(resId: Int, context: Context): Bitmap {
            // The drawable is rendered at its intrinsic size; a resource that yields no drawable
            // makes the !! throw NullPointerException.
            val drawable: Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)!!
            return drawable.toBitmap()
        }

        @JvmStatic
        fun getLayoutRes(item: app.dashboard2.HelpFragment): Int {
            // Picks one of two layout resources, depending on whether the item is enabled.
            return if (item.isEnabled) 2130968926 else 2130968928
        }

        @JvmStatic
        fun applySpanToText(builder: SpannableStringBuilder, span: MetricAffectingSpan, text: String) {
            val fullText: String = builder.toString()
            // The first match, ignoring case, gets the span, so the text must occur in the
            // builder: for "Ride Safe" and "safe" the span covers 5 to 9.
            val startIndex = fullText.indexOf(text, 0, ignoreCase = true)
            builder.setSpan(span, startIndex, text.length + startIndex, 18)
        }

        @JvmStatic
        fun startActivityAndFinish(intent: Intent, activity: Activity) {
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun startActivityAndFinishAffinity(activity: FragmentActivity, intent: Intent) {
            activity.startActivity(intent)
            // Unlike finish, finishAffinity also closes the activities below this one in the task
            // that share its affinity.
            activity.finishAffinity()
        }

        @JvmStatic
        fun toReactionItem(response: ReactionResponse): Reaction {
            // The four response fields map one to one, in the order symbol, text, author name,
            // quantity.
            return Reaction(response.symbol, response.text, response.authorName, response.quantity)
        }

        @JvmStatic
        fun unmodifiableList(list: List<*>): List<*> {
            // Empty input maps to the shared empty list, and a single element maps to a singleton list.
            // Larger lists are copied first, so later changes to the argument do not show through.
            return when (list.size) {
                0 -> emptyList<Any?>()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun showOverLockscreen(activity: CrashActivity) {
            // API 27 and above use the activity calls in ScreenUtils, and older versions set window
            // flags instead.
            if (Build.VERSION.SDK_INT >= 27) {
                ScreenUtils.showOnLockScreen(activity)
                ScreenUtils.turnScreenOn(activity)
            } else {
                activity.window.addFlags(
                    129 or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }

            val keyguardManager = activity.getSystemService("keyguard") as KeyguardManager
            // On both paths the system is then asked to dismiss the keyguard, with no callback for
            // the outcome.
            keyguardManager.requestDismissKeyguard(activity, null)
        }

        // Decodes an encoded polyline into coordinate points.
        @JvmStatic
        fun decodePolyline(encoded: String): ArrayList<LatLng> {
            // Each point is two signed deltas, latitude then longitude, in units of 1e-5 degrees,
            // added to running totals. An empty string gives an empty list, and a string that ends
            // inside a value throws StringIndexOutOfBoundsException.
            val length = encoded.length
            val points = ArrayList<LatLng>()
            var index = 0
            var lat = 0
            var lng = 0

            outer@ while (index < length) {
                // Results start at 1 and chunks are read as code - 64, one below the format's
                // offset of 63. The first chunk therefore adds code - 63, continuation bit
                // included, and each later chunk's -1 at its shift cancels the previous chunk's
                // 0x20 bit. For "gE", 'g' gives 39, so the result is 40 and reading continues; 'E'
                // gives 5, so the result is 40 + 160 = 200, which decodes to +100.
                var lngResult = 1
                var latShift = 0
                var latResult = 1
                while (true) {
                    var next = index + 1
                    val latChunk = encoded[index].code - 64
                    latResult += latChunk shl latShift
                    latShift += 5
                    // A chunk below 31 ends the value. An odd result is negative and is decoded by
                    // inverting the halved value: a result of 1 gives -1.
                    if (latChunk < 31) {
                        lat += if ((latResult and 1) != 0) (latResult shr 1).inv() else latResult shr 1
                        var lngShift = 0
                        while (true) {
                            index = next + 1
                            val lngChunk = encoded[next].code - 64
                            lngResult += lngChunk shl lngShift
                            lngShift += 5
                            if (lngChunk < 31) {
                                lng += if ((lngResult and 1) != 0) (lngResult shr 1).inv() else lngResult shr 1
                                // The totals are scaled back to degrees: a total of 3850000 gives
                                // 38.5.
                                points.add(LatLng(lat * 1e-05, lng * 1e-05))
                                // index already points past the longitude's last character, so the
                                // next point starts there.
                                continue@outer
                            }
                            next = index
                        }
                    }
                    index = next
                }
            }

            return points
        }

        @JvmStatic
        fun encodePolyline(list: List<LatLng>): String {
            val buffer = StringBuffer()
            var lastLat = 0L
            var lastLng = 0L

            for (point in list) {
                // Rounded to 1e-5 degrees; each value is stored as its difference from the
                // previous point, and the first from 0.
                val lat = Math.round(point.latitude * 100000.0)
                val lng = Math.round(point.longitude * 100000.0)
                appendEncodedValue(lat - lastLat, buffer)
                appendEncodedValue(lng - lastLng, buffer)
                lastLat = lat
                lastLng = lng
            }

            return buffer.toString()
        }

        @JvmStatic
        fun appendEncodedValue(value: Long, buffer: StringBuffer) {
            // Shifting left frees the low bit for the sign, and negatives are inverted: 1 becomes
            // 2 and -1 becomes 1.
            var encoded = value shl 1
            if (value < 0L) {
                encoded = encoded.inv()
            }

            // Emits 5-bit groups, lowest first, each with 0x20 set to mark that more follow, plus
            // 63 to make it printable: 100 becomes 200, written as 'g' (8 + 32 + 63), then 'E'.
            while (encoded >= 32L) {
                buffer.append(Character.toChars(((0x20L or (0x1fL and encoded)) + 63L).toInt()))
                encoded = encoded shr 5
            }

            // The last group has no continuation bit, so its character code stays below 95, which
            // is what decodePolyline checks for.
            buffer.append(Character.toChars((encoded + 63L).toInt()))
        }
    }
}
