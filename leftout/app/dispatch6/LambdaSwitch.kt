/*
 * Packs many unrelated zero-argument callbacks into one class. Each instance holds one captured
 * object and an integer kind. Invoke picks the branch for that kind, casts the captured object to
 * the type that branch expects, and runs it. The branches cover Android view work, Kotlin
 * reflection type building, JSON loading, a locked singleton and a Compose focus invalidation
 * pass. The class itself keeps no state between calls; state lives in the captured object or in
 * companion fields such as ContextAwareFactory.INSTANCE. A caller must pair each kind with the
 * type its branch casts to, or invoke throws ClassCastException.
 */
package app.dispatch6

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.window.PopupLayout
import animation.FadeTarget
import app.bike.details.BikeLockSection
import app.bluetooth.host.BluetoothPromptHost
import app.bluetooth.prompt.BluetoothViewModel
import app.care.binders.SearchingBinder
import app.care.binders.TechnicianBinder
import app.componentupdate.ReleaseUiModel
import app.core2.AppHolder
import app.keyevent.ViewFinder
import app.map.controls.ItemViewHolder
import app.map.controls.LocationButtonController
import app.map.controls.LocationPermissionListener
import app.map.controls.MapMarkerManager
import app.model.ReleaseEntry
import app.navigation2.HomeButtonStyle
import app.text.StringUtils
import app.trips.analysis.MapItemState
import app.ui.binding.BubbleBinding
import app.ui.binding.ShapeImageBinding
import app.ui.rows.SectionCoordinator
import asi.AsiRegisterReader
import bike.cowboy.app.R
import bike.cowboy.app.features.care.appointment.technician.SearchingTransitionFragment
import bike.cowboy.app.features.care.appointment.technician.TechnicianFragment
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.community.profile.edit.ProfileEditionActivity
import bike.cowboy.app.features.map.airquality.GradeInfo
import bike.cowboy.app.features.onboarding.authentication.RegisterActivity
import bike.cowboy.app.features.onboarding.authentication.login.LoginActivity
import bike.cowboy.bike.modbus.registers.asi.AsiRegisterDictionary
import bike.cowboy.coreui.views.bubble.BubbleLayout
import com.google.android.libraries.navigation.internal.util.A_2
import com.squareup.moshi.internal.Util
import crash.CrashReport
import drawables.CornerRadii
import el.s_2
import el.z_2
import f4.a_2
import io.sentry.util.c_2
import io.sentry.vendor.b_2
import json.jsonParser
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.replace
import profile.radar.RadarChartConfigurator
import profile.radar.RadarCoordinator
import sizing.ContextAwareFactory
import sizing.SizingState
import tripdetails.TripMapRenderer
import ui.view.rootContext
import ui.view.toBitmap

/**
 * Acts as a Function0 whose behaviour is fixed at construction by kind. Kinds 0 through 28 each
 * have a branch. Any other value, including negatives, falls to the else branch and is treated as
 * a LoginActivity. The result is typed Any? because branches return Booleans, Views' bitmaps,
 * iterators, Strings, types, lists or Unit.
 */
class LambdaSwitch(@JvmField val captured: Any, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        // Yields true only when both the parent layout coordinates and the popup content size are
        // known. If either is still null, this yields false.
        0 -> (captured as PopupLayout).parentLayoutCoordinates != null &&
                captured.popupContentSize != null
        1 -> {
            // Builds a marker bubble bitmap. The layout is inflated with a null root, so the view
            // is not attached to any parent. It is filled with the two fixed recommended-area
            // strings and then rendered.
            val markerManager = captured as MapMarkerManager
            val context = markerManager.context
            val view     = LayoutInflater.from(context).inflate(R.layout.item_map_marker_bubble, null, false)
            val itemViewHolder = ItemViewHolder(view)
            val title    = StringUtils.getString(R.string.map_ghost_outdoor_recommended_area_title, "getString(...)")
            val subtitle = StringUtils.getString(R.string.map_ghost_outdoor_recommended_area_subtitle, "getString(...)")
            itemViewHolder.titleView.text    = title
            itemViewHolder.subtitleView.text = subtitle
            // Vertical padding depends on text length. Both strings must be short for the smaller
            // value: a 12-character title with a 20-character subtitle gives 16, while 12 and 10
            // give 8. The chosen value is then passed through b_2.v before use.
            val paddingValue = if (title.length < 16 && subtitle.length < 15) 8 else 16
            val scaledPadding = b_2.v(paddingValue)
            val container = itemViewHolder.container
            // Only the top and bottom padding change. The left and right values are read back from
            // the container so they stay as inflated.
            container.setPadding(
                container.paddingLeft,
                scaledPadding,
                container.paddingRight,
                scaledPadding
            )
            view.toBitmap()
        }
        2 -> LocationButtonController(captured as LocationPermissionListener)
        3 -> {
            val activity = captured as LeaderboardProfileActivity
            // With an empty fragment back stack the screen is at its root, so it shows a cross;
            // any stacked entry shows an arrow.
            activity.toolbarDelegate.setHomeButton(
                if (activity.supportFragmentManager.backStackEntryCount == 0)
                    HomeButtonStyle.CROSS else HomeButtonStyle.ARROW
            )
            // The title is cleared only at the root. When entries are stacked, the existing title
            // is left as it is.
            if (activity.supportFragmentManager.backStackEntryCount == 0) {
                activity.toolbarDelegate.setTitle("")
            }
            Unit
        }
        // Kinds 5 and 6 only hand out a fresh iterator over the captured array or iterable. Each
        // invoke starts a new iteration from the first element.
        5 -> (captured as Array<*>).iterator()
        6 -> (captured as Iterable<*>).iterator()
        // Kinds 7, 12, 17 and 18 each wrap a view binding taken from the captured owner in a
        // helper object. A new helper is created on every invoke.
        7 -> SectionCoordinator((captured as BikeLockSection).binding.yourBikeSection)
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val holder = captured as SaveableHolder<Any?>
            // Saving requires a value. A null value throws IllegalArgumentException instead of
            // being handed to the saver.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            // The holder itself is the receiver scope for the saver's save call. The saved form of
            // the value becomes the result.
            with(holder.saver) { holder.save(value) }
        }
        12 ->  RadarChartConfigurator((captured as RadarCoordinator).binding)
        16 -> {
            val capturedV = captured as ContextAwareFactory
            // The companion object serves as the lock, so concurrent invokes serialise here. Only
            // the first caller to find INSTANCE null creates the data store; every later call
            // returns that same cached instance.
            synchronized(ContextAwareFactory.Companion) {
                var instance = ContextAwareFactory.INSTANCE
                if (instance == null) {
                    val applicationContext = capturedV.context
                    // The data store comes from the captured factory's context through the
                    // companion's dataStore extension. It is stored in INSTANCE before the lock is
                    // released.
                    instance = with(ContextAwareFactory.Companion) { applicationContext.dataStore }
                    ContextAwareFactory.INSTANCE = instance
                }
                instance
            }
        }
        17 -> SearchingBinder((captured as SearchingTransitionFragment).binding)
        18 -> TechnicianBinder((captured as TechnicianFragment).binding)
        // Returns the projected type itself, without its variance.
        19 -> (captured as TypeProjection).type
        20 -> {
            val literalConstructor = captured as IntegerLiteralTypeConstructor
            // Builds the supertypes of an integer literal type. Comparable is always present,
            // parameterised with in-variance by the literal's own type.
            val comparableType = literalConstructor.module.builtIns.getBuiltInClassByName("Comparable").defaultType
            val supertypes = mutableListOf<KotlinType>(
                comparableType.replace(listOf(TypeProjectionImpl(Variance.IN_VARIANCE, literalConstructor.type)))
            )
            val module = literalConstructor.module
            val builtInTypes = listOf(
                module.builtIns.getPrimitiveKotlinType(PrimitiveType.INT),
                module.builtIns.getPrimitiveKotlinType(PrimitiveType.LONG),
                module.builtIns.getPrimitiveKotlinType(PrimitiveType.BYTE),
                module.builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT)
            )
            // Number is added only if at least one of Int, Long, Byte or Short is among the
            // literal's possible types. For example, possible types {Int, Long} give
            // [Comparable<in T>, Number], while an empty set gives just the Comparable entry.
            if (builtInTypes.any { literalConstructor.possibleTypes.contains(it) }) {
                supertypes.add(module.builtIns.getBuiltInClassByName("Number").defaultType)
            }
            supertypes
        }
        // Pairs the release's item with its formatted subtitle. Both come from the same captured
        // model.
        21 ->  ReleaseEntry(
            item = (captured as ReleaseUiModel).findItemForRelease(),
            subtitle = captured.getFormattedSubtitle()
        )
        // Yields null when the drawable has no per-corner radii set. Otherwise the radii array is
        // wrapped in CornerRadii.
        22 -> (captured as GradientDrawable).cornerRadii?.let { CornerRadii(it) }
        23 -> {
            val view2 = (captured as FadeTarget).view
            // Alpha is set to 0 before the view becomes visible. This way it appears fully
            // transparent and can be faded in from there.
            view2.alpha      = 0f
            view2.visibility = View.VISIBLE
        }
        27 -> {
            val activity = captured as RegisterActivity
            // Matches the kind 3 rule, but reads the activity's own isBackStackEmpty flag instead
            // of the fragment manager count.
            activity.toolbarDelegate.setHomeButton(
                if (activity.isBackStackEmpty) HomeButtonStyle.CROSS else HomeButtonStyle.ARROW
            )
            if (activity.isBackStackEmpty) {
                activity.toolbarDelegate.setTitle("")
            }
            Unit
        }
        // Looks up BluetoothViewModel through the host's lazily held provider. Reading value
        // builds the provider on first use.
        28 -> (captured as BluetoothPromptHost).viewModelProvider.value.get(BluetoothViewModel::class.java)
        // Launches the profile edit screen from the binding's root context. The intent is built
        // with the application context, which only supplies the package for the explicit
        // component.
        8 -> (captured as ShapeImageBinding).rootContext.startActivity(
            Intent(AppHolder.getContext(), ProfileEditionActivity::class.java)
        )
        4 -> {
            val gradeInfo = captured as GradeInfo
            // A rangeMax of -1 selects a string resource that takes only rangeMin. Any other
            // rangeMax formats both ends, so a grade from 10 to 20 passes 10 and 20 to
            // map_fragment_grade_range.
            if (gradeInfo.grade.rangeMax == -1) {
                AppHolder.getContext().getString(
                    2131952959,
                    gradeInfo.grade.rangeMin
                )
            } else {
                AppHolder.getContext().getString(
                    R.string.map_fragment_grade_range,
                    gradeInfo.grade.rangeMin,
                    gradeInfo.grade.rangeMax
                )
            }
        }
        // The message joins the fixed prefix with the absolute path of the crash report file
        // through A_2.l.
        9 -> A_2.l("Unable to clear the NDK crash report file: ", (captured as CrashReport).reportFile.absolutePath)
        // Returns a label string built from the captured object's toString.
        10 -> "| >> parameters $captured "
        13 -> {
            val parser = jsonParser
            // The whole register file is read into memory as text. It is then parsed with the
            // shared jsonParser into an AsiRegisterDictionary.
            val json = (captured as AsiRegisterReader).file.readText()
            val dictionary = parser
                .adapter<AsiRegisterDictionary>(AsiRegisterDictionary::class.java, Util.NO_ANNOTATIONS, null)
                .fromJson(json)
            // If the parser returns null, as Moshi does for a JSON null literal, this throws a
            // NullPointerException. Otherwise the dictionary's parameters are returned.
            dictionary!!.parameters
        }
        14 -> {
            // Copies the renderer's options, applies s_2.z0 to the copy, locks it, and builds a
            // new renderer. The original options object is only read, never written.
            val changeOptions = s_2.z0
            val renderer = captured as DescriptorRendererImpl
            val options = renderer.options
            val copy = DescriptorRendererOptionsImpl()
            val declaredFields = DescriptorRendererOptionsImpl::class.java.declaredFields
            // Only instance fields are copied. Among these, only fields holding an
            // ObservableProperty are treated as options; all other fields keep the defaults of the
            // fresh copy.
            for (field in declaredFields) {
                // 8 is the static modifier bit
                if ((field.modifiers and 8) == 0) {
                    field.isAccessible = true
                    val property = field.get(options) as? ObservableProperty<*>
                    if (property != null) {
                        field.name.startsWith("is", false)
                        // The property reference is named after the field, with a getter name
                        // derived from it. For example, a field named modifiers maps to
                        // getModifiers.
                        val reference = PropertyReference1Impl(
                            DescriptorRendererOptionsImpl::class,
                            field.name,
                            "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                        )
                        val value = property.getValue(options, reference)
                        // Each option value is passed through z_2 together with the copy before it
                        // is stored in the copy's field of the same name.
                        field.set(copy, z_2(value, copy))
                    }
                }
            }
            changeOptions.invoke(copy)
            // Locking happens after changeOptions has run, so s_2.z0 still sees the copy while it
            // can be changed.
            copy.isLocked = true
            DescriptorRendererImpl(copy)
        }

        15 -> {
            (captured as SizingState).lazySize.value
            Unit
        }
        24 -> {
            val renderer = captured as TripMapRenderer
            // Inflates the trip map bubble with a null root. The required text view is looked up
            // by id, and its absence throws a NullPointerException naming the missing resource.
            val inflater = renderer.context.getSystemService("layout_inflater") as LayoutInflater
            val view = inflater.inflate(2131558916, null, false)
            val textView = ViewFinder.findChildViewById(2131363902, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131363902)
                )
            // The inflated root is cast to BubbleLayout. It is combined with the text view into a
            // binding that, together with the renderer's map, forms the MapItemState.
            val layout = view as BubbleLayout
            MapItemState(BubbleBinding(layout, textView), renderer.map)
        }

        25 -> {
            // 0x400 is the kind bit of focus target nodes
            val manager = captured as FocusInvalidationManager
            // Runs three passes. First, it gathers focus targets under every pending focus
            // properties node. Second, it sends focus events to pending event nodes. Third, it
            // re-evaluates the gathered targets. All three pending collections are cleared as they
            // are consumed.
            val focusTargetNodes = manager.focusTargetNodes
            // Unattached properties nodes are skipped here, so targets below them are not
            // gathered.
            for (propertiesNode in manager.focusPropertiesNodes) {
                val moduleNode = propertiesNode as Modifier.Node
                val selfNode = moduleNode.node
                if (!selfNode.isAttached) continue

                // the node itself and its delegates
                var nextNode: Modifier.Node? = selfNode
                var queue: MutableVector<Modifier.Node>? = null
                // Walks the node and its delegate chain. A FocusTargetNode is collected. A
                // DelegatingNode carrying the focus target bit has its delegates scanned along
                // child links, and only delegates that carry the bit are followed.
                while (nextNode != null) {
                    if (nextNode is FocusTargetNode) {
                        focusTargetNodes.add(nextNode)
                    } else if ((nextNode.kindSet and 0x400) != 0 && nextNode is DelegatingNode) {
                        var child = nextNode.delegate
                        var nodeCount = 0
                        while (child != null) {
                            if ((child.kindSet and 0x400) != 0) {
                                nodeCount++
                                if (nodeCount == 1) {
                                    nextNode = child
                                } else {
                                    if (queue == null) {
                                        queue = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (nextNode != null) {
                                        queue.add(nextNode)
                                        nextNode = null
                                    }
                                    queue.add(child)
                                }
                            }
                            child = child.child
                        }
                        // Exactly one match means the loop continues with that delegate. With zero
                        // or several matches, the next node is taken from a_2.k(queue).
                        if (nodeCount == 1) continue
                    }
                    nextNode = a_2.k(queue)
                }

                // the children
                if (!moduleNode.node.isAttached) {
                    throw IllegalStateException("visitChildren called on an unattached node")
                }
                // Descendants are walked with an explicit stack rather than recursion. If the root
                // has a child, that child is the starting point; otherwise a_2.j fills the stack
                // from the root.
                val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                val root = moduleNode.node
                val firstChild = root.child
                if (firstChild == null) {
                    a_2.j(branches, root)
                } else {
                    branches.add(firstChild)
                }
                while (branches.isNotEmpty()) {
                    var branch: Modifier.Node? = branches.removeAt(branches.size - 1)
                    // A branch whose aggregated child kinds lack the focus target bit holds no
                    // targets below it. It is not walked down; a_2.j is given it instead.
                    if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                        a_2.j(branches, branch)
                        continue
                    }
                    // Moves down the child chain to the first node carrying the bit. That node and
                    // its delegates are processed as above, and the break then stops this chain,
                    // so nodes below that first match are not walked in this chain.
                    while (branch != null) {
                        if ((branch.kindSet and 0x400) != 0) {
                            var subQueue: MutableVector<Modifier.Node>? = null
                            while (branch != null) {
                                if (branch is FocusTargetNode) {
                                    focusTargetNodes.add(branch)
                                } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                    var child = branch.delegate
                                    var nodeCount = 0
                                    while (child != null) {
                                        if ((child.kindSet and 0x400) != 0) {
                                            nodeCount++
                                            if (nodeCount == 1) {
                                                branch = child
                                            } else {
                                                if (subQueue == null) {
                                                    subQueue = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (branch != null) {
                                                    subQueue.add(branch)
                                                    branch = null
                                                }
                                                subQueue.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    if (nodeCount == 1) continue
                                }
                                branch = a_2.k(subQueue)
                            }
                            break
                        }
                        branch = branch.child
                    }
                }
            }
            val focusPropertiesNodes = manager.focusPropertiesNodes
            // Every pending properties node has now been handled, so the set is emptied before the
            // event pass.
            focusPropertiesNodes.clear()

            // Collects targets that an event node found already in the gathered set. Those targets
            // must be re-dispatched in the third pass even if their state does not change.
            val invalidatedTargets = LinkedHashSet<FocusTargetNode>()
            val focusEventNodes = manager.focusEventNodes
            for (eventNode in focusEventNodes) {
                val moduleNode = eventNode as Modifier.Node
                val selfNode = moduleNode.node
                var state = FocusStateImpl.Inactive
                // An event node that is no longer attached is told Inactive at once, without any
                // search for targets.
                if (!selfNode.isAttached) {
                    eventNode.onFocusEvent(state)
                } else {
                    var aggregated = false
                    var focusTarget: FocusTargetNode? = null
                    var requiresUpdate = true

                    // the node itself and its delegates
                    var nextNode: Modifier.Node? = selfNode
                    var queue: MutableVector<Modifier.Node>? = null
                    while (nextNode != null) {
                        if (nextNode is FocusTargetNode) {
                            // Finding a second target under the same event node marks the result
                            // as aggregated. focusTarget always keeps the last target seen.
                            if (focusTarget != null) {
                                aggregated = true
                            }
                            // If a found target is already gathered, the event for this node is
                            // deferred: the target is recorded and requiresUpdate becomes false,
                            // so the event node gets no event in this pass.
                            if (focusTargetNodes.contains(nextNode)) {
                                invalidatedTargets.add(nextNode)
                                requiresUpdate = false
                            }
                            focusTarget = nextNode
                        } else if ((nextNode.kindSet and 0x400) != 0 && nextNode is DelegatingNode) {
                            var child = nextNode.delegate
                            var nodeCount = 0
                            while (child != null) {
                                if ((child.kindSet and 0x400) != 0) {
                                    nodeCount++
                                    if (nodeCount == 1) {
                                        nextNode = child
                                    } else {
                                        if (queue == null) {
                                            queue = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        }
                                        if (nextNode != null) {
                                            queue.add(nextNode)
                                            nextNode = null
                                        }
                                        queue.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (nodeCount == 1) continue
                        }
                        nextNode = a_2.k(queue)
                    }

                    // the children
                    if (!moduleNode.node.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                    val root = moduleNode.node
                    val firstChild = root.child
                    if (firstChild == null) {
                        a_2.j(branches, root)
                    } else {
                        branches.add(firstChild)
                    }
                    while (branches.isNotEmpty()) {
                        var branch: Modifier.Node? = branches.removeAt(branches.size - 1)
                        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                            a_2.j(branches, branch)
                        } else {
                            while (branch != null) {
                                if ((branch.kindSet and 0x400) != 0) {
                                    var subQueue: MutableVector<Modifier.Node>? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            if (focusTarget != null) {
                                                aggregated = true
                                            }
                                            if (focusTargetNodes.contains(branch)) {
                                                invalidatedTargets.add(branch)
                                                requiresUpdate = false
                                            }
                                            focusTarget = branch
                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                            var child = branch.delegate
                                            var nodeCount = 0
                                            while (child != null) {
                                                if ((child.kindSet and 0x400) != 0) {
                                                    nodeCount++
                                                    if (nodeCount == 1) {
                                                        branch = child
                                                    } else {
                                                        if (subQueue == null) {
                                                            subQueue = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                        }
                                                        if (branch != null) {
                                                            subQueue.add(branch)
                                                            branch = null
                                                        }
                                                        subQueue.add(child)
                                                    }
                                                }
                                                child = child.child
                                            }
                                            if (nodeCount == 1) continue
                                        }
                                        branch = a_2.k(subQueue)
                                    }
                                    break
                                }
                                branch = branch.child
                            }
                        }
                    }
                    // Only nodes whose targets were all outside the gathered set get an event
                    // here. Several targets derive the state through c_2.m, a single target passes
                    // its own non-null state, and no target leaves the state Inactive.
                    if (requiresUpdate) {
                        if (aggregated) {
                            state = c_2.m(eventNode)
                        } else if (focusTarget != null) {
                            val targetState = focusTarget.focusState
                            if (targetState != null) {
                                state = targetState
                            }
                        }
                        eventNode.onFocusEvent(state)
                    }
                }
            }
            focusEventNodes.clear()

            for (target in focusTargetNodes) {
                // Detached targets are skipped entirely in this pass.
                if (target.isAttached) {
                    val previousState = target.focusState
                    // The target's state is compared before and after invalidateFocus. c_2.x is
                    // skipped only when the state is unchanged and no event node deferred to this
                    // target.
                    target.invalidateFocus()
                    if (previousState == target.focusState && !invalidatedTargets.contains(target)) {
                        continue
                    }
                    c_2.x(target)
                }
            }
            focusTargetNodes.clear()
            invalidatedTargets.clear()
            // These checks run after all three collections were cleared. They throw only if
            // entries were added again while the passes above were running.
            if (focusPropertiesNodes.isNotEmpty()) {
                throw IllegalStateException("Unprocessed FocusProperties nodes")
            }
            if (focusEventNodes.isNotEmpty()) {
                throw IllegalStateException("Unprocessed FocusEvent nodes")
            }
            if (focusTargetNodes.isNotEmpty()) {
                throw IllegalStateException("Unprocessed FocusTarget nodes")
            }
            Unit
        }
        26 -> {
            (captured as FocusTargetNode).G0()
            Unit
        }
        else -> {
            // The fallback for every kind without its own branch. It sets only the home button
            // style by back stack depth and, unlike kinds 3 and 27, never clears the title.
            val activity = captured as LoginActivity
            activity.toolbarDelegate.setHomeButton(
                if (activity.supportFragmentManager.backStackEntryCount == 0)
                    HomeButtonStyle.CROSS else HomeButtonStyle.ARROW
            )
            Unit
        }
    }
}
