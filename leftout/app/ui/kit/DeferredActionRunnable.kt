/*
 * Packs one of several deferred actions into a single Runnable. Each constructor stores a kind
 * code, a target, an int value and an argument, and run() casts target and argument to the types
 * that kind expects before acting. Kinds 0 and 1 turn an app bar's scroll position into
 * interpolated toolbar colours and sizes. Kinds 2 to 5 pass events and results on to listeners,
 * and kind 6 reports a cached NDK crash. Any other kind converts a BLE scan result. The caller
 * must pair each kind with matching target and argument types, or run() throws ClassCastException.
 */
package app.ui.kit

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.bluetooth.le.ScanResult
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Pair
import android.view.MenuItem
import app.trace.SdkCore
import app.util.BleScanner
import app.util.NativeBleScanner
import app.util.ScanCallbackWrapper
import com.google.android.material.appbar.AppBarLayout
import crash.CrashLogMessages
import crash.NdkCrashHandler
import events.ListenerEvent
import events.ListenerSet
import json.JsonIdReader
import logger.InternalLogs
import logging.Target
import media.MediaSourceList
import res.R
import results.ResultDispatcher
import session.SessionEventDispatcher
import session.SessionEventListener
import source.MediaPeriodId
import support.Hashing
import ui.view.setDrawableColor
import ui.view.tintDrawable
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable shared by several posted actions; [kind] selects which one runs.
 */
class DeferredActionRunnable : Runnable {
    /**
     * Read only by run(). Values 0 to 6 pick the named branches, and every other value falls to
     * the BLE scan branch.
     */
    val kind: Int
    /**
     * Its required type depends on kind, for example a ToolbarScrollListener for 0 or an
     * NdkCrashHandler for 6.
     */
    val target: Any?
    val value: Int
    val argument: Any?

    constructor(target: ResultDispatcher, value: Int, payload: Serializable) {
        this.kind = 5
        this.target = target
        this.value = value
        this.argument = payload
    }

    /**
     * Stores the same fields as the next constructor, which takes value and argument in the
     * opposite order.
     */
    constructor(target: Any?, value: Int, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as ToolbarScrollListener
                // Recording the offset lets ToolbarScrollListener.onOffsetChanged skip later calls
                // that carry the same offset.
                listener.lastOffset = value
                val layout = argument as AppBarLayout
                // View.y is a Float, so this is float division. The abs turns a negative y into a
                // positive fraction. For y = -60 and a scroll range of 120 the fraction is 0.5; it
                // is 0 at y = 0 and 1 at y = -range.
                val fraction = Math.abs(layout.y / layout.totalScrollRange)
                val argbEvaluatorProvider = listener.argbEvaluatorProvider
                val iconColor = (argbEvaluatorProvider.value as ArgbEvaluator)
                    .evaluate(fraction, listener.startIconColor, listener.endIconColor) as Int
                // IntEvaluator gives start + fraction * (end - start), truncated to Int. With the
                // default sizes at one pixel per dp and a fraction of 0.5, the size is 16 + 0.5 *
                // 8 = 20 and the offset is 9 + 0.5 * (5 - 9) = 7.
                val iconOffset: Int = (listener.intEvaluatorProvider.value as IntEvaluator)
                    .evaluate(fraction, listener.startIconOffset, listener.endIconOffset)
                val backgroundColor = (argbEvaluatorProvider.value as ArgbEvaluator)
                    .evaluate(fraction, listener.startBackgroundColor, listener.endBackgroundColor) as Int
                val iconSize: Int = (listener.intEvaluatorProvider.value as IntEvaluator)
                    .evaluate(fraction, listener.startIconSize, listener.endIconSize)
                val menuItems = listener.menuItemsProvider.value as List<MenuItem>
                // Only menu icons that are LayerDrawables are updated; other icons are left as
                // they are.
                val layerDrawables = menuItems.mapNotNull { it.icon as? LayerDrawable }
                for (drawable in layerDrawables) {
                    val background: Drawable = drawable.findDrawableByLayerId(R.id.backgroundLayer)
                    background.setDrawableColor(backgroundColor)
                    val icon: Drawable = drawable.findDrawableByLayerId(R.id.iconLayer)
                    icon.tintDrawable(iconColor)
                    // lastIconSize starts null, so the first run always sets the bounds; later
                    // runs set them only when the size changes.
                    if (listener.lastIconSize != iconSize) {
                        icon.setBounds(iconOffset, iconOffset, iconSize + iconOffset, iconSize + iconOffset)
                    }
                }
                val sizeUnchanged = listener.lastIconSize == iconSize
                val iconDrawableProvider = listener.iconDrawableProvider
                // The navigation icon layer gets the same bounds and tint as the menu icons, and a
                // null drawable is skipped.
                if (!sizeUnchanged) {
                    (iconDrawableProvider.value as Drawable?)
                        ?.setBounds(iconOffset, iconOffset, iconSize + iconOffset, iconSize + iconOffset)
                }
                (iconDrawableProvider.value as Drawable?)?.tintDrawable(iconColor)
                (listener.backgroundDrawableProvider.value as Drawable?)?.setDrawableColor(backgroundColor)
                // Stored only after both size checks, so both of them compare against the previous
                // run's size.
                listener.lastIconSize = iconSize
            }
            1 -> {
                // Kind 1 maps the same scroll fraction to one colour between rangeStart and
                // rangeEnd and hands that colour to the callback.
                val listener = target as AppBarOffsetListener
                listener.previousOffset = value
                val layout = argument as AppBarLayout
                val fraction = Math.abs(layout.y / layout.totalScrollRange)
                val color = (listener.lazyHandler.value as ArgbEvaluator)
                    .evaluate(fraction, listener.rangeStart, listener.rangeEnd) as Int
                listener.callback.invoke(color)
            }
            2 -> {
                // CopyOnWriteArraySet iterates over a snapshot, so holders added or removed while
                // listeners run do not disturb this loop.
                for (holder in target as CopyOnWriteArraySet<ListenerSet.ListenerHolder<Any?>>) {
                    if (!holder.released) {
                        // A value of -1 means there is no flag to add.
                        if (value != -1) {
                            holder.flagsBuilder.add(value)
                        }
                        holder.needsIterationFinishedEvent = true
                        (argument as ListenerEvent<Any?>).invoke(holder.listener)
                    }
                }
            }
            3 -> {
                // Kind 3 expects argument to be a Pair of an Int and a nullable MediaPeriodId, and
                // passes value as the collector's third argument.
                val collector = (target as MediaSourceList.EventForwarder).mediaSourceList.analyticsCollector
                val pair = argument as Pair<*, *>
                collector.onSessionEvent(pair.first as Int, pair.second as MediaPeriodId?, value)
            }
            4 -> {
                // Kind 4 takes the window index and period id from the dispatcher, and value
                // supplies the last argument.
                val dispatcher = target as SessionEventDispatcher
                val listener = argument as SessionEventListener
                listener.onSessionEvent(dispatcher.windowIndex, dispatcher.mediaPeriodId, value)
            }
            5 -> {
                (target as ResultDispatcher).receiver.deliver(value, argument as Serializable?)
            }
            6 -> {
                // Kind 6 picks a target from Hashing.ordinal(value). A result of 0 sends a RUM
                // event, 1 sends a log event, and any other result sends nothing. The same result
                // then sets the matching processed flag below.
                val handler = target as NdkCrashHandler
                val sdkCore = argument as SdkCore
                val crashLog = handler.lastNdkCrashLog
                // With no cached crash log nothing is sent, but the processed flag below is still
                // set.
                if (crashLog != null) {
                    val lastViewEvent = handler.lastViewEvent
                    val lastUserInfo = handler.lastUserInfo
                    val lastNetworkInfo = handler.lastNetworkInfo
                    val signalName = crashLog.signalName
                    // Locale.US keeps the message the same whatever the device locale is.
                    val message = String.format(Locale.US, "NDK crash detected with signal: %s", signalName)
                    val crashTarget = Hashing.ordinal(value)
                    val timestamp = crashLog.timestamp
                    val stacktrace = crashLog.stacktrace
                    if (crashTarget != 0) {
                        if (crashTarget == 1) {
                            val attributes = if (lastViewEvent != null) {
                                val ids: Triple<String?, String?, String?> = try {
                                    val reader = JsonIdReader(lastViewEvent, 16)
                                    val applicationId = reader.invoke("application") as String?
                                    val sessionId = reader.invoke("session") as String?
                                    val viewId = reader.invoke("view") as String?
                                    Triple(applicationId, sessionId, viewId)
                                } catch (e: Exception) {
                                    // A view event that cannot be read is logged and treated as
                                    // having no ids, so the crash still goes out with the stack
                                    // trace alone.
                                    InternalLogs.log(
                                        handler.internalLogger, 4, Target.MAINTAINER,
                                        CrashLogMessages.VIEW_EVENT_READ_FAILED, e, 48
                                    )
                                    Triple(null, null, null)
                                }
                                val applicationId = ids.first
                                val sessionId = ids.second
                                val viewId = ids.third
                                // The three ids are attached only together; if any one is missing,
                                // only the stack trace is sent.
                                if (applicationId != null && sessionId != null && viewId != null) {
                                    mapOf(
                                        "session_id" to sessionId,
                                        "application_id" to applicationId,
                                        "view.id" to viewId,
                                        "error.stack" to stacktrace
                                    )
                                } else {
                                    mapOf("error.stack" to stacktrace)
                                }
                            } else {
                                mapOf("error.stack" to stacktrace)
                            }
                            val logsFeature = sdkCore.getFeature("logs")
                            // Without the logs feature the crash log is not sent, and only an
                            // internal message records that.
                            if (logsFeature != null) {
                                logsFeature.sendEvent(
                                    mapOf(
                                        "loggerName" to "ndk_crash",
                                        "type" to "ndk_crash",
                                        "message" to message,
                                        "attributes" to attributes,
                                        "timestamp" to timestamp,
                                        "networkInfo" to lastNetworkInfo,
                                        "userInfo" to lastUserInfo
                                    )
                                )
                            } else {
                                InternalLogs.log(
                                    handler.internalLogger, 3, Target.USER,
                                    CrashLogMessages.LOGS_FEATURE_MISSING, null, 56
                                )
                            }
                        }
                    } else if (lastViewEvent != null) {
                        // This branch runs only when a last view event is cached; without one,
                        // nothing is sent and nothing is logged.
                        val rumFeature = sdkCore.getFeature("rum")
                        if (rumFeature != null) {
                            rumFeature.sendEvent(
                                mapOf(
                                    "type" to "ndk_crash",
                                    "timestamp" to timestamp,
                                    "signalName" to signalName,
                                    "stacktrace" to stacktrace,
                                    "message" to message,
                                    "lastViewEvent" to lastViewEvent
                                )
                            )
                        } else {
                            InternalLogs.log(
                                handler.internalLogger, 3, Target.USER,
                                CrashLogMessages.RUM_FEATURE_MISSING, null, 56
                            )
                        }
                    }
                }
                // Recomputed from the same value, so it matches the branch taken above. Results
                // other than 0 and 1 set neither flag.
                val reportTarget = Hashing.ordinal(value)
                if (reportTarget != 0) {
                    if (reportTarget == 1) {
                        handler.logsProcessed = true
                    }
                } else {
                    handler.rumProcessed = true
                }
                // Cached crash context is released once both targets have been handled.
                if (handler.rumProcessed && handler.logsProcessed) {
                    // Until both flags are set the context stays cached, so the other target's run
                    // can still read it.
                    handler.lastViewEvent = null
                    handler.lastNetworkInfo = null
                    handler.lastUserInfo = null
                    handler.lastNdkCrashLog = null
                }
            }
            else -> {
                // value becomes onScanResult's first argument. The platform ScanResult is
                // converted by the scanner singleton, which must be a NativeBleScanner here.
                val wrapper = target as ScanCallbackWrapper
                val result = (BleScanner.getInstance() as NativeBleScanner)
                    .fromNativeScanResult(argument as ScanResult?)
                wrapper.callback.onScanResult(value, result)
            }
        }
    }
}
