/*
 * Hosts one banner card inside a FrameLayout and animates its layout changes. The card is
 * inflated, and its required children looked up into binding, once at construction.
 * onAttachedToWindow adds the card with margins if it has no parent yet, resets it to hidden,
 * shifted up and transparent, and then applies insets. bindData copies text, subtitle and text
 * colour from a BannerData into a given title and description pair. animateSlide builds the
 * slide-in or slide-out animation for a content row. A missing child view fails construction with
 * a NullPointerException naming its resource.
 */
package bike.cowboy.coreui.views.banner

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import app.banner.BannerInsetsLambda
import app.keyevent.ViewFinder as ViewLookup
import dev.chrisbanes.insetter.applyInsetter as applyInsets
import bike.cowboy.app.R.attr as DefaultAttrs
import bike.cowboy.app.R.layout as LayoutIds
import app.navigation2.ViewIds
import app.beldeno.BannerData
import app.ui.binding2.BannerBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import datastore.isNotEmptyChars
import io.sentry.vendor.Conversions

class BannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * The card is inflated with no parent, so it is not attached here; onAttachedToWindow adds it.
     */
    val binding = run {
        findBinding(
            LayoutInflater.from(context).inflate(LayoutIds.cby_layout_banner, null, false)
        )
    }

    /**
     * Resolves the theme attribute afresh into a new TypedValue on each access.
     */
    val selectableBackground get() = TypedValue().apply {
        context.theme.resolveAttribute(DefaultAttrs.selectableItemBackground, this, true)
    }

    var previousData: BannerData? = null

    var bannerData: BannerData? = null

    var slideAnimator: ValueAnimator? = null

    internal var onHideListener: ((Any?, Any?) -> Unit)? = null

    init {
        layoutTransition = LayoutTransition()
        // CHANGING is off by default in LayoutTransition; enabling it also animates size changes
        // of children, not only adds and removes.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    fun bindData(data: BannerData?, titleView: TextView, descriptionView: TextView) {
        val color = data?.textColor
        // Text colour is set only when data carries one, so a null textColor leaves the previous
        // colour in place.
        if (color != null) {
            titleView.setTextColor(color.toInt())
        }
        val color1 = data?.textColor
        if (color1 != null) {
            descriptionView.setTextColor(color1.toInt())
        }
        titleView.text = data?.text ?: ""
        descriptionView.text = data?.subtitle ?: ""
        descriptionView.isVisible = (data?.subtitle).isNotEmptyChars()
        // Example: without a subtitle, the title may wrap to 2 lines; with one, title and
        // description get 1 line each.
        titleView.maxLines = if ((data?.subtitle).isNullOrEmpty()) 2 else 1
        descriptionView.maxLines = 1
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val bannerView = binding.root.also {
            // A fresh id is generated on every attach; the parent check keeps the card from being
            // added twice when the container is attached again.
            it.id = View.generateViewId()
            if (it.parent == null) addView(
                it,
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(Conversions.dpToPx(16), Conversions.dpToPx(8), Conversions.dpToPx(16), Conversions.dpToPx(8))
                })
            // These three steps run on every attach, so a re-attached banner always starts hidden,
            // shifted upward and transparent.
            it.isVisible = false
            it.setTranslationY(Conversions.dpToPxFloat(-10f))
            it.setAlpha(0f)
        }

        bannerView.applyInsets(BannerInsetsLambda.APPLY_INSETTER)
    }


    private fun findBinding(view: View): BannerBinding {
        // The inflated root must be a MaterialCardView, or this cast throws ClassCastException.
        val rootView = view as MaterialCardView
        // Holds the id of the view being looked up, reported if it is missing
        var viewId = ViewIds.contentView
        // Each lookup first stores its id in viewId, and any null ends the block early, so the
        // exception below names the first missing view; a missing dismissProgressBar, for example,
        // reports the resource name of ViewIds.dismissProgressBar.
        run {
            // The content view is only checked for presence; it is not kept in the binding.
            if ((ViewLookup.findView(viewId, view) as ConstraintLayout?) == null) return@run

            viewId = ViewIds.contentView1
            val contentView1 = ViewLookup.findView(viewId, view) as LinearLayout? ?: return@run

            viewId = ViewIds.contentView2
            val contentView2 = ViewLookup.findView(viewId, view) as LinearLayout? ?: return@run

            viewId = ViewIds.descriptionTextView1
            val descriptionTextView1 = ViewLookup.findView(viewId, view) as TextView? ?: return@run

            viewId = ViewIds.descriptionTextView2
            val descriptionTextView2 = ViewLookup.findView(viewId, view) as TextView? ?: return@run

            viewId = ViewIds.dismissProgressBar
            val dismissProgressBar =
                ViewLookup.findView(viewId, view) as LinearProgressIndicator? ?: return@run

            viewId = ViewIds.titleTextView1
            val titleTextView1 = ViewLookup.findView(viewId, view) as TextView? ?: return@run

            viewId = ViewIds.titleTextView2
            val titleTextView2 = ViewLookup.findView(viewId, view) as TextView? ?: return@run

            // The card root fills the first two binding slots.
            return BannerBinding(
                rootView, rootView,
                contentView1,
                contentView2,
                descriptionTextView1,
                descriptionTextView2,
                dismissProgressBar,
                titleTextView1,
                titleTextView2
            )
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_STATE = 0

        fun animateSlide(
            next: LinearLayout,
            isInstall: Boolean
        ): ViewPropertyAnimator {
            // Install starts the row at dpToPxFloat(-40f) with alpha 0 and moves it to 0 with
            // alpha 1. Otherwise the row starts at 0 with alpha 1 and moves to dpToPxFloat(40f)
            // with alpha 0. Both take 400 ms.
            next.setTranslationY(
                if (isInstall) {
                    (Conversions.dpToPxFloat(-40f))
                } else {
                    Conversions.dpToPxFloat(0f)
                }
            )
            next.setAlpha(if (isInstall) 0f else 1f)

            val layoutHeight = if (isInstall) Conversions.dpToPxFloat(0f) else Conversions.dpToPxFloat(40f)
            val alpha = if (isInstall) 1f else 0f

            // A ViewPropertyAnimator starts on its own on the next frame, so callers can add
            // listeners or a start delay to the returned object before then.
            return next.animate().translationY((layoutHeight)).alpha(alpha).setDuration(400)
                .setInterpolator(AccelerateDecelerateInterpolator())
        }
    }
}
