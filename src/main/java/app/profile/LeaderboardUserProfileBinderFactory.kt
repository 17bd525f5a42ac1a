/*
 * Builds a LeaderboardUserProfileBinding from an inflated root view by looking up each required
 * child by resource ID and casting it to its widget type. Lookups run in a fixed order, and the
 * first absent ID throws a NullPointerException naming that resource, so a partly filled binding
 * is never returned. Views directly under the root go straight into the result. The children of
 * headerSection and memberSection2 are first gathered into nested GroupBinding and
 * ShapeImageBinding objects, and several cells are wrapped by the bind methods of their own
 * binding classes.
 */
package app.profile

import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.keyevent.ViewFinder as ViewLookup
import app.ui.binding.GroupBinding
import app.ui.binding.LeaderboardUserProfileBinding
import app.ui.binding.ProfileBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.IconItemBinding
import bike.cowboy.app.R
import bike.cowboy.app.shared.views.GroupImageView
import bike.cowboy.coreui.views.BottomSheetView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Acts as a plain function from View to binding, so the object can be passed wherever a (View) ->
 * LeaderboardUserProfileBinding is expected.
 */
object LeaderboardUserProfileBinderFactory : (View) -> LeaderboardUserProfileBinding {
    /**
     * rootView must be a CoordinatorLayout for the final cast to succeed, and it must contain
     * every ID looked up here; when several are missing, only the first in lookup order is
     * reported, for example badgeCard before bodySection.
     */
    override fun invoke(rootView: View): LeaderboardUserProfileBinding {
        val view = rootView
        val id = R.id.actionButton
        // Each lookup is paired with a throw, so the error text ends in the full resource name
        // (for example one ending in id/actionButton), which points to the layout entry that lacks
        // the view.
        val actionButton =
            (ViewLookup.findChildView<BottomSheetView>(id, view)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.getResources().getResourceName(id))
                )


        val view2 = rootView
        val id2 = R.id.badgeCard

        // Fetched as a plain View because the view itself is not kept; CellBinding.bind below
        // wraps it into the badgeCard binding.
        val set1 =
            (ViewLookup.findChildView<android.view.View>(id2, view2)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view2.getResources().getResourceName(id2)
                    )
                )

        // The non-null assertion cannot fail here, since the lookup above already threw on null.
        val badgeCard = CellBinding.bind(set1!!)


        val view3 = rootView
        val id3 = R.id.bodySection
        val bodySection =
            (ViewLookup.findChildView<BottomSheetView>(id3, view3)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view3.getResources().getResourceName(id3))
                )


        val view4 = rootView
        val id4 = R.id.headerSection
        // headerSection is not stored directly; its children are looked up beneath it and combined
        // into a GroupBinding further down, where it must also be a ConstraintLayout.
        val set2 =
            (ViewLookup.findChildView<android.view.View>(id4, view4)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view4.getResources().getResourceName(id4)
                    )
                )


        // set, set4 and each of view5 through view13 all refer to this same headerSection view, so
        // every following search in this block starts from the header rather than the root.
        val set = set2

        val view5 = set
        val id5 = R.id.centerImage
        val set3 =
            (ViewLookup.findChildView<android.view.View>(id5, view5)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view5.getResources().getResourceName(id5)
                    )
                )

        // centerImage, endImage, imageFooter and shieldImage are each found as plain Views and
        // then wrapped by IconItemBinding.bind, so GroupBinding holds bindings rather than widgets
        // for these four.
        val centerImage = IconItemBinding.bind(set3!!)


        val set4 = set

        val view6 = set4
        val id6 = R.id.endImage
        val set5 =
            (ViewLookup.findChildView<android.view.View>(id6, view6)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view6.getResources().getResourceName(id6)
                    )
                )


        val endImage = IconItemBinding.bind(set5!!)

        val view7 = set
        val id7 = R.id.groupImage
        val groupImage =
            (ViewLookup.findChildView<GroupImageView>(id7, view7)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view7.getResources().getResourceName(id7)
                    )
                )

        val view8 = set
        val id8 = R.id.groupTitle
        val groupTitle =
            (ViewLookup.findChildView<MaterialTextView>(id8, view8)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view8.getResources().getResourceName(id8)
                    )
                )


        val view9 = set
        val id9 = R.id.imageFooter
        val imageFooter =
            (ViewLookup.findChildView<android.view.View>(id9, view9)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view9.getResources().getResourceName(id9)
                    )
                )

        // The raw view stays in imageFooter; only the wrapped IconItemBinding, imageFooter2, is
        // passed to GroupBinding.
        val imageFooter2 = IconItemBinding.bind(imageFooter!!)

        val view10 = set
        val id10 = R.id.imageGroup
        val imageGroup =
            (ViewLookup.findChildView<android.widget.LinearLayout>(id10, view10)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view10.getResources().getResourceName(id10)
                    )
                )

        val view11 = set
        val id11 = R.id.joinButton
        val joinButton =
            (ViewLookup.findChildView<MaterialButton>(id11, view11)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view11.getResources().getResourceName(id11)
                    )
                )


        val view12 = set
        val id12 = R.id.shieldImage
        val set6 =
            (ViewLookup.findChildView<android.view.View>(id12, view12)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view12.getResources().getResourceName(id12)
                    )
                )

        val shieldImage = IconItemBinding.bind(set6!!)

        val view13 = set
        val id13 = R.id.summaryText
        val summaryText =
            (ViewLookup.findChildView<MaterialTextView>(id13, view13)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view13.getResources().getResourceName(id13)
                    )
                )


        // Arguments are positional: root layout first, then centerImage, endImage, groupImage,
        // groupTitle, imageFooter2, joinButton, shieldImage and summaryText. The cast throws
        // ClassCastException if headerSection is not a ConstraintLayout.
        val headerSection = GroupBinding(
            set as ConstraintLayout,
            centerImage,
            endImage,
            groupImage,
            groupTitle,
            imageFooter2,
            joinButton,
            shieldImage,
            summaryText
        )
        val view14 = rootView
        val id14 = R.id.mapCard
        val set7 =
            (ViewLookup.findChildView<android.view.View>(id14, view14)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view14.getResources().getResourceName(id14)
                    )
                )

        // mapCard is wrapped by ProfileBinding.bind, so the result exposes that binding rather
        // than the card view itself.
        val mapCard = ProfileBinding.bind(set7!!)


        val view15 = rootView
        val id15 = R.id.memberSection
        // memberSection and memberSection2 are distinct IDs: the first is kept whole as a
        // BottomSheetView, while the second is broken down into a ShapeImageBinding below.
        val memberSection =
            (ViewLookup.findChildView<BottomSheetView>(id15, view15)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view15.getResources().getResourceName(id15)
                    )
                )


        val view16 = rootView
        val id16 = R.id.memberSection2
        val set8 =
            (ViewLookup.findChildView<android.view.View>(id16, view16)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view16.getResources().getResourceName(id16)
                    )
                )


        // set9, set10 and view17 through view24 all point at memberSection2, so the member lookups
        // below start from that section rather than from the root.
        val set9 = set8

        val view17 = set9
        val id17 = R.id.avatarImage
        val avatarImage =
            (ViewLookup.findChildView<ShapeableImageView>(id17, view17)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view17.getResources().getResourceName(id17)
                    )
                )


        val set10 = set9

        val view18 = set10
        val id18 = R.id.chevronImage
        val set11 =
            (ViewLookup.findChildView<android.view.View>(id18, view18)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view18.getResources().getResourceName(id18)
                    )
                )

        // chevronImage goes through DetailItemBinding.bind, not IconItemBinding like the header
        // icons.
        val chevronImage = DetailItemBinding.bind(set11!!)

        val view19 = set9
        val id19 = R.id.contactContainer
        val contactContainer =
            (ViewLookup.findChildView<androidx.constraintlayout.widget.ConstraintLayout>(
                    id19, view19
                )) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view19.getResources().getResourceName(id19)
                    )
                )

        val view20 = set9
        val id20 = R.id.contactLayout
        val contactLayout =
            (ViewLookup.findChildView<Flow>(id20, view20)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view20.getResources().getResourceName(id20)
                    )
                )

        val view21 = set9
        val id21 = R.id.nameText
        val nameText =
            (ViewLookup.findChildView<MaterialTextView>(id21, view21)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view21.getResources().getResourceName(id21)
                    )
                )

        val view22 = set9
        val id22 = R.id.roleText
        val roleText =
            (ViewLookup.findChildView<MaterialTextView>(id22, view22)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view22.getResources().getResourceName(id22)
                    )
                )

        val view23 = set9
        val id23 = R.id.cityText
        val cityText =
            (ViewLookup.findChildView<MaterialTextView>(id23, view23)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view23.getResources().getResourceName(id23)
                    )
                )

        val view24 = set9
        val id24 = R.id.summaryText
        // jobText reuses the summaryText ID, but this lookup is given memberSection2 as its
        // parent, whereas the earlier summaryText lookup was given headerSection.
        val jobText =
            (ViewLookup.findChildView<MaterialTextView>(id24, view24)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view24.getResources().getResourceName(id24)
                    )
                )

        // memberSection2 is cast to ConstraintLayout, which throws if it is some other layout; the
        // remaining casts repeat types already fixed by the typed lookups above.
        val memberSection2 = ShapeImageBinding(
            set10 as ConstraintLayout,
            avatarImage as ShapeableImageView,
            chevronImage as DetailItemBinding,
            nameText as MaterialTextView,
            roleText as MaterialTextView,
            cityText as MaterialTextView,
            jobText as MaterialTextView
        )


        val view25 = rootView
        val id25 = R.id.progressView
        // progressView and recyclerView are looked up from the root again, after both nested
        // sections have been fully built.
        val progressView =
            (ViewLookup.findChildView<LottieAnimationView>(id25, view25)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view25.getResources().getResourceName(id25)
                    )
                )


        val view26 = rootView
        val id26 = R.id.recyclerView
        val recyclerView =
            (ViewLookup.findChildView<RecyclerView>(id26, view26)) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view26.getResources().getResourceName(id26)
                    )
                )


        val view27 = rootView
        val id27 = R.id.beldenoContainer
        // The container is looked up by the beldenoContainer ID, stored as snickersContainer, and
        // passed as the last argument of the binding.
        val snickersContainer =
            (ViewLookup.findChildView<bike.cowboy.coreui.views.snickers.BeldenoContainer>(
                    id27, view27
                )) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view27.getResources().getResourceName(id27)
                    )
                )


        val view28 = rootView as android.view.View

        // The root itself is cast to CoordinatorLayout and becomes the binding's first field. This
        // cast runs only after every lookup has succeeded, so a wrong root type is reported after
        // any missing-view error.
        return LeaderboardUserProfileBinding(
            view28 as CoordinatorLayout,
            actionButton as BottomSheetView,
            badgeCard,
            bodySection as BottomSheetView,
            headerSection,
            mapCard,
            memberSection,
            memberSection2,
            progressView as LottieAnimationView,
            recyclerView as RecyclerView,
            snickersContainer
        )
    }
}
