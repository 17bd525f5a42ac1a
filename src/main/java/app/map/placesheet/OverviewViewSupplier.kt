/*
 * Supplies one of three place-sheet objects, chosen by kind. Kind 0 builds an air quality renderer
 * over the header of the controller's existing sheet binding. Kind 1 inflates the map overview
 * layout and binds all of its required views into a new MapOverviewBinding, throwing if any is
 * missing. Any other kind wraps the controller's bottom sheet and sheet binding in a presenter.
 * The return type is Any, so the caller must cast to the type its kind yields.
 */
package app.map.placesheet

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.map.airquality.AirQualityViewModel
import app.keyevent.ViewFinder as Views
import app.ui.binding.HeaderBinding3
import app.ui.binding.MapOverviewBinding
import app.ui.binding.TypedRootBinding
import app.ui.binding2.DetailItemBinding
import bike.cowboy.app.features.map.airquality.AirQualityRenderer
import bike.cowboy.app.features.map.airquality.QualityView
import bike.cowboy.app.features.map.overview.WarningLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * kind is fixed at construction, so one instance always yields the same sort of object. Nothing is
 * cached, so every invoke builds a new one.
 */
internal class OverviewViewSupplier(private val owner: PlaceSheetController, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val view: MapOverviewBinding = owner.sheetBinding
                val lifecycleOwner: LifecycleOwner = owner.lifecycleOwner
                val viewModel: AirQualityViewModel = owner.airQualityViewModel
                // Only the header part of the sheet binding is handed to the renderer, together
                // with the lifecycle owner and the air quality view model.
                return AirQualityRenderer(view.header, lifecycleOwner, viewModel)
            }
            1 -> {
                val inflater: LayoutInflater = owner.activity.layoutInflater
                // Inflated with no parent and attachToRoot false, so the view is detached and its
                // root layout params are not resolved against any container; nothing here adds it
                // to one.
                val parent: View = inflater.inflate(2131558861, null, false)

                // As in the other bindings, id is updated before every lookup. Each throw below
                // reads it, so the message names the exact view that was not found.
                var id = 2131361908
                // The header root is found in parent. Its seven child lookups that follow search
                // inside this nested root instead, and their failures build messages from its
                // resources.
                val mapsRootView = Views.findChildViewById<View>(id, parent)
                if (mapsRootView != null) {
                    id = 2131361909
                    // Required to exist, though the header binding built below does not keep it.
                    val divider = Views.findChildViewById<View>(id, mapsRootView)
                    if (divider != null) {
                        id = 2131362543
                        val title = Views.findChildViewById<TextView>(id, mapsRootView)
                        if (title != null) {
                            id = 2131362739
                            val alternateRoutes = Views.findChildViewById<RecyclerView>(id, mapsRootView)
                            if (alternateRoutes != null) {
                                id = 2131363444
                                val subTitle = Views.findChildViewById<TextView>(id, mapsRootView)
                                if (subTitle != null) {
                                    id = 2131363507
                                    val airQuality = Views.findChildViewById<QualityView>(id, mapsRootView)
                                    if (airQuality != null) {
                                        id = 2131363763
                                        val chevron = Views.findChildViewById<ImageView>(id, mapsRootView)
                                        if (chevron != null) {
                                            id = 2131363764
                                            val airQualityLevelText = Views.findChildViewById<TextView>(id, mapsRootView)
                                            if (airQualityLevelText != null) {
                                                // The header root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException. The header
                                                // binding takes the root and six of the seven
                                                // children, in this order.
                                                val headerBinding = HeaderBinding3(mapsRootView as ConstraintLayout, title, alternateRoutes, subTitle, airQuality, chevron, airQualityLevelText)

                                                id = 2131361998
                                                // From here on, lookups go back to parent, the root
                                                // of the inflated layout.
                                                val mapsRootView2 = Views.findChildViewById<View>(id, parent)
                                                if (mapsRootView2 != null) {
                                                    // The same detail item binding is applied twice, to
                                                    // this container and to the POI container below,
                                                    // giving two independent item bindings.
                                                    val detailItems = DetailItemBinding.bind(mapsRootView2)
                                                    // The inflated root must be a LinearLayout, or this
                                                    // cast throws ClassCastException.
                                                    val root = parent as LinearLayout

                                                    id = 2131362552
                                                    val poiRootView = Views.findChildViewById<View>(id, parent)
                                                    if (poiRootView != null) {
                                                        val poi = DetailItemBinding.bind(poiRootView)

                                                        id = 2131362600
                                                        val bottomPlaceholder = Views.findChildViewById<MaterialTextView>(id, parent)
                                                        if (bottomPlaceholder != null) {
                                                            id = 2131362625
                                                            val detailsPlaceholderSpace = Views.findChildViewById<MaterialTextView>(id, parent)
                                                            if (detailsPlaceholderSpace != null) {
                                                                id = 2131362631
                                                                val distancePlaceholder = Views.findChildViewById<View>(id, parent)
                                                                if (distancePlaceholder != null) {
                                                                    // Looked up as a plain View and only then cast, so a
                                                                    // view of another widget type fails with
                                                                    // ClassCastException instead of the missing-view
                                                                    // message.
                                                                    val distanceUpdatesContainer = TypedRootBinding(distancePlaceholder as MaterialTextView, 2)

                                                                    id = 2131362752
                                                                    val exploreNearby = Views.findChildViewById<MaterialButton>(id, parent)
                                                                    if (exploreNearby != null) {
                                                                        id = 2131363050
                                                                        // Presence-only check: this container is required,
                                                                        // but it is not kept in the binding.
                                                                        if (Views.findChildViewById<LinearLayout>(id, parent) != null) {
                                                                            id = 2131363395
                                                                            val secondaryTimeline = Views.findChildViewById<LinearLayout>(id, parent)
                                                                            if (secondaryTimeline != null) {
                                                                                id = 2131363654
                                                                                // Another required view that is only checked for
                                                                                // presence and then dropped.
                                                                                if (Views.findChildViewById<View>(id, parent) != null) {
                                                                                    id = 2131363752
                                                                                    val navigate = Views.findChildViewById<MaterialButton>(id, parent)
                                                                                    if (navigate != null) {
                                                                                        id = 2131364033
                                                                                        val title2 = Views.findChildViewById<TextView>(id, parent)
                                                                                        if (title2 != null) {
                                                                                            id = 2131364058
                                                                                            val warningBanner = Views.findChildViewById<WarningLayout>(id, parent)
                                                                                            if (warningBanner != null) {
                                                                                                // Argument order must match MapOverviewBinding's
                                                                                                // constructor. The two presence-only views are not
                                                                                                // included.
                                                                                                return MapOverviewBinding(root, headerBinding, detailItems, poi, bottomPlaceholder, detailsPlaceholderSpace, distanceUpdatesContainer, exploreNearby, secondaryTimeline, navigate, title2, warningBanner)
                                                                                            } else {
                                                                                                // The else branches unwind from the innermost lookup
                                                                                                // outward, so each throw pairs with the nearest if
                                                                                                // above it. Here the warning banner, the last
                                                                                                // required view, is missing.
                                                                                                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                                            }
                                                                                        } else {
                                                                                            // Reached when the view stored as title2 is absent.
                                                                                            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                                        }
                                                                                    } else {
                                                                                        // Reached when the navigate button is absent.
                                                                                        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                                    }
                                                                                } else {
                                                                                    // Reached when the presence-only view 2131363654 is
                                                                                    // absent.
                                                                                    throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                                }
                                                                            } else {
                                                                                // Reached when the secondary timeline container is
                                                                                // absent.
                                                                                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                            }
                                                                        } else {
                                                                            // Reached when the presence-only container
                                                                            // 2131363050 is absent.
                                                                            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                        }
                                                                    } else {
                                                                        // Reached when the explore nearby button is absent.
                                                                        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                    }
                                                                } else {
                                                                    // Reached when the distance placeholder is absent,
                                                                    // before its cast is attempted.
                                                                    throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                                }
                                                            } else {
                                                                // Reached when the details placeholder space is
                                                                // absent.
                                                                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                            }
                                                        } else {
                                                            // Reached when the bottom placeholder is absent.
                                                            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                        }
                                                    } else {
                                                        // Reached when the POI container is absent.
                                                        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                    }
                                                } else {
                                                    // Reached when the detail items container is absent.
                                                    // The header binding has already been built by this
                                                    // point and is discarded along with the exception.
                                                    throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                                                }
                                            } else {
                                                // The throws from here through the divider case
                                                // build their messages from mapsRootView's
                                                // resources, because those lookups ran inside the
                                                // header root. This one covers a missing air quality
                                                // level text.
                                                throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                                            }
                                        } else {
                                            // Reached when the chevron image is absent.
                                            throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                                        }
                                    } else {
                                        // Reached when the air quality view is absent.
                                        throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                                    }
                                } else {
                                    // Reached when the subtitle text is absent.
                                    throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                                }
                            } else {
                                // Reached when the alternate routes list is absent.
                                throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                            }
                        } else {
                            // Reached when the header title is absent.
                            throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                        }
                    } else {
                        // Reached when the divider is absent.
                        throw NullPointerException("Missing required view with ID: " + mapsRootView.resources.getResourceName(id))
                    }
                } else {
                    // Reached when the header root itself is absent. This is the only
                    // header-related failure whose message is built from parent's resources.
                    throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
                }
            }
            else -> {
                // Any kind other than 0 or 1, including negative values, lands here.
                val value: MapOverviewBinding = owner.sheetBinding
                // The presenter receives the controller's bottom sheet and its existing sheet
                // binding, not a binding inflated by kind 1.
                return PlaceSheetPresenter(owner.bottomSheet, value)
            }
        }
    }
}
