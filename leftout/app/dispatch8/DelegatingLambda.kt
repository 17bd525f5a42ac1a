/*
 * Builds the function object's result by switching on caseIndex and casting target to the type
 * each branch needs. There are 29 numbered branches plus a fallback. They create value animators
 * for scan, fade and emoji views and resolve reflected properties and their delegates. They also
 * search a node tree for a focus target, work through queued scroll requests, fetch system
 * services and start an activity. The only state is target and caseIndex, both fixed at
 * construction, so every invoke runs the same branch again and any branch that builds an object
 * returns a new one each time.
 */
package app.dispatch8

import android.animation.ValueAnimator
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.view.animation.LinearInterpolator

import androidx.compose.ui.focus.FocusTargetNode

import animation.AnimatorCallbacks

import appcontext.AppContextProvider

import battery.BatteryIndicator

import bike.cowboy.app.R
import bike.cowboy.app.features.profile.ProfileActivity
import bike.cowboy.app.features.trips.share.reactions.EmojiReactionView
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity

import databinding.TroubleshootingBinding

import delegates.DelegateHolder

import descriptors.PropertyInfo

import featureevents.FeatureEventHandler

import focusmoves.FocusCallbacks
import focusmoves.FocusMove

import geometry.Bounds

import interaction.FocusRedirectNode

import interpolation.Interpolators

import iterables.IterableHelpers

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap

import kotlin.jvm.internal.Lambda
import kotlin.reflect.full.IllegalPropertyDelegateAccessException

import layout.LayoutHolder
import layout.SlotTracker
import layout.SlotTrackerOwner

import listeners.AnimationUpdateListener

import loading.FadeAnimation
import loading.ScanAnimation

import locals.UiLocals

import matching.GroupList
import matching.MatchParts
import matching.RegexMatch

import naming.DeclarationName

import nodes.TreeNode

import pairing.PairingHelper

import progress.ProgressCardHolder

import progressui.ProgressContent

import reflection.ComparatorAdapter
import reflection.DoubleReceiverProperty
import reflection.ExtensionPropertyRef
import reflection.PropertyContainer
import reflection.PropertyFormatter
import reflection.ReceiverProperty
import reflection.ReflectedCallable
import reflection.ReflectedProperty
import reflection.ReflectedType
import reflection.ReflectionFailure
import reflection.ReflectionUtils
import reflection.SignatureMapper
import reflection.TypeParameterRef
import reflection.VisibilityOrder

import scopes.TaskScope

import scrolling.ConditionalNode
import scrolling.ScrollContainerNode
import scrolling.ScrollOwnerNode
import scrolling.ScrollRequestNode

import snickers.SnickerController

import status.BatteryCard
import status.StatusPanel

import strings.StringBuilders

import support.SupportMenu

import transitions.TransitionPhase

import traversal.NodeTraversal

import vectors.GrowableArray

import visibility.VisibilityTransition

/** Function object whose [invoke] runs the branch selected by [caseIndex] on [target]. */
class DelegatingLambda(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Every caseIndex outside 0..28, negatives included, reaches the else branch, which casts
     * target to SlotTrackerOwner. A mismatched index or target therefore fails at the cast with
     * ClassCastException, or with NullPointerException when target is null.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return (target as ValueHolder).value
            1 -> return (target as ValueSource).compute()
            2 -> {
                val holder = target as ScanAnimation
                // The animated value runs from 0 to the view's current height, so a view measured
                // at height 0 yields an animator whose range is empty.
                val indeterminateAnimator = ValueAnimator.ofFloat(0.0f, holder.view.height.toFloat()).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    // The update listener and the lifecycle listener both get the same
                    // ScanAnimation, with distinct case numbers 11 and 2, so each callback
                    // dispatches to its own routine on it.
                    addUpdateListener(AnimationUpdateListener(holder, 11))
                }

                indeterminateAnimator.addListener(AnimatorCallbacks(holder, 2))

                return indeterminateAnimator
            }

            // Runs once over 240 ms from 0 to 1 with the standard interpolator, unlike the scan
            // animator, which restarts forever at constant speed.
            3 -> return ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 240
                interpolator = Interpolators.standard
                addUpdateListener(AnimationUpdateListener(target as FadeAnimation, 12))
            }

            // Yields true only when the transition's current phase and its target phase are both
            // PostExit, so an exit that is still in progress or was reversed gives false.
            4 -> return (target as VisibilityTransition).let {
                it.transition.currentPhase() == TransitionPhase.PostExit && it.targetPhase.value == TransitionPhase.PostExit
            }
            // Wraps the card's content view and takes its text and indicator colors from the theme
            // attributes, resolved through the root view's context.
            5 -> return (target as ProgressCardHolder).let {
                ProgressContent(it.binding.content).apply {
                    views.title.setTextColor(io.sentry.util.c_2.j(R.attr.textPrimary, it.binding.root.context))
                    views.subtitle.setTextColor(io.sentry.util.c_2.j(R.attr.textSecondary, it.binding.root.context))
                    views.progressIndicator.indicatorColor = intArrayOf(io.sentry.util.c_2.j(R.attr.textLink, it.binding.root.context))
                    // The track color is derived from the same link color as the indicator, passed
                    // to a helper together with 0.2f.
                    views.progressIndicator.trackColor = io.sentry.vendor.b_2.K(0.2f, io.sentry.util.c_2.j(R.attr.textLink, it.binding.root.context))
                }
            }

            // Builds a warning message and does nothing else; the entry is embedded through its
            // string form inside quotes.
            6 -> return "\"${target as Map.Entry<*, *>}\" is an invalid attribute, and was ignored."
            7 -> return ReflectionUtils.toReflected((target as ReflectedCallable).callableInfo())
            // Reads the extension property's delegate straight from its backing field or static
            // method, with reflection.
            8 -> {
                target as ExtensionPropertyRef
                val member: Member? = target.delegateMember()
                try {

                    // The receiver passed to the member is null when the property is unbound, or
                    // when the bound receiver equals the NO_BOUND_RECEIVER marker.
                    val noReceiver: Any? = ReflectedProperty.NO_BOUND_RECEIVER
                    // The exception is raised only when the marker is null and the descriptor has
                    // no extension receiver parameter. In every other case, an unbound property
                    // gets a null owner.
                    val owner: Any? = if (noReceiver == null && target.descriptor().extensionReceiverParameter() == null) {
                        throw RuntimeException("'" + target + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                    } else if (target.isBound()) {
                        io.sentry.k_2.b(target.boundReceiver, target.descriptor())
                    } else null
                    val receiver: Any? = if (owner === noReceiver) { null } else owner

                    target.isBound()

                    // Access is adjusted before the null check, which is harmless because the `is
                    // AccessibleObject` test is false for null.
                    if (member is AccessibleObject) member.setAccessible(io.sentry.k_2.A(target))

                    // With no backing member, the result is null rather than an error.
                    if (member == null) return null

                    // A field is read on the receiver, which is null for an unbound property and
                    // so only works for a static field.
                    if (member is Field) {
                        return member.get(receiver)
                    } else if (member is Method) {
                        val parameterTypes = member.parameterTypes
                        // Static methods are supported with 0, 1 or 2 parameters. Any missing
                        // argument is filled with the default value for its declared parameter
                        // type.
                        when (parameterTypes.size) {
                            0 -> return member.invoke(null)
                            // For example, an unbound property with a one-parameter method is
                            // called with defaultValue(parameterTypes[0]) instead of null.
                            1 -> return member.invoke(
                                null,
                                receiver ?: ReflectionUtils.defaultValue(parameterTypes[0])
                            )

                            // The receiver goes first and the second parameter gets a default
                            // value; here the receiver is passed as-is, even when it is null.
                            2 -> return member.invoke(
                                null,
                                receiver, ReflectionUtils.defaultValue(parameterTypes[1])
                            )

                            else -> throw AssertionError("delegate method " + member + " should take 0, 1, or 2 parameters")
                        }
                    } else {
                        throw AssertionError("delegate field/method " + member + " neither field nor method")
                    }
                } catch (e: IllegalAccessException) {
                    // Only IllegalAccessException is wrapped; exceptions thrown inside the invoked
                    // method propagate unchanged.
                    throw IllegalPropertyDelegateAccessException(e)
                }
            }

            9 -> return (target as ReceiverProperty).loadDelegate()
            10 -> return (target as DoubleReceiverProperty).loadExtensionDelegate()
            // Finds the PropertyInfo that matches this property's name and JVM signature in its
            // container, or throws ReflectionFailure.
            11 -> return (target as ReflectedProperty).let {
                val container: PropertyContainer = it.container
                val name = it.name
                val signature = it.signature
                // A signature matching LOCAL_PROPERTY_PATTERN marks a local property, which is
                // resolved by index rather than by name.
                val matcher = PropertyContainer.LOCAL_PROPERTY_PATTERN.pattern.matcher(signature)
                val match: RegexMatch? = if (matcher.matches()) RegexMatch(matcher, signature) else null
                if (match != null) {
                    // Local properties are looked up by the index captured from their signature
                    val result = MatchParts(match).match as RegexMatch
                    if (result.groups == null) {
                        result.groups = GroupList(result)
                    }
                    // Capture group 1 of the pattern holds the index; the group list is created on
                    // first use and kept on the match.
                    val index = result.groups!!.get(1) as String
                    container.localProperty(Integer.parseInt(index))
                        ?: throw ReflectionFailure(
                            com.google.android.libraries.navigation.internal.util.A_2.q("Local property #", index, " not found in ")
                                .append(container.containerName()).toString()
                        )
                } else {
                    // Keeps only the same-named declarations whose mapped signature string equals
                    // the requested signature exactly.
                    val candidates = ArrayList<Any?>()
                    for (candidate in container.propertiesNamed(DeclarationName.of(name)) as Iterable<*>) {
                        if (SignatureMapper.mapProperty(candidate as PropertyInfo).asString() == signature) {
                            candidates.add(candidate)
                        }
                    }
                    // No match throws at once, naming the property, its signature and the
                    // container.
                    if (candidates.isEmpty()) {
                        throw ReflectionFailure(
                            StringBuilders.builderOf("Property '", name, "' (JVM signature: ", signature, ") not resolved in ")
                                .append(container).toString()
                        )
                    }
                    // Candidates are grouped by visibility in first-seen order and then sorted
                    // with VisibilityOrder.comparison. For example, one public and one private
                    // match form two single-element groups.
                    if (candidates.size != 1) {
                        // Several matches: keep the group with the preferred visibility
                        val byVisibility = LinkedHashMap<Any?, Any?>()
                        for (candidate in candidates) {
                            val visibility = (candidate as PropertyInfo).getVisibility()
                            var group = byVisibility[visibility]
                            if (group == null) {
                                group = ArrayList<Any?>()
                                byVisibility[visibility] = group
                            }
                            (group as MutableList<Any?>).add(candidate)
                        }
                        val sorted = TreeMap<Any?, Any?>(ComparatorAdapter(VisibilityOrder.comparison))
                        sorted.putAll(byVisibility)
                        // selectGroup picks one of the sorted visibility groups; resolution
                        // succeeds only if that group holds exactly one property.
                        val chosen = IterableHelpers.selectGroup(sorted.values) as List<*>
                        if (chosen.size != 1) {
                            // The error lists every property with the requested name, not only
                            // those with a matching signature, one per line.
                            val listing = IterableHelpers.joinToText(
                                container.propertiesNamed(DeclarationName.of(name)) as Iterable<*>,
                                "\n", null, null, PropertyFormatter.shared, 30
                            )
                            throw ReflectionFailure(
                                StringBuilders.builderOf("Property '", name, "' (JVM signature: ", signature, ") not resolved in ")
                                    .append(container).append(':')
                                    .append(if (listing.length == 0) " no members found" else "\n" + listing).toString()
                            )
                        }
                        // Exactly one element is left here, so taking it is unambiguous.
                        IterableHelpers.elementOf(chosen) as PropertyInfo
                    } else {
                        // The single-candidate path skips the visibility grouping entirely.
                        IterableHelpers.onlyElement(candidates) as PropertyInfo
                    }
                }
            }

            // Each upper bound of the type parameter is wrapped in a new ReflectedType, in
            // declaration order.
            12 -> return (target as TypeParameterRef).descriptor.getUpperBounds().map { ReflectedType(it) }
            13 -> return io.sentry.vendor.b_2.w((target as TaskScope).coroutineContext)
            // Each call builds a new indicator on the card's battery view.
            14 -> return (target as BatteryCard).let { BatteryIndicator(it.binding.batteryView, false, false, 26.0f) }
            // Runs only for its side effect of deactivating the panel's controller; the result is
            // Unit.
            15 -> {
                (target as StatusPanel).controller.setActive(false)
                return Unit
            }
            // getSystemService can return null, and the cast to a non-null CompanionDeviceManager
            // then throws instead of returning null.
            16 -> return (target as ProfileActivity).getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            // A 16 ms cycle repeated without end keeps the emoji view's update listener firing
            // until the animator is cancelled.
            17 -> return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 16
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener(AnimationUpdateListener(target as EmojiReactionView, 15))
            }

            // Locale.US keeps the message format independent of the device locale.
            18 -> return String.format(
                Locale.US,
                "Feature \"%s\" has no event receiver registered, ignoring event.",
                (target as FeatureEventHandler).feature.name
            )
            // Sums a per-entry hash of (key.hashCode() * 127) xor valueHash, with arrays hashed by
            // content. Because addition does not depend on order, maps with equal entries give
            // equal totals. For example, key "a" (hash 97) with value 5 gives 12319 xor 5 = 12314.
            // Keys must be Strings, and a null value throws through !!.
            19 -> return (target as Map<*, *>).entries.sumBy { entry ->
                val value = entry.value
                var hashCode: Int = 0
                when (value) {
                    is Array<*> -> hashCode = Arrays.hashCode(value)
                    is ByteArray -> hashCode = Arrays.hashCode(value)
                    is ShortArray -> hashCode = Arrays.hashCode(value)
                    is IntArray -> hashCode = Arrays.hashCode(value)
                    is CharArray -> hashCode = Arrays.hashCode(value)
                    is LongArray -> hashCode = Arrays.hashCode(value)
                    is FloatArray -> hashCode = Arrays.hashCode(value)
                    is DoubleArray -> hashCode = Arrays.hashCode(value)
                    is BooleanArray -> hashCode = Arrays.hashCode(value)
                    else -> hashCode = value!!.hashCode()
                }
                ((entry.key as String).hashCode()) * (0x7F) xor hashCode
            }

            // The result is true or false from the focus move; it stays false when no
            // FocusTargetNode is found.
            20 -> {
                // Checks this node first, then walks its descendants, until a FocusTargetNode is found
                val redirectNode: TreeNode = target as FocusRedirectNode
                // The first pass looks only at the node itself and its delegates carrying the
                // 0x400 kind bit, before any children are visited.
                var current: TreeNode? = redirectNode.selfNode
                // The pending stack is allocated lazily, only when a node has two or more matching
                // delegates.
                var pending: GrowableArray? = null
                var moved = false
                while (true) {
                    val callbacks = FocusCallbacks.standard
                    // When current is null, the node's own chain holds no target, so the search
                    // moves on to its descendants.
                    if (current == null) {
                        // The descendant walk requires an attached node; an unattached one throws
                        // here.
                        if (!redirectNode.selfNode.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // The stack starts with room for 16 nodes and is seeded with the first
                        // child if there is one, otherwise with the start node's children.
                        val stack = GrowableArray(arrayOfNulls<TreeNode>(16), 0)
                        val start = redirectNode.selfNode
                        val firstChild = start.child
                        if (firstChild == null) {
                            NodeTraversal.pushChildren(stack, start)
                        } else {
                            stack.add(firstChild)
                        }
                        search@ while (stack.isNotEmpty()) {
                            var node: TreeNode? = stack.removeAt(stack.size - 1) as TreeNode
                            // A node whose aggregateKinds lacks 0x400 is not examined itself; its
                            // children are pushed and the loop moves on.
                            if ((node.aggregateKinds and 0x400) == 0) {
                                NodeTraversal.pushChildren(stack, node)
                                continue
                            }
                            while (node != null) {
                                // The child chain is followed until the first node whose own kinds
                                // include 0x400; only that node's delegates are then expanded.
                                if ((node.kinds and 0x400) != 0) {
                                    var delegates: GrowableArray? = null
                                    while (node != null) {
                                        // The first FocusTargetNode found ends the whole labelled
                                        // search, so deeper or later candidates are never reached.
                                        if (node is FocusTargetNode) {
                                            moved = if (node.G0().a) {
                                                androidx.compose.ui.focus.g_2.g(node)
                                            } else {
                                                io.sentry.vendor.b_2.r(node, FocusMove.DEFAULT, callbacks)
                                            }
                                            break@search
                                        }
                                        if ((node.kinds and 0x400) != 0 && node is DelegateHolder) {
                                            var delegate = node.firstDelegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kinds and 0x400) != 0) {
                                                    // A single matching delegate simply replaces node.
                                                    // From the second on, the node held so far and each
                                                    // further delegate are stacked in delegates for
                                                    // later.
                                                    if (++count == 1) {
                                                        node = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = GrowableArray(arrayOfNulls<TreeNode>(16), 0)
                                                        }
                                                        if (node != null) {
                                                            delegates.add(node)
                                                            node = null
                                                        }
                                                        delegates.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // When this node has no target and no single delegate to
                                        // follow, the next stacked delegate is taken; null ends
                                        // the loop.
                                        node = NodeTraversal.popOrNull(delegates)
                                    }
                                    // After one 0x400 node in a chain has been expanded, the walk
                                    // leaves that chain and goes back to the outer stack.
                                    break
                                }
                                node = node.child
                            }
                        }
                        // Leaves the main loop after the descendant search, whether or not a
                        // target was found.
                        break
                    }
                    // A non-target node is expanded through its delegates, following the same
                    // single-versus-many rule as the descendant walk.
                    if (current !is FocusTargetNode) {
                        if ((current.kinds and 0x400) != 0 && current is DelegateHolder) {
                            var delegate = current.firstDelegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kinds and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = GrowableArray(arrayOfNulls<TreeNode>(16), 0)
                                        }
                                        if (current != null) {
                                            pending.add(current)
                                            current = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // popOrNull on a null or empty pending stack yields null, which sends the
                        // next iteration into the descendant search.
                        current = NodeTraversal.popOrNull(pending)
                        continue
                    }
                    // A target node in the node's own chain is handled at once: which of the two
                    // calls runs depends on a flag read from the node.
                    moved = if (current.G0().a) {
                        androidx.compose.ui.focus.g_2.g(current)
                    } else {
                        io.sentry.vendor.b_2.r(current, FocusMove.DEFAULT, callbacks)
                    }
                    break
                }
                return moved
            }
            // As in the profile branch, a null service makes the non-null cast throw.
            21 -> return (target as PairingHelper).view.context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            22 -> return (target as SupportMenu).let {
                // requireContext throws if the fragment is not attached. The intent is built with
                // the context from AppContextProvider, but started from the fragment's context.
                it.fragment.requireContext().startActivity(Intent(AppContextProvider.get(), TroubleshootingActivity::class.java))
            }
            23 -> return (target as TroubleshootingActivity).let {
                // Reading the lazy binding's value creates the binding here if it was not created
                // earlier.
                SnickerController(it, ((it.bindingLazy as Lazy<*>).value as TroubleshootingBinding).beldenoContainer)
            }
            // The cast throws if the condition yields anything other than a Boolean, null
            // included.
            24 -> return (target as ConditionalNode).condition.invoke() as Boolean
            25 -> {
                val node = target as ScrollRequestNode
                // Requests are taken from the end of the queue, so the most recently added one is
                // examined first.
                val queue = node.requests
                // Resumes queued requests until one has bounds that are not yet fully visible
                while (queue.items.isNotEmpty()) {
                    val items = queue.items
                    if (items.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val last = items.size - 1
                    // A request whose bounds are null is treated like one already fully visible
                    // and is resumed.
                    val bounds = (items.content[last] as ScrollRequestNode.Request).bounds.invoke() as Bounds?
                    if (bounds != null && !node.isFullyVisible(bounds, node.viewportSize)) {
                        break
                    }
                    // Resuming with success lets the suspended caller continue; this happens only
                    // after the request has been removed from the queue.
                    val continuation = (items.removeAt(items.size - 1) as ScrollRequestNode.Request).continuation
                    continuation.resumeWith(Result.success(Unit))
                }
                // Focus tracking stops only once the focused bounds exist and fit fully inside the
                // viewport.
                if (node.trackingFocus) {
                    val focused = node.focusedBounds()
                    if (focused != null && node.isFullyVisible(focused, node.viewportSize)) {
                        node.trackingFocus = false
                    }
                }
                // The new scroll target is computed after the queue and the focus flag have been
                // updated, and is written straight to the scroller.
                val offset = ScrollRequestNode.computeTarget(node)
                node.scroller.targetValue = offset
                return Unit
            }
            26 -> return (target as ScrollContainerNode).let {
                // Scrolling, flinging or an ongoing gesture each count as busy; a null gesture
                // counts as not ongoing.
                it.tracker.scrollable.isScrolling() || it.tracker.flinging.value as Boolean || it.tracker.gesture?.isOngoing() == true
            }
            27 -> {
                com.bumptech.glide.g_2.q(target as ScrollOwnerNode, UiLocals.primary)
                return Unit
            }
            // A null node throws NullPointerException instead of being returned.
            28 -> return (target as LayoutHolder).node!!

            else -> {
                val tracker = (target as SlotTrackerOwner).tracker()
                val root = tracker.root
                val childCount = (root.o() as GrowableArray.ListView).vector.size
                // A mismatch between the recorded and the current child count marks every slot for
                // update. This branch does not write knownChildCount.
                if (tracker.knownChildCount != childCount) {
                    for (entry in tracker.slots.entries) {
                        (entry.value as SlotTracker.Slot).needsUpdate = true
                    }
                    // The helper call on the root runs only while the root's flag d is false.
                    if (!root.V0_3.d) {
                        androidx.compose.ui.node.e_2.S(root, false, 3)
                    }
                }
                return Unit
            }
        }
    }
}
