/*
 * Runs after ViewUtils.setShadowVisible has posted it with a 700 ms delay. It installs or
 * refreshes a BoneDrawable placeholder as the view's foreground. It reads two view tags: the show
 * flag and the timestamp of the latest request. This means only a request that is still current
 * and at least 700 ms old takes effect. The holder is shared with the poster, and clearing it at
 * the end marks the run as done.
 */
package app.common.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.app.R
import com.eudycontreras.boneslibrary.framework.bones.BoneDrawable
import kotlin.jvm.internal.Ref

class ShadowApplier(private val holder: Ref.ObjectRef<View?>, private val view: View, private val elevation: Float?) :
    Runnable {

        override fun run() {
            // If the holder was already cleared, or the view has no lifecycle owner or that owner
            // is destroyed, the run returns without clearing the holder.
            val heldView = holder.element ?: return
            val lifecycleOwner = heldView.findViewTreeLifecycleOwner() ?: return
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            if (view.getTag(R.id.tag_should_show_shadow) as Boolean) {
                // For example, a request stamped at 10000 and run at 10700 gives 700 and proceeds.
                // If a newer request restamped the view at 10300, the gap is 400 and nothing is
                // applied.
                if (System.currentTimeMillis() - (view.getTag(R.id.tag_block_end_timestamp) as Long) >= 700) {
                    val properties = ie.j_2()
                    // Install the bone drawable as foreground unless the view already has one
                    if (view.foreground !is BoneDrawable) {
                        val background = view.background
                        val foreground = properties.a ?: view.foreground
                        val state = ie.i_2(properties)
                        state.c = foreground
                        state.d = background
                        val innerBone = ie.a_2(view, properties)
                        state.innerBone = innerBone
                        state.b = ie.k_2(innerBone)
                        view.foreground = BoneDrawable(state)
                        val boneDrawable = view.foreground as BoneDrawable
                        // The bone is sized against the view at once if the view is laid out.
                        // Otherwise sizing waits for a layout-change listener.
                        if (view.isLaidOut) {
                            boneDrawable.e.innerBone.b(view)
                            boneDrawable.invalidateSelf()
                        } else if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                            boneDrawable.e.innerBone.b(view)
                            boneDrawable.invalidateSelf()
                        } else {
                            view.addOnLayoutChangeListener(ie.f_2(boneDrawable))
                        }
                        boneDrawable.c = view
                        boneDrawable.a(true)
                        boneDrawable.a = foreground
                        boneDrawable.e.c = foreground
                        // The background is copied only when it differs from the one the drawable
                        // holds. A non-null background also makes the view's outline follow that
                        // background.
                        if (background != boneDrawable.b) {
                            boneDrawable.b = background
                            if (background != null) {
                                boneDrawable.c?.outlineProvider = ViewOutlineProvider.BACKGROUND
                                // Copy the shape of a gradient background onto the bone drawable
                                if (background is GradientDrawable) {
                                    // Per-corner radii are preferred. If reading them throws or
                                    // yields null, the single corner radius is used instead.
                                    val cornerRadii = (try {
                                        ke.c_2(background.cornerRadii)
                                    } catch (e: Exception) {
                                        null
                                    }) ?: ke.c_2(background.cornerRadius)
                                    boneDrawable.setShape(background.shape)
                                    boneDrawable.setColor(background.color)
                                    boneDrawable.setColors(background.colors)
                                    boneDrawable.setCornerRadii(cornerRadii.a)
                                    boneDrawable.setCornerRadius(background.cornerRadius)
                                    boneDrawable.setGradientRadius(background.gradientRadius)
                                    boneDrawable.setGradientType(background.gradientType)
                                    val boneState = boneDrawable.e
                                    boneState.d = background
                                    // Radii and n are filled only while still unset, so existing
                                    // values are kept. n becomes 2 when the shape is 0, which is a
                                    // rectangle, and 1 for any other shape.
                                    if (boneState.l.a.f == null) {
                                        boneDrawable.e.l.a.f = cornerRadii
                                    }
                                    if (boneDrawable.e.l.a.n == 0) {
                                        boneDrawable.e.l.a.n = if (background.shape != 0) 1 else 2
                                    }
                                }
                            }
                        }
                    }
                    // This point is reached on every qualifying run, so the colour, corner and
                    // shimmer settings below are reapplied even when the drawable already existed.
                    val boneDrawable = view.foreground as BoneDrawable
                    // The properties are read under the drawable's lock. They are edited, and then
                    // a clone is written back under the same lock.
                    val boneProperties = synchronized(boneDrawable) {
                        boneDrawable.e.l.a
                    }
                    // k is a theme colour, and f is a 12 dp corner converted to pixels.
                    boneProperties.k = ke.f_2(io.sentry.util.ContextHelpers.themeColor(2130968953, view.context))
                    boneProperties.f = ke.c_2(io.sentry.vendor.Conversions.dpToPxFloat(12.0F))
                    if (elevation != null) {
                        boneProperties.j = elevation
                    }
                    // For a TextView, g is true when the largest of minLines, maxLines, lineCount
                    // and 1 exceeds 1. j becomes the given elevation, or the text size if none was
                    // given.
                    if (view is TextView) {
                        val lines = maxOf(view.minLines, view.maxLines, view.lineCount, 1)
                        boneProperties.g = lines > 1
                        boneProperties.j = elevation ?: view.textSize
                    }
                    val shimmer = boneProperties.b()!!
                    shimmer.a = ke.f_2(io.sentry.util.ContextHelpers.themeColor(2130968954, view.context))
                    shimmer.b = 1
                    shimmer.f = 1000L
                    shimmer.d = AccelerateInterpolator()
                    boneProperties.e = shimmer
                    synchronized(boneDrawable) {
                        // The stored properties are replaced by the clone. If the attached view is
                        // laid out, the bone is sized against it again.
                        boneDrawable.e.l.a = boneProperties.clone()
                        val attachedView = boneDrawable.c
                        if (attachedView != null && attachedView.isLaidOut) {
                            boneDrawable.e.innerBone.b(attachedView)
                        }
                    }
                    view.foreground = boneDrawable
                }
            }
            // The holder is cleared here even when the show flag or the 700 ms check stopped the
            // update.
            holder.element = null
        }
    }
