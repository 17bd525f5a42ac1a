/*
 * Wraps a MaterialButton and an error TextView in a vertical layout and drives them from State
 * updates. The first init block inflates the layout and must run before buttonText, which reads
 * the button's text, because property initializers and both init blocks run in source order.
 * Loading disables the button, Success can show successText for 4 s, and Error can show a message
 * for 8 s when errorInterceptor is set. text and setTextRes change the saved label that each of
 * these paths restores.
 */
package bike.cowboy.coreui.views.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import bike.cowboy.coreui.State

import app.ui.binding.ProfileHeaderBinding

import bootstrap.LazyResourceFactory

import com.google.android.material.button.MaterialButton

import app.drawing.UiHelpers

import extensions.getLayoutInflater

import app.keyevent.ViewFinder

import io.sentry.util.ContextHelpers

import app.state.StateObserver

import bike.cowboy.app.R.dimen as DimenIds
import bike.cowboy.app.R.drawable as DrawableIds
import bike.cowboy.app.R.layout as LayoutIds
import bike.cowboy.app.R.styleable as StyleableIds
import bike.cowboy.app.R.id as ViewIds

open class StateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StateObserver {
    val binding: ProfileHeaderBinding

    val button: MaterialButton

    init {
        getLayoutInflater().inflate(LayoutIds.cby_layout_state_button, this)
        // missingId holds the id looked up last, so the exception names the first missing view;
        // the error text is checked before the button.
        var missingId = ViewIds.errorTextView
        val errorTextView = ViewFinder.findChildViewById(missingId, this) as TextView?
        val stateButton = if (errorTextView != null) {
            missingId = ViewIds.stateButton
            ViewFinder.findChildViewById(missingId, this) as MaterialButton?
        } else {
            null
        }
        if (errorTextView == null || stateButton == null) {
            throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(missingId)
            )
        }
        binding = ProfileHeaderBinding(this, errorTextView, stateButton, 4)
        button = stateButton
    }

    private val defaultProgressColorHolder =
        lazy(LazyResourceFactory(context, 2))

    private val defaultProgressColor: Int
        get() = defaultProgressColorHolder.value as Int

    @ColorInt
    private val progressStateColor: Int

    var successText: String? = null
    var errorInterceptor: ((Throwable) -> String?)? = null

    /**
     * Captures the inflated button's text before the second init block replaces it with the
     * android:text value.
     */
    private var buttonText: String = button.text.toString()

    var text: String
        get() = buttonText
        set(value) {
            buttonText = value
            button.text = buttonText
        }

    init {
        val buttonIconSize = resources.getDimensionPixelSize(DimenIds.cby_button_icon_size)
        ContextHelpers.drawable(DrawableIds.cby_animated_check, context)
            .setBounds(0, 0, buttonIconSize, buttonIconSize)
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.StateButton,
            defStyleAttr,
            0
        )
        progressStateColor = typedArray.getColor(
            StyleableIds.StateButton_progressStateColor,
            defaultProgressColor
        )
        typedArray.recycle()

        context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.text)
        ).run {
            // Inside run, text resolves to this class's property rather than to the TypedArray. So
            // the XML label, or an empty string when it is absent, becomes buttonText as well as
            // the shown text.
            text = if (hasValue(0)) getText(0).toString() else ""
            recycle()
        }
    }

    override fun onStateChanged(state: State<*>) {
        val isLoading = state is State.Loading
        // The button used here is the one reached through binding.vDivider, not the button
        // property.
        val button = binding.vDivider as MaterialButton
        button.isEnabled = !isLoading
        if (isLoading) {
            UiHelpers.applyTextBadge(button) { text = buttonText }
        } else if (state is State.Success) {
            UiHelpers.setTextSafely(button, buttonText)
            successText?.let {
                button.text = it
            }

            // Restores the label 4000 ms later. The callback is not removed, so it still fires if
            // another state arrives within that time.
            postDelayed({
                UiHelpers.setTextSafely(
                    button,
                    buttonText
                )
            }, 4000)
        } else if (state is State.Error) {
            // With no interceptor, or one that returns null, the message is simply buttonText.
            val errorMessage = errorInterceptor?.invoke(state.exception) ?: buttonText
            showError(errorMessage)
        }
    }

    fun showError(message: String) = with(binding) {
        UiHelpers.setTextSafely(vDivider as MaterialButton, buttonText)
        // The message is shown only when there is an interceptor; without one, the error view is
        // left as it is and only the label is reset.
        if (errorInterceptor != null) {
            (ivDown as TextView).visibility = View.VISIBLE
            (ivDown as TextView).text = message
            // Both callbacks fire after 8000 ms: they hide the error view and reset the label to
            // whatever buttonText holds at that moment.
            postDelayed({ (ivDown as TextView).visibility = View.GONE }, 8000)
            postDelayed({ (vDivider as MaterialButton).text = buttonText }, 8000)
        } else {
            (vDivider as MaterialButton).text = buttonText
        }
    }

    /** Shows [text] and [icon] on the disabled button while a long action runs. */
    fun mutationStateIcon(text: String, icon: android.graphics.drawable.Drawable?) {
        button.isEnabled = false
        UiHelpers.setTextSafely(button, text)
        button.icon = icon
    }

    /** Ends [mutationStateIcon]: the button is enabled again with its own label and no icon. */
    fun stopLoading() {
        button.isEnabled = true
        button.icon = null
        // Restores buttonText, not the text that was passed to mutationStateIcon.
        UiHelpers.setTextSafely(button, buttonText)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks go to the inner button only; the LinearLayout itself never gets this listener.
        button.setOnClickListener(listener)
    }

    fun setTextRes(@StringRes textRes: Int) {
        val text = context.getString(textRes)
        // Goes through the text setter, so the label that every state path restores is updated as
        // well.
        this.text = text
    }
}
