/*
 * Static helpers called from Java. They join strings, map SVG unit and gradient-spread names to
 * numbers counted from 1, map small codes to flags or names, fill maps with pairs, and set up a
 * dialog or an activity's content binding. No state is shared between calls. o and w append to the
 * caller's StringBuilder, so its earlier contents stay in front, and o returns the whole builder's
 * text, not just the four new parts.
 */
package com.google.android.libraries.navigation.internal.kd

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityContainerBinding
import com.afollestad.materialdialogs.MaterialDialog as BaseDialogFragment
import io.sentry.android.core.internal.util.ActivityHelpers
import java.util.HashMap

object A_2 {

    @JvmStatic
    fun o(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
        return sb.toString()
    }

    @JvmStatic
    fun B(s: String?): Int {
        if (s == null) {
            throw NullPointerException("Name is null")
        }
        // Numbers follow the listed order of the names, so "px" to "percent" give 1 to 9; an
        // unknown name throws IllegalArgumentException, with the message of a failed enum constant
        // lookup.
        return when (s) {
            "px" -> 1
            "em" -> 2
            "ex" -> 3
            "in" -> 4
            "cm" -> 5
            "mm" -> 6
            "pt" -> 7
            "pc" -> 8
            "percent" -> 9
            else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit." + s)
        }
    }

    @JvmStatic
    fun f(hashable: Any, seed: Int, multiplier: Int): Int {
        // Int arithmetic wraps on overflow; a hash of 10 with seed 1 and multiplier 31 gives (10 +
        // 1) * 31 = 341.
        return (hashable.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun A(s: String?): Int {
        if (s == null) {
            throw NullPointerException("Name is null")
        }
        // Same scheme as B: "pad" gives 1, "reflect" 2 and "repeat" 3; any other name throws.
        return when (s) {
            "pad" -> 1
            "reflect" -> 2
            "repeat" -> 3
            else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread." + s)
        }
    }

    @JvmStatic
    fun s(value1: Char, map: HashMap<String, Char>, key1: String, value2: Char, key2: String) {
        // When key1 equals key2, the second put wins and the map keeps value2.
        map[key1] = value1
        map[key2] = value2
    }

    @JvmStatic
    fun m(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }

    @JvmStatic
    fun k(count: Int, source: BaseDialogFragment, block: ((BaseDialogFragment) -> Unit)?, flags: Int, result: Int): Int? {
        // Sets the positive button to the text count; flags 6 marks text and click as left out, so
        // only a given block becomes its click. result is handed back for the caller's next call.
        source.positiveButton(res = count, click = block)
        return result
    }

    @JvmStatic
    fun c(param: Int): Boolean {
        // Only codes 1 to 5 are accepted; any other code throws NullPointerException instead of
        // returning a default.
        return when (param) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun d(value: Float, inMin: Float, inMax: Float, outMin: Float): Float {
        // Shifts value by inMin, multiplies by inMax, then adds outMin: d(5, 2, 3, 1) = (5 - 2) *
        // 3 + 1 = 10.
        return (value - inMin) * inMax + outMin
    }

    @JvmStatic
    fun j(count: Int, source: BaseDialogFragment, block: CharSequence?, flags: Int, result: Int): Int? {
        // Sets the message to the text count, or to block when one is given; result is handed back
        // for the caller's next call.
        source.message(res = count, text = block)
        return result
    }

    @JvmStatic
    fun v(key1: Class<*>, map: HashMap<String, String>, value1: String, key2: Class<*>, value2: String) {
        // Keys are the classes' names, so two classes with the same name share one entry, and
        // value2 wins.
        map[key1.name] = value1
        map[key2.name] = value2
    }

    @JvmStatic
    fun w(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    @JvmStatic
    fun p(a: String, b: String, c: Long): StringBuilder {
        // The number c goes in before b, so p("id=", "s", 42) gives "id=42s".
        val sb = StringBuilder(a)
        sb.append(c)
        sb.append(b)
        return sb
    }

    @JvmStatic
    fun q(a: String, b: String, c: String): StringBuilder {
        val sb = StringBuilder(a)
        sb.append(b)
        sb.append(c)
        return sb
    }

    @JvmStatic
    fun g(context: AppCompatActivity, inflate: String, layoutInflater: AppCompatActivity): ActivityContainerBinding {
        val layoutInflater2: LayoutInflater = context.layoutInflater
        // The binding is inflated with context's inflater, then set as the content of the activity
        // passed as layoutInflater; the inflate string is not read.
        val binding = ActivityContainerBinding.inflate(layoutInflater2)
        ActivityHelpers.setContentBinding(layoutInflater, binding)
        return binding
    }

    @JvmStatic
    fun n(a: String, b: String, c: String, d: String, e: String): String {
        val sb = StringBuilder(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
        sb.append(e)
        return sb.toString()
    }

    @JvmStatic
    fun l(a: String, b: String): String {
        val sb = StringBuilder(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun z(type: Int): String {
        // Codes 1 to 5 map to these names, and any other code throws NullPointerException.
        return when (type) {
            1 -> "ACTIVITY"
            2 -> "BROADCAST"
            3 -> "SERVICE"
            4 -> "FOREGROUND_SERVICE"
            5 -> "CALLBACK"
            else -> throw NullPointerException()
        }
    }
}
