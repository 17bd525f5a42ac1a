/*
 * Runs one of many single-argument function bodies, picked by an integer set at construction,
 * against one captured object. These bodies cover reading and renaming files, filtering reflected
 * types and methods, scrolling a staggered layout, resolving navigation routes and back-stack
 * entries, tracking paging failures, starting the dependency container and several UI callbacks.
 * Every branch casts the argument and the captured value to the types it needs. If the index and
 * the captured object do not match, the call fails with ClassCastException. Small float-state
 * helpers at the end let the scroll branches read and write values.
 */
package app.io

import android.app.Activity
import android.companion.CompanionDeviceManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import app.badges3.BadgeCategoryCoordinator
import bike.cowboy.app.CowboyApp
import bike.cowboy.app.features.community.groups.creation.GroupDescriptionFragment
import bike.cowboy.app.features.safety.language.ContactDetailsFragment as SafetyContactLanguageFragment
import kotlinx.coroutines.runBlocking
import app.bootstrap.coreModules
import app.bootstrap.dataModules
import app.bootstrap.deviceModules
import app.bootstrap.systemModules
import bootstrap.DebugFlagReader
import kotlin.coroutines.EmptyCoroutineContext
import datastore.isNotEmptyString
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter
import app.di3.AppModule
import app.di.AppModule as ApiServicesModule
import drawing.DrawHolder
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawTarget
import drawing.DrawUtils
import emitters.Emitter
import foundation.Bounds
import gestures.TapCallback
import app.groups.picture.ScreenCallbacks
import app.input.InputCallbacks
import app.input.InputFragment
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import org.koin.core.logger.Level as LogLevel
import org.koin.android.logger.AndroidLogger as AndroidLogWriter
import mapping.PackageMap
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DeclarationBase
import modules.LazyPackageFragment
import modules.ModuleContext
import modules.PackageViewFactory
import kotlin.reflect.jvm.internal.impl.name.FqName as PackageFqName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.Navigator.Extras as NavExtras
import androidx.navigation.NavOptions as NavPolicy
import nav.NavRouter
import nav.RouteState
import kotlinx.coroutines.channels.ProducerScope as FetchScope
import paging.MediatorAccessState
import kotlinx.coroutines.channels.SendChannel
import paging.RequestState
import paging.RequestStates
import paging.RequestType
import app.phone.TextInputPresenter
import reactive.Deferred
import reactive.Sink
import kotlin.jvm.internal.ClassBasedDeclarationContainer as ClassHolder
import androidx.compose.ui.layout.Remeasurement as RemeasureTarget
import app.ui.rows.CellCoordinator
import app.scaffold.SheetAction
import app.dispatch3.AdvancedSettingsFragment
import socket.SocketManager
import staggered.Item
import staggered.LayoutResult
import staggered.Pinner
import staggered.StaggeredState
import org.koin.core.KoinApplication as ContainerSetup
import org.koin.android.ext.koin.androidContext
import androidx.core.os.bundleOf
import ui.selector.clearAssociations
import org.koin.dsl.module
import kotlin.reflect.jvm.internal.impl.types.KotlinType as WrappedType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import ui.view.isLightColor

// Bodies of several single-argument lambdas merged into one class: caseIndex picks the body,
// captured holds the value that body closes over.
class LambdaDispatcher : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Any value outside the listed cases falls through to the last branch, which expects an
     * AdvancedSettingsFragment.
     */
    val caseIndex: Int
    /**
     * Its type depends on caseIndex and is only checked by the casts inside invoke.
     */
    val captured: Any?

    constructor(captured: Any?, caseIndex: Int) : super(1) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * The policy and extras arguments are dropped: this always builds the back-stack-entry case
     * with the router as the captured value.
     */
    constructor(
        router: NavRouter,
        policy: NavPolicy?,
        extras: NavExtras?
    ) : this(router, 10)

    /**
     * Branches that exist only for their side effects return Unit, except the emitter branch,
     * which returns null.
     */
    override operator fun invoke(obj: Any?): Any? {
        val arg = obj
        return when (caseIndex) {
            // Reads the whole file into one string using the captured charset. The reader is
            // closed, and the stream with it, even when reading throws.
            0 -> {
                val file = arg as File
                val charset = captured as Charset
                InputStreamReader(FileInputStream(file), charset).use { reader ->
                    reader.readText()
                }
            }
            // Returns renameTo's Boolean, so a failed rename gives false instead of throwing.
            1 -> {
                (arg as File).renameTo(captured as File)
            }
            2 -> {
                (arg as Emitter).write(captured as Sink)
                null
            }
            // Yields true only for a non-error type whose classifier is a type parameter declared
            // somewhere other than the captured declaration. Error types always yield false.
            3 -> {
                val provider = arg as WrappedType
                if (KotlinTypeKt.isError(provider)) {
                    false
                } else {
                    val classifier = provider.constructor.declarationDescriptor
                    classifier is TypeParameter && classifier.containingDeclaration != (captured as DeclarationBase)
                }
            }
            4 -> {
                val fqName = arg as PackageFqName
                val context = captured as ModuleContext
                // fails when the module has no package view factory of the expected kind
                context.viewFactory as PackageViewFactory
                val storageManager = context.storageManager
                // Builds a new fragment on every call. Nothing is cached here.
                LazyPackageFragment(context, fqName, storageManager)
            }
            // The argument is ignored, and the captured computation's result is returned.
            5 -> {
                (captured as Deferred.Computation).invoke()
            }
            // Scrolls by px pixels. The current pixel position is rebuilt as (index + offset) *
            // lineSize and rounded. Example: index 2, offset 0.5 and lineSize 100 give 250. With
            // px 30 and a stored remainder of 0.4 the target is 280.4. If maxScroll is 260, the
            // target is clamped to 260, z is false and consumed is 10.
            6 -> {
                val px = (arg as Number).toFloat()
                val textLayoutNode = captured as StaggeredState
                val position = textLayoutNode.scrollPosition
                val index = position.index.getFloat()
                val offset = position.offset
                val scrolled = offset.getFloat() + index
                val owner = position.owner
                val roundToInt = (scrolled * owner.lineSize()).roundToInt().toFloat()
                val textReplacementStartX = roundToInt + px + textLayoutNode.scrollRemainder
                val textReplacementStartX2 = textReplacementStartX.coerceIn(0.0f, textLayoutNode.maxScroll)
                // When no clamping happened, the caller is told the whole px was used, even if
                // rounding kept part of it back.
                val z = textReplacementStartX == textReplacementStartX2
                val consumed = textReplacementStartX2 - roundToInt
                textLayoutNode.lastScrollDelta = consumed
                // A zero delta keeps the previous direction instead of reporting backward.
                if (Math.abs(consumed) != 0.0f) {
                    textLayoutNode.scrollingForward.value = consumed > 0.0f
                }
                // Only whole pixels move items. The fraction is carried in scrollRemainder, so a
                // consumed value of 12.6 moves 13 pixels and stores -0.4.
                val roundToInt2 = consumed.roundToInt()
                val x = textLayoutNode.layoutResult.value as LayoutResult
                // Items move opposite to the scroll, so the shift is the negated pixel count.
                val i = -roundToInt2
                // This is the step between consecutive lines: one item plus the gap after it.
                val lineCount = x.itemSize + x.spacing
                // Fast path: the existing layout is shifted in place without remeasuring. It
                // applies only when no remeasure is pending, some items are visible and there is a
                // first line.
                if (!x.remeasureNeeded) {
                    val effectiveLines = x.visibleItems
                    if (effectiveLines.isNotEmpty() && x.firstLine != null) {
                        val i2 = x.firstOffset - i
                        // The new first offset must stay inside one line step, or a different line
                        // would become first.
                        if (i2 >= 0 && i2 < lineCount) {
                            // Converts the shift into a fraction of a line. A zero step gives 0,
                            // which avoids dividing by zero.
                            val textReplacementStartX3 = if (lineCount != 0) {
                                i.toFloat() / lineCount
                            } else {
                                0.0f
                            }
                            val i3 = x.offsetFraction - textReplacementStartX3
                            // The fraction after the shift must stay strictly between -0.5 and
                            // 0.5, and a last line must exist.
                            if (x.lastLine != null && !(i3 >= 0.5f) && !(i3 <= -0.5f)) {
                                val g = effectiveLines.first() as Item
                                val g2 = effectiveLines.last() as Item
                                val maxScrollHeight = x.endLimit
                                val maxScrollWidth2 = x.startLimit
                                // The shift must be smaller than the room left at both the first
                                // and last visible items. Example: i = -10, lineCount 100, first
                                // mainOffset 0, startLimit 0 gives 100. Last mainOffset 400 and
                                // endLimit 450 give 50. The smaller value, 50, exceeds 10, so the
                                // fast path runs.
                                val z2 = if (i < 0) {
                                    Math.min(
                                        g.mainOffset + lineCount - maxScrollWidth2,
                                        g2.mainOffset + lineCount - maxScrollHeight
                                    ) > -i
                                } else {
                                    Math.min(
                                        maxScrollWidth2 - g.mainOffset,
                                        maxScrollHeight - g2.mainOffset
                                    ) > i
                                }
                                if (z2) {
                                    x.offsetFraction -= textReplacementStartX3
                                    x.firstOffset -= i
                                    // Every visible item moves by i. In its placements, odd
                                    // indices change for vertical items and even indices change
                                    // for horizontal items.
                                    for (n in 0 until effectiveLines.size) {
                                        val item = effectiveLines[n] as Item
                                        item.mainOffset += i
                                        val offsets = item.placements
                                        for (n2 in offsets.indices) {
                                            val vertical = item.isVertical
                                            if (vertical && n2 % 2 == 1 || !vertical && n2 % 2 == 0) {
                                                offsets[n2] += i
                                            }
                                        }
                                    }
                                    // This flag is only ever set here, never cleared.
                                    if (!x.scrolledForward && i > 0) {
                                        x.scrolledForward = true
                                    }
                                    // Applies the shifted result, then writes Unit to the
                                    // invalidation state so readers are notified.
                                    textLayoutNode.applyLayoutResult(x, true)
                                    textLayoutNode.layoutInvalidation.value = Unit
                                    textLayoutNode.scrollRemainder = consumed - roundToInt2
                                    // Returning here skips the remeasure path below.
                                    return if (z) px else consumed
                                }
                            }
                        }
                    }
                }
                // Slow path: the whole-pixel move is converted back into a fraction of a line and
                // added to the offset. A lineSize of 0 adds nothing. The index is left unchanged.
                val fractionDelta = if (owner.lineSize() == 0) 0.0f else roundToInt2.toFloat() / owner.lineSize()
                offset.setFloat(offset.getFloat() + fractionDelta)
                // Remeasuring is forced only when a remeasurement target is attached. With none,
                // the new offset waits for the next layout.
                val node = textLayoutNode.remeasurement.value as RemeasureTarget?
                if (node != null) {
                    node.forceRemeasure()
                }
                textLayoutNode.scrollRemainder = consumed - roundToInt2
                if (z) px else consumed
            }
            // Any numeric argument is stored as the pinner's scroll amount.
            7 -> {
                val f = (arg as Number).toFloat()
                (captured as Pinner).scroll.amount.setFloat(f)
                Unit
            }
            8 -> {
                DrawUtils.drawContent(arg as DrawTarget, (captured as DrawHolder).content)
                Unit
            }
            // Returns true when the route name appears in none of the path arguments, the query
            // parameters' arguments or the fragment arguments. Both lazy holders are forced on
            // every call.
            9 -> {
                val route = arg as String
                val routeState = captured as RouteState
                val routes = routeState.pathArgs
                val groupings = ((routeState.queryArgs as Lazy<*>).value as Map<*, *>).values
                val allEntries = ArrayList<Any?>()
                for (grouping in groupings) {
                    allEntries.addAll((grouping as RouteState.QueryParam).arguments)
                }
                !((routes + allEntries) + ((routeState.fragmentArgs as Lazy<*>).value as List<*>)).contains(route)
            }
            // Returns null when the entry has no destination or the router cannot resolve it.
            // Returns the same entry when it resolves to itself. Otherwise it returns a new entry
            // for the resolved destination, with that destination's default arguments added to the
            // old arguments.
            10 -> {
                val backStackEntry = arg as BackStackEntry
                val navDestination = backStackEntry.destination
                var result: Any? = null
                if (navDestination != null) {
                    // The arguments are read here and the result is discarded.
                    backStackEntry.arguments
                    val router = captured as NavRouter
                    val resolveDestination = router.resolveDestination(navDestination)
                    if (resolveDestination != null) {
                        result = if (resolveDestination == navDestination) {
                            backStackEntry
                        } else {
                            router.navigatorProvider()
                                .createBackStackEntry(resolveDestination, resolveDestination.addInDefaultArgs(backStackEntry.arguments))
                        }
                    }
                }
                result
            }
            // Returns 3 when no adapter is found at the position, and 1 otherwise.
            11 -> {
                val position = (arg as Number).toInt()
                if ((captured as BadgeCategoryCoordinator).concatAdapter.getAdapter(position) == null) 3 else 1
            }
            // Shows the loaded drawable in the language cell's image view and makes the view
            // visible.
            12 -> {
                val drawable = arg as Drawable
                val cell: CellCoordinator =
                    (captured as SafetyContactLanguageFragment).languageCell.value as CellCoordinator
                cell.binding.imageView.setImageDrawable(drawable)
                cell.binding.imageView.visibility = View.VISIBLE
                Unit
            }
            13 -> {
                val drawable = arg as Drawable
                // Only a BitmapDrawable is accepted. Any other drawable throws ClassCastException.
                val bitmap = (drawable as BitmapDrawable).bitmap
                CellCoordinator.setIconBitmap(captured as CellCoordinator, bitmap)
                Unit
            }
            // The error is printed first, then the socket manager is reset.
            14 -> {
                val error = arg as Throwable
                val socketManager = captured as SocketManager
                error.printStackTrace()
                socketManager.reset()
                Unit
            }
            15 -> {
                val countryCode = arg as String
                (captured as InputCallbacks).flagImageProvider.invoke(countryCode) as String
            }
            // Input that fails isNotEmptyString is ignored. Otherwise the result is posted under
            // the fragment's request key with the key EXTRA_INPUT before the back stack is popped,
            // so the listener gets it as the screen closes.
            16 -> {
                val input = arg as String
                if (input.isNotEmptyString()) {
                    val fragment = captured as InputFragment
                    val parentFragmentManager = fragment.parentFragmentManager
                    val inputArgs = fragment.args
                    parentFragmentManager.setFragmentResult(
                        inputArgs.requestKey,
                        bundleOf(Pair("EXTRA_INPUT", input))
                    )
                    fragment.parentFragmentManager.popBackStack()
                }
                Unit
            }
            // Keeps a method only when it is not synthetic. For an enum class it also drops
            // values() with no parameters and valueOf(String). Any other valueOf overload is kept.
            17 -> {
                val method = arg as Method
                var include = false
                if (!method.isSynthetic) {
                    if ((captured as ClassHolder).jClass.isEnum) {
                        val name = method.name
                        // values() and valueOf(String) are generated for every enum
                        val isEnumAccessor = if (name == "values") {
                            method.parameterTypes.isEmpty()
                        } else if (name == "valueOf") {
                            Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        } else {
                            false
                        }
                        if (!isEnumAccessor) {
                            include = true
                        }
                    } else {
                        include = true
                    }
                }
                include
            }
            // Limits the delta so current stays within [0, limit] and returns the delta actually
            // applied. Example: current 80, limit 100 and px 30 give 110, so the applied delta
            // becomes 20 and current becomes 100. A px of -90 from 80 becomes -80.
            18 -> {
                var px3 = (arg as Number).toFloat()
                val bounds = captured as Bounds
                val newValue = bounds.current.getFloat() + px3
                val limit = bounds.limit
                val max = limit.getFloat()
                val current = bounds.current
                if (newValue > max) {
                    px3 = limit.getFloat() - current.getFloat()
                } else if (newValue < 0.0f) {
                    px3 = -current.getFloat()
                }
                current.setFloat(current.getFloat() + px3)
                px3
            }
            19 -> {
                (captured as FetchScope<*>).channel.close(null)
                Unit
            }
            20 -> {
                (captured as SendChannel<*>).close(null)
                Unit
            }
            // Collects which request types failed. Note that the state object is built in refresh,
            // prepend, append order.
            21 -> {
                val accessorState = arg as MediatorAccessState
                val refresh = RequestType.REFRESH
                val refreshState = accessorState.stateOf(refresh)
                val append = RequestType.APPEND
                val appendState = accessorState.stateOf(append)
                val prepend = RequestType.PREPEND
                val prependState = accessorState.stateOf(prepend)
                val loadStates2 = RequestStates(refreshState, prependState, appendState)
                val z2 = loadStates2.refresh is RequestState.Failed
                val b3 = accessorState.errors
                // Every stored error slot is cleared before the captured list is updated.
                for (i5 in b3.indices) {
                    b3[i5] = null
                }
                @Suppress("UNCHECKED_CAST")
                val arrayList3 = captured as ArrayList<RequestType>
                // A failed refresh is added to the list and marked with block state 1.
                if (z2) {
                    arrayList3.add(refresh)
                    accessorState.setBlockState(refresh, 1)
                }
                // An append or prepend failure always clears that type's pending request. It is
                // added to the list only when refresh did not also fail.
                if (loadStates2.append is RequestState.Failed) {
                    if (!z2) {
                        arrayList3.add(append)
                    }
                    accessorState.clearPendingRequest(append)
                }
                if (loadStates2.prepend is RequestState.Failed) {
                    if (!z2) {
                        arrayList3.add(prepend)
                    }
                    accessorState.clearPendingRequest(prepend)
                }
                Unit
            }
            // Configures the dependency container in a fixed order: an error-level Android logger,
            // then the application context, then the six module groups in list order.
            22 -> {
                val options = arg as ContainerSetup
                val error = LogLevel.ERROR
                val androidLogger = AndroidLogWriter(error)
                options.logger(androidLogger)
                val cowboyApp = captured as CowboyApp
                // Logs "[init] declare Android Context" at info level and loads the context
                // module, with override allowed, before every other module.
                options.androidContext(cowboyApp)
                val modules = listOf(
                    module(moduleDeclaration = systemModules),
                    module(moduleDeclaration = 
                        AppModule(runBlocking(EmptyCoroutineContext, DebugFlagReader()))
                    ),
                    module(moduleDeclaration = coreModules),
                    module(moduleDeclaration = dataModules),
                    module(moduleDeclaration = ApiServicesModule(1)),
                    module(moduleDeclaration = deviceModules)
                )
                // Loading is timed only when info logging is on, and then logs "Started N
                // definitions in T ms".
                options.modules(modules)
                Unit
            }
            23 -> {
                val valid = arg as Boolean
                (captured as TextInputPresenter).isValid.invoke(valid)
                Unit
            }
            // Sets the status bar colour only when the activity has a window. The light-status-bar
            // flag is always set, to the negation of isLightColor for the colour.
            24 -> {
                val i = (arg as Number).toInt()
                val activity = captured as Activity
                val window = activity.window
                if (window != null) {
                    window.statusBarColor = i
                }
                io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars(activity, !isLightColor(i))
                Unit
            }
            // The numeric argument is converted and discarded. requireActivity throws if the
            // fragment is detached, and the host activity must implement ScreenCallbacks.
            25 -> {
                (arg as Number).toInt()
                ((captured as GroupDescriptionFragment).requireActivity() as ScreenCallbacks).onBack()
                Unit
            }
            // Keeps the map entries whose key equals the name or, for a non-root name, equals its
            // parent. From these it returns the value whose key's tail against the name is
            // shortest. It returns null when no entry matches.
            26 -> {
                val packageFqName = arg as PackageFqName
                val map = (captured as PackageMap).values
                val matching = LinkedHashMap<Any?, Any?>()
                for (entry in map.entries) {
                    val fqName2 = entry.key as PackageFqName
                    if (packageFqName != fqName2) {
                        if ((if (packageFqName.isRoot()) null else packageFqName.parent()) != fqName2) {
                            continue
                        }
                    }
                    matching[entry.key] = entry.value
                }
                val candidates = if (matching.isEmpty()) null else matching
                var result: Any? = null
                if (candidates != null) {
                    val it3 = candidates.entries.iterator()
                    var next: MutableMap.MutableEntry<Any?, Any?>?
                    if (!it3.hasNext()) {
                        next = null
                    } else {
                        next = it3.next()
                        if (it3.hasNext()) {
                            var nameLength = FqNamesUtilKt.tail(next.key as PackageFqName, packageFqName).asString().length
                            do {
                                val next2 = it3.next()
                                val nameLength2 = FqNamesUtilKt.tail(next2.key as PackageFqName, packageFqName).asString().length
                                // The comparison is strict, so on equal lengths the earlier entry
                                // in map order is kept.
                                if (nameLength > nameLength2) {
                                    next = next2
                                    nameLength = nameLength2
                                }
                            } while (it3.hasNext())
                        }
                    }
                    if (next != null) {
                        result = next.value
                    }
                }
                result
            }
            // The argument is ignored. The captured callback runs with no input.
            27 -> {
                (captured as TapCallback).invoke()
                Unit
            }
            28 -> {
                (captured as SheetAction).invoke()
                Unit
            }
            else -> {
                // This branch handles every unlisted index. requireContext throws when the
                // fragment is detached, and the non-null assertion throws if the companion device
                // service is unavailable.
                val manager = (captured as AdvancedSettingsFragment).requireContext()
                    .getSystemService(CompanionDeviceManager::class.java)!!
                clearAssociations(manager)
                Unit
            }
        }
    }
}

// The scroll cases read and write float states through these.
private fun FloatState.getFloat(): Float = floatValue

private fun MutableFloatState.setFloat(value: Float) {
    floatValue = value
}
