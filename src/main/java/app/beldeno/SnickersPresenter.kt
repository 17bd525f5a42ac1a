/*
 * Builds a swipeable card for each banner and appends it to a container, keeping at most one
 * queued banner per tag in a tagged callback stack. The lifecycle owner and the container are held
 * only through weak references. On the owner's destroy, the queue, listeners and references are
 * cleared. The constructor wires the container's removed and dismissed listeners and the stack's
 * remove callback. After that, show builds views only while the owner is reachable and not
 * destroyed.
 */
package app.beldeno

import app.ui.kit.DismissableCoordinatorLayout
import app.ui.kit.TaggedCallbackStack
import app.compose.MultiCaseLambda
import bike.cowboy.app.R
import app.keyevent.ViewFinder
import app.ui.binding2.SnickersBinding
import app.beldeno.SnickersClickListener as IndexedClickListener
import androidx.core.graphics.ColorUtils
import app.swipe.SwipeCallbackAdapter
import logging.Logger2
import androidx.core.view.OneShotPreDrawListener
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.card.MaterialCardView
import datastore.requireReferent
import datastore.isTrue
import ui.view.rootContext as context
import ui.view.removeFromParent
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Shows BannerData as cards inside a BeldenoContainer, each wrapped in its own swipe layout tagged
 * with the banner tag, for as long as the lifecycle owner lives.
 */
class SnickersPresenter(
  _lifecycleOwner: LifecycleOwner,
  _snickersContainer: BeldenoContainer,
) {

  /**
   * A Lazy rather than a delegate, so callers read ownerRef.value to reach the WeakReference
   * itself.
   */
  private val ownerRef = lazy { WeakReference(_lifecycleOwner) }
  val containerRef by lazy { WeakReference(_snickersContainer) }
  /**
   * Built lazily from the owner's weak reference. Its queue is what show checks for duplicate tags
   * and what onDestroy empties.
   */
  val controller by lazy { TaggedCallbackStack(ownerRef.value) }

  init {
    ownerRef.value.requireReferent().lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        ownerRef.value.clear()
        controller.queue.clear()
        // The container listener is unset before containerRef is cleared below, because
        // requireReferent needs the referent still present.
        containerRef.requireReferent().onRemovedListener = null
        controller.removeCallback = null
        containerRef.clear()
      }
    })
    containerRef.requireReferent().onRemovedListener = SnickersDismissCallback(this, 0)
    containerRef.requireReferent().onDismissedListener = { dismissed, banner -> MultiCaseLambda(this, 10).invoke(dismissed, banner) }
    // Items leaving the controller are cast to BannerData, so only BannerData may be enqueued.
    controller.removeCallback = { SnickersDismissCallback(this, 1).invoke(it as BannerData) }
  }

  fun removeSnickers(tag: String) {
    controller.removeByTag(tag)
  }

  fun show(bannerData: BannerData) {
    // DESTROYED is the only state below INITIALIZED, so this passes unless the owner is destroyed
    // or collected. Otherwise the call does nothing.
    if (ownerRef.value.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED).isTrue()) {
      val tag = bannerData.tag
      // A tag already in the queue counts as showing, so a second show with the same tag returns
      // without change.
      val isShowing = controller.queue.any { it.tag == tag }
      if (isShowing) return
      controller.enqueue(bannerData, false)
      val snickersContainer = containerRef.requireReferent()
      // If the container already has a child with this tag, the card inside it is reused instead
      // of inflating a new layout.
      val localView = snickersContainer.children.firstOrNull { it.tag == tag } as? ViewGroup
      val snickersView = (localView?.getChildAt(0) as MaterialCardView?)
        ?: View.inflate(snickersContainer.context, R.layout.cby_layout_snickers, null) as MaterialCardView
      val instigator = SnickersShowAction(bannerData, snickersContainer)

      // Looks up the snickers' text views; the id of the first missing one is reported below.
      var missingViewId = R.id.actionTextView
      val actionTextView = ViewFinder.findChildViewById(missingViewId, snickersView) as TextView?
      if (actionTextView != null) {
        missingViewId = R.id.descriptionTextView
        val descriptionTextView = ViewFinder.findChildViewById(missingViewId, snickersView) as TextView?
        if (descriptionTextView != null) {
          val binding = SnickersBinding(snickersView, actionTextView, descriptionTextView)
          val holder = SnickersHolder(binding, instigator)

          // Both backgroundColor and subtitleColor must be non-null, or the !! throws.
          val backgroundColor = bannerData.backgroundColor!!
          val snickersBinding = holder.binding
          val context = snickersBinding.context
          // Takes 20% of the banner color and 80% of the theme surface color per ARGB channel. A
          // red channel of 255 against 0 gives 51.
          val cardColor = ColorUtils.blendARGB(backgroundColor, io.sentry.util.ContextHelpers.themeColor(R.attr.cby_colorBgSurface, context), 0.8F)
          val card = snickersBinding.root
          card.setCardBackgroundColor(cardColor)
          card.radius = snickersBinding.context.resources.getDimension(R.dimen.cby_layout_corner_radius_large)
          val strokeColor = bannerData.subtitleColor!!
          card.strokeColor = strokeColor
          // Converts 1.5 dp to pixels, truncating: density 2.75 gives 4.125, so 4 px.
          card.strokeWidth = (1.5 * Resources.getSystem().displayMetrics.density).toInt()
          val textColor = bannerData.textColor
          val descriptionView = snickersBinding.descriptionTextView
          if (textColor != null) {
            descriptionView.setTextColor(textColor)
          }
          card.isClickable = bannerData.isDismissable
          val description = bannerData.text
          // A null or empty text hides the description view.
          descriptionView.visibility = if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
          descriptionView.text = description
          val hasAction = bannerData.actionText != null
          val actionView = snickersBinding.actionTextView
          actionView.visibility = if (hasAction) View.VISIBLE else View.GONE
          actionView.text = bannerData.actionText
          if (hasAction) {
            actionView.setOnClickListener(IndexedClickListener(9, bannerData, holder))
          }
          // The card gets a click listener only when the banner has an onClick or can be
          // dismissed.
          if (bannerData.onClick != null || bannerData.isDismissable) {
            card.setOnClickListener(IndexedClickListener(9, bannerData, holder))
          }

          // A duration of -1 keeps the snickers until it is dismissed.
          val duration = bannerData.duration
          if (duration != -1L) {
            val dismissTarget = Ref.ObjectRef<View?>()
            dismissTarget.element = snickersView
            // The runnable is posted on the card itself and runs after duration milliseconds.
            snickersView.postDelayed(
              SnickersDismissRunnable(dismissTarget, snickersView, snickersContainer, bannerData), duration)
          }

          val snickersLayout = DismissableCoordinatorLayout(snickersContainer.context)
          val target = SnickersShowAction(snickersContainer, bannerData)

          // Detaches the card from any earlier parent, such as a reused tagged layout, since a
          // view can have only one parent.
          snickersView.removeFromParent()
          snickersLayout.addView(snickersView, snickersLayout.dismissLayoutParams)
          snickersLayout.swipeBehavior.listener = SwipeCallbackAdapter(target, 2)
          snickersLayout.setDismissable(bannerData.isDismissable)
          // The wrapper carries the tag so a later show can find it among the container's
          // children.
          snickersLayout.tag = tag
          // Appended after all existing children, full width and as tall as its content.
          snickersContainer.addView(
            snickersLayout,
            snickersContainer.childCount,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
          )

          // Runs once, just before the container next draws, after the new layout has been
          // measured.
          OneShotPreDrawListener.add(snickersContainer, SnickersAttachRunnable(snickersContainer, snickersLayout))

          // Logs the tag without its prefix, so tag_snickers_update is logged as update.
          Logger2.log(tag.removePrefix("tag_snickers_"), "Snickers")
          return
        }
      }
      // Reached only when the action or description text view is missing. The message names the
      // first one not found.
      throw NullPointerException("Missing required view with ID: " + snickersView.resources.getResourceName(missingViewId))
    }
  }

}
