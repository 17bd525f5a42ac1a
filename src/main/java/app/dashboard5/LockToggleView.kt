/*
 * Drives a bar of four animated icons, each an ImageView holding a Lottie drawable tinted from
 * theme colors, with clicks taken by each FrameLayout child of the root layout. A click plays the
 * previously selected icon backward, unless it was clicked again, and stores the new id in
 * selectedViewId. It then notifies homeHandler and plays the clicked icon forward. When the
 * environment is STAGING, the background and tints switch to staging theme attributes.
 * performClickById runs the same click path from code.
 */
package app.dashboard5

import bike.cowboy.app.R
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.startup.EnvironmentManager
import bike.cowboy.app.databinding.HomeNavigationBarBinding as ConstraintImageBinding
import bike.cowboy.api.Environment
import bike.cowboy.app.features.home.HomeSectionListener
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import io.sentry.util.ContextHelpers
import ui.view.addFilterRule
import ui.view.getRootContext

class LockToggleView(
    activity: Activity,
    val binding: ConstraintImageBinding
) {
    /**
     * Receives the clicked icon id and whether it was already selected. When no handler is set,
     * clicks still animate and update the selection.
     */
    var homeHandler: HomeSectionListener? = null
    /**
     * Starts as section_place, the only icon bound with active = true. Holds the selected icon's id.
     */
    var selectedViewId = R.id.section_place

    init {
        // Read once at construction, so the colors reflect the environment at that moment only.
        val isStaging = EnvironmentManager.currentEnvironment == Environment.STAGING

        val selectedColor = ContextHelpers.themeColor(
            if (isStaging) R.attr.stagingPrimary else R.attr.primary,
            binding.getRootContext(),
        )

        binding.rootLayout.setBackgroundColor(selectedColor)

        // Each !! throws if the layout lacks that id, so all four icon ids must exist in
        // rootLayout.
        val lock = binding.rootLayout.findViewById<ImageView>(R.id.section_place)!!
        lock.bindIcon(R.raw.action_lock, active = true, isStaging)

        val start = binding.rootLayout.findViewById<ImageView>(R.id.section_rides)!!
        start.bindIcon(R.raw.action_unlock, active = false, isStaging)

        val unlock = binding.rootLayout.findViewById<ImageView>(R.id.section_activities)!!
        unlock.bindIcon(R.raw.action_start, active = false, isStaging)

        val end = binding.rootLayout.findViewById<ImageView>(R.id.section_enabled)!!
        end.bindIcon(R.raw.action_end, active = false, isStaging)

        // Every button icon sits inside its own FrameLayout, which takes the clicks
        for (i in 0 until binding.rootLayout.childCount) {
            val child = binding.rootLayout.getChildAt(i)
            // Only FrameLayout children get a listener; other children of rootLayout take no
            // clicks.
            if (child !is FrameLayout) continue
            child.setOnClickListener {
                // The icon is taken to be the frame's first child; the ImageView cast below throws
                // if it is not.
                val itemId = child.getChildAt(0).id
                val reselected = itemId == selectedViewId
                if (!reselected) {
                    // The old icon is reversed only when the selection changes. ?.let skips this
                    // when selectedViewId is not found in the layout.
                    binding.rootLayout.findViewById<ImageView>(selectedViewId)?.let { animateIcon(it, forward = false) }
                }
                // Stored before the callback, so a handler reading selectedViewId already sees the
                // new selection.
                selectedViewId = itemId
                homeHandler?.invoke(itemId, reselected)
                // A reselect replays the forward animation on the same icon.
                animateIcon(child.getChildAt(0) as ImageView, forward = true)
            }
        }
    }

    /**
     * The composition loads asynchronously and is attached to the drawable by the listener. Active
     * icons get their minimum frame set to the "Out" marker, while the others start at progress 0.
     * Two filter rules, keyed "selected" and "unselected", take their colors from theme attributes
     * that differ for staging.
     */
    fun ImageView.bindIcon(rawResId: Int, active: Boolean, isStaging: Boolean) {
        val drawable = LottieDrawable()
        val context = binding.getRootContext()
        LottieCompositionFactory.fromRawRes(
            context,
            rawResId,
        ).addListener(drawable::setComposition)

        if (active) {
            drawable.setMinFrame("Out")
        } else {
            drawable.setProgress(0f)
        }

        drawable.addFilterRule(
            ContextHelpers.themeColor(
                if (isStaging) R.attr.surface else R.attr.colorOnBackground,
                binding.getRootContext(),
            ),
            "selected",
        )

        drawable.addFilterRule(
            ContextHelpers.themeColor(
                if (isStaging) R.attr.ic_disabled else R.attr.divider,
                binding.getRootContext(),
            ),
            "unselected",
        )

        this.setImageDrawable(drawable)
    }

    fun performClickById(id: Int) {
        // Throws if the id is not in the layout. Clicking the parent frame rather than the icon
        // triggers the listener installed in init.
        val view = binding.rootLayout.findViewById<View>(id)!!
        (view.parent as ViewGroup).performClick()
    }

    companion object {
        // Plays the "In" to "Out" markers forward, or "Out" to "End" backward
        fun animateIcon(view: ImageView, forward: Boolean) {
            // The cast needs the LottieDrawable set by bindIcon and throws for any other drawable.
            val anim = view.drawable as LottieDrawable
            val startMarker = if (forward) "In" else "Out"
            val endMarker = if (forward) "Out" else "End"
            anim.setMinAndMaxFrame(startMarker, endMarker, false)
            anim.playAnimation()
        }
    }
}
