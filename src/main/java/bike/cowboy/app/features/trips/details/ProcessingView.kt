/*
 * Shows a processing message whose trailing dots cycle from none to three while the view is
 * attached to a window. Attaching posts a DotsRunnable that rewrites the content text and reposts
 * itself every half second, and detaching removes it. The inflated frame holds a placeholder with
 * the full message and a content view with the animated text.
 */
package bike.cowboy.app.features.trips.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import bike.cowboy.app.R
import app.ui.binding.ImageFrameBinding
import com.google.android.material.textview.MaterialTextView
import ui.view.layoutInflater
import app.keyevent.ViewFinder

class ProcessingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var callback: DotsRunnable? = null
    /**
     * Periods are stripped so that the animated dots are the only ones after the message.
     */
    private val baseText = context.getString(R.string.trip_detail_processing).replace(".", "")
    private val dotIntervalMillis: Long = 500 // Interval between dot updates in milliseconds
    private var dotIndex = 0
    private val maxDots = 3

    /**
     * The frame is inflated without attaching, then added by hand. A missing text view throws
     * NullPointerException naming its resource.
     */
    private val binding: ImageFrameBinding = layoutInflater.inflate(R.layout.image_frame, this, false).let {
        addView(it)
        val placeholderView = ViewFinder.findChildViewById(R.id.placeholder_view, it) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + it.resources.getResourceName(R.id.placeholder_view)
            )
        val contentView = ViewFinder.findChildViewById(R.id.content_view, it) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + it.resources.getResourceName(R.id.content_view)
            )
        ImageFrameBinding(it as FrameLayout, placeholderView, contentView)
    }.apply {
        this.placeholderView!!.text = context.getString(R.string.trip_detail_processing)
    }

    /**
     * Update the displayed text.
     * @param dots The dots appended to the base text.
     */
    @SuppressLint("SetTextI18n")
    private fun setText(dots: String) {
        (binding.contentView as MaterialTextView).text = baseText + dots
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        callback = DotsRunnable(this).also { post(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // dotIndex keeps its value, so on the next attach the cycle resumes where it stopped.
        callback?.let { removeCallbacks(it) }
    }

    companion object {
        /**
         * Each run shows dotIndex modulo maxDots + 1 dots, so the counts cycle 0, 1, 2, 3, 0; for
         * example, dotIndex 5 gives 5 % 4 = 1 dot.
         */
        private class DotsRunnable(private val instance: ProcessingView) : Runnable {
            override fun run() {
                instance.setText(
                    ".".repeat(
                        (instance.dotIndex % (instance.maxDots + 1))
                    )
                )
                instance.dotIndex++
                // Schedule the runnable to run again after the defined interval
                instance.postDelayed(this, instance.dotIntervalMillis)
            }
        }
    }
}
