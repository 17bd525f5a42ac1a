/*
 * Turns an inflated service-detail view tree into a DetailScreenBinding. It looks up child views
 * by resource ID and passes them, in a fixed positional order, to the DetailScreenBinding
 * constructor. The header fields are searched under detailHeader and the guarantee-card fields
 * under detailGuarantee rather than under the root. Included sections are handed to their own
 * binding class's bind. Any lookup that returns null stops the whole bind with a
 * NullPointerException naming the missing ID, so layout IDs and this code have to change together.
 */
package servicedetail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import app.ui.binding.CardBinding
import app.ui.binding.CardPairBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.HeaderCardBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.IconItemBinding
import bike.cowboy.coreui.views.ratingbar.RatingBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

/**
 * Carries no instance state; callers reach the binding logic only through the companion's BINDER
 * value, so no instance ever needs to be created.
 */
class ServiceDetailBinder {
	companion object {
		/**
		 * Lookups run top to bottom and the first null throws, so later IDs are never checked in
		 * that call. Each message is built with getResourceName on the view the lookup ran under,
		 * giving the full "package:id/entry" form. For example, if detailGuarantee exists but has
		 * no cardRating child, the exception names cardRating, resolved through detailGuarantee's
		 * resources. The root must be a CoordinatorLayout, or the final cast throws
		 * ClassCastException after every lookup has succeeded. Arguments to DetailScreenBinding
		 * are positional, so adding a view means matching its parameter order exactly.
		 */
		val BINDER: (View) -> DetailScreenBinding = { view ->
			val detailHeader = ViewLookup.findChildViewById<MaterialCardView>(R.id.detailHeader, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailHeader)))
			val headerTitle = ViewLookup.findChildViewById<MaterialTextView>(R.id.headerTitle, detailHeader) ?: throw NullPointerException("Missing required view with ID: ".plus(detailHeader.resources.getResourceName(R.id.headerTitle)))
			val headerValue = ViewLookup.findChildViewById<MaterialTextView>(R.id.headerValue, detailHeader) ?: throw NullPointerException("Missing required view with ID: ".plus(detailHeader.resources.getResourceName(R.id.headerValue)))
			val headerAction = ViewLookup.findChildViewById<MaterialCardView>(R.id.headerAction, detailHeader) ?: throw NullPointerException("Missing required view with ID: ".plus(detailHeader.resources.getResourceName(R.id.headerAction)))
			val headerCardBinding = HeaderCardBinding(detailHeader, detailHeader, headerTitle, headerValue)
			val detailContainer = ViewLookup.findChildViewById<FrameLayout>(R.id.detailContainer, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailContainer)))
			val detailCollapsing = ViewLookup.findChildViewById<AppBarLayout>(R.id.detailCollapsing, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailCollapsing)))
			val detailContent = CardPairBinding.bind(ViewLookup.findChildViewById<View>(R.id.detailContent, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailContent))))
			val detailCover = ViewLookup.findChildViewById<FrameLayout>(R.id.detailCover, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailCover)))
			val detailTitle = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailTitle, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailTitle)))
			val collapser = ViewLookup.findChildViewById<CollapsingToolbarLayout>(R.id.collapser, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.collapser)))
			val textView = ViewLookup.findChildViewById<MaterialTextView>(R.id.subtitle, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.subtitle)))
			val detailDescription = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailDescription, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailDescription)))
			val detailHero = ViewLookup.findChildViewById<ImageView>(R.id.detailHero, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailHero)))
			val detailInfoList = ViewLookup.findChildViewById<RecyclerView>(R.id.detailInfoList, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailInfoList)))
			val detailInfoTitle = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailInfoTitle, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailInfoTitle)))
			val detailInfoDescription = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailInfoDescription, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailInfoDescription)))
			val detailInfoPrice = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailInfoPrice, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailInfoPrice)))
			val detailCta = DetailItemBinding.bind(ViewLookup.findChildViewById<View>(R.id.detailCta, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailCta))))
			val agreementContainer = ViewLookup.findChildViewById<MaterialTextView>(R.id.agreementContainer, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agreementContainer)))
			val agreementIcon = ViewLookup.findChildViewById<LinearLayout>(R.id.agreementIcon, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agreementIcon)))
			val agreementLabel = ViewLookup.findChildViewById<MaterialTextView>(R.id.agreementLabel, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agreementLabel)))
			val agreementValue = ViewLookup.findChildViewById<MaterialButton>(R.id.agreementValue, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agreementValue)))
			val detailGuarantee = ViewLookup.findChildViewById<MaterialCardView>(R.id.detailGuarantee, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailGuarantee)))
			val cardBinding = CardBinding(detailGuarantee, ViewLookup.findChildViewById<MaterialTextView>(R.id.cardTitle, detailGuarantee) ?: throw NullPointerException("Missing required view with ID: ".plus(detailGuarantee.resources.getResourceName(R.id.cardTitle))), ViewLookup.findChildViewById<RatingBar>(R.id.cardRating, detailGuarantee) ?: throw NullPointerException("Missing required view with ID: ".plus(detailGuarantee.resources.getResourceName(R.id.cardRating))), ViewLookup.findChildViewById<MaterialTextView>(R.id.cardSubtitle, detailGuarantee) ?: throw NullPointerException("Missing required view with ID: ".plus(detailGuarantee.resources.getResourceName(R.id.cardSubtitle))))
			val detailGuaranteeItem = IconItemBinding.bind(ViewLookup.findChildViewById<View>(R.id.detailGuaranteeItem, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailGuaranteeItem))))
			val textView2 = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailGuaranteeDescription, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailGuaranteeDescription)))
			val detailRuleItem = DetailItemBinding.bind(ViewLookup.findChildViewById<View>(R.id.detailRuleItem, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailRuleItem))))
			val detailRuleText = ViewLookup.findChildViewById<MaterialTextView>(R.id.detailRuleText, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailRuleText)))
			val topBar = ViewLookup.findChildViewById<MaterialToolbar>(R.id.topBar, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.topBar)))
			val agreementRuleItem = IconItemBinding.bind(ViewLookup.findChildViewById<View>(R.id.agreementRuleItem, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agreementRuleItem))))
			val agreementRuleText = ViewLookup.findChildViewById<MaterialTextView>(R.id.agreementRuleText, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agreementRuleText)))
			val noteDisclaimer = ViewLookup.findChildViewById<MaterialTextView>(R.id.noteDisclaimer, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.noteDisclaimer)))
			val disclaimer = ViewLookup.findChildViewById<MaterialTextView>(R.id.disclaimer, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.disclaimer)))
			DetailScreenBinding(view as CoordinatorLayout, headerCardBinding, detailContainer, detailCollapsing, detailContent, detailCover, detailTitle, textView, detailDescription, detailHero, detailInfoList, detailInfoTitle, detailInfoDescription, detailInfoPrice, detailCta, agreementContainer, agreementIcon, agreementValue, cardBinding, detailGuaranteeItem, textView2, detailRuleItem, detailRuleText, topBar, agreementRuleItem, agreementRuleText, noteDisclaimer, disclaimer)
		}
	}
}
