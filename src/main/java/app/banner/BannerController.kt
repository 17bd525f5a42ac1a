/*
 * Shows one banner at a time in a BannerContainer, tied to a fragment's lifecycle. show admits a
 * banner only if its priority is at least the queue head's, makes it the sole entry and calls
 * updateBanner. updateBanner fades the container in or out, then binds the head banner beside the
 * previous one and animates the colour, an optional countdown and the touch handling. The fragment
 * is held weakly, and onDestroy detaches the callbacks linking the view and stack back here.
 */
package app.banner

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.compose.MultiCaseLambda
import app.dispatch.SwitchLambda
import ui.view.SwipeTouchListener
import ui.view.TapGestureListener
import bike.cowboy.app.R.attr as DefaultAttrs
import app.notifications.ActionLambda
import app.beldeno.BannerData
import app.ui.kit.TaggedCallbackStack
import bike.cowboy.coreui.views.banner.BannerContainer
import datastore.isFalseOrNull
import java.lang.ref.WeakReference

class BannerController(
    fragment: Fragment,
    private val bannerView: BannerContainer
) : LifecycleObserver {
    /**
     * Kind 0 yields a WeakReference and kind 1 a TaggedCallbackStack, both typed Any?, hence the
     * casts in the accessors.
     */
    private val fragmentRef = lazy(FragmentRefLambda(fragment, 0))
    private val viewModel = lazy(FragmentRefLambda(fragment, 1))

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Clearing the stack and nulling both callbacks stops the stack and view from
                // calling into this controller after destroy.
                getViewModel().clear()
                getViewModel().removeCallback = null
                bannerView.onHideListener = null
            }
        })
        bannerView.onHideListener = { banner, dismissed -> MultiCaseLambda(this, 3).invoke(banner, dismissed) }
        getViewModel().removeCallback = { updateBanner() }
    }

    fun getViewModel(): TaggedCallbackStack = viewModel.value as TaggedCallbackStack

    private val fragment: Fragment?
        get() = (fragmentRef.value as WeakReference<Fragment>).get()

    fun show(snickers: BannerData, callback: ((Any?, Any?) -> Unit)?, onFailure: (() -> Unit)?) {
        val frag = fragment
        // Proceeds only when isFalseOrNull is false for the lifecycle check. A collected fragment
        // makes the chain null.
        if (!(frag?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED).isFalseOrNull())) {
            val newPriority = snickers.priority
            val currentPriority = getViewModel().queue.firstOrNull() as BannerData?
            if (newPriority >= (currentPriority?.priority ?: 0)) {
                // Replaces the init listener: on hide the caller's callback runs first, then the
                // banner is removed from the stack by tag.
                bannerView.onHideListener = { banner, dismissed ->
                    callback?.invoke(banner, dismissed)
                    getViewModel().removeByTag((banner as BannerData).tag)
                }
                // Clearing before enqueueing leaves the new banner as the only queue entry.
                getViewModel().queue.clear()
                getViewModel().enqueue(snickers, false)
                updateBanner()
            } else {
                onFailure?.invoke()
            }
        }
    }

    fun updateBanner() {
        val visible = View.VISIBLE
        val nextRequest = getViewModel().queue.toList().getOrNull(0) as BannerData?
        val hasRequest = nextRequest != null

        // With no request, child 0 rises 10dp while fading out and ends GONE. With a request it
        // settles at 0 and full opacity, shown from the start.
        if (bannerView.childCount != 0) {
            bannerView.getChildAt(0).visibility = visible
            bannerView.getChildAt(0).animate()
                .translationY(if (hasRequest) 0f else io.sentry.vendor.Conversions.dpToPxFloat(-10.0f))
                .alpha(if (hasRequest) 1f else 0f).setDuration(200L)
                .setListener(BannerAnimatorListener(hasRequest, bannerView, hasRequest))
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
            // Dropping previousData makes the next banner bind null into the second slot.
            if (!hasRequest) bannerView.previousData = null
        }

        val data = nextRequest ?: return
        val frag = fragment
        if (frag?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED)
                .isFalseOrNull()
        ) return
        val binding = bannerView.binding
        bannerView.bindData(data, binding.titleTextView1, binding.descriptionTextView1)
        // previousData still holds the banner set at the end of the last call, so the outgoing
        // content fills slot 2 while both slots slide.
        bannerView.bindData(bannerView.previousData, binding.titleTextView2, binding.descriptionTextView2)
        BannerContainer.animateSlide(binding.contentView1, true).start()
        BannerContainer.animateSlide(binding.contentView2, false).start()
        val bgColor = data.backgroundColor ?: run {
            val ctx = bannerView.context
            io.sentry.util.ContextHelpers.themeColor(DefaultAttrs.cby_colorFenvaNiaBackground, ctx)
        }
        val evaluateArgbAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), binding.cardView.cardBackgroundColor.defaultColor, bgColor)
                .setDuration(if (bannerView.bannerData == null) 1L else 400L)
        evaluateArgbAnimator.addUpdateListener(BannerAnimationUpdater(bannerView, 1))
        evaluateArgbAnimator.start()

        // Cancels the earlier banner's countdown before a new one replaces it in slideAnimator.
        if (bannerView.bannerData != null) {
            bannerView.slideAnimator?.cancel()
        }

        // A duration of -1 means the banner stays without a countdown.
        val alwaysAnimate = data.duration != -1L
        val progressBar = binding.dismissProgressBar
        // Example: a duration of 5000 sets the bar to 99, then counts it from 100 to 0 over 5 s
        // with BannerCompletionListener attached. A duration of -1 gives no animator and a hidden
        // bar.
        val currentAnimator = if (alwaysAnimate) {
                progressBar.setProgress(99)
                ValueAnimator.ofInt(100, 0).setDuration(data.duration)
                .also { it.addListener(BannerCompletionListener(bannerView, data)) }
                .also { it.addUpdateListener(BannerAnimationUpdater(bannerView, 0)) }
        } else {
            null
        }
        bannerView.slideAnimator = currentAnimator
        currentAnimator?.start()
        progressBar.visibility = if (alwaysAnimate) visible else View.GONE
        progressBar.setIndicatorColor(
            data.subtitleColor ?: io.sentry.util.ContextHelpers.themeColor(
                DefaultAttrs.cby_colorFillWhite,
                bannerView.context
            )
        )
        val layoutParams = binding.root.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // The card is 96dp tall with the countdown bar and 88dp without it.
        val dp = if (alwaysAnimate) 96 else 88
        layoutParams.height = io.sentry.vendor.Conversions.dpToPx(dp)
        binding.root.setLayoutParams(layoutParams)
        // Taps reach the SwitchLambda through a GestureDetector. Swipes receive isDismissable and
        // the ActionLambda.
        binding.cardView.setOnTouchListener(
            SwipeTouchListener(
                GestureDetector(
                    binding.cardView.context,
                    TapGestureListener(
                        { SwitchLambda(8, data, bannerView).invoke() }
                    )
                ), data.isDismissable, { ActionLambda(6, bannerView, data).invoke(it) }
            )
        )
        // bannerData sets the next call's colour duration and cancel check, and previousData feeds
        // that call's second slot.
        bannerView.bannerData = data
        bannerView.previousData = data
    }
}
