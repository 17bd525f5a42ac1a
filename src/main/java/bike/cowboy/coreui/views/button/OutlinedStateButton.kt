/*
 * Makes a MaterialButton that reacts to State updates: it is disabled while loading and shows its
 * saved label again on success or error. buttonText holds that saved label. init reads the
 * progress colour from the StateButton styleable and shows the XML text. setTextRes updates the
 * saved label, while plain text writes only change what is shown until the next state change.
 */
package bike.cowboy.coreui.views.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import bike.cowboy.coreui.State

import com.google.android.material.button.MaterialButton

import bootstrap.LazyResourceFactory

import androidx.core.content.ContextCompat

import app.drawing.UiHelpers

import app.state.StateObserver

import bike.cowboy.app.R.dimen as DimenIds
import bike.cowboy.app.R.drawable as DrawableIds
import bike.cowboy.app.R.styleable as StyleableIds

@SuppressLint("CustomViewStyleable")
class OutlinedStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : MaterialButton(context, attrs, defStyleAttr), StateObserver {

    /**
     * Both colour holders are lazy, but the fallback argument in init reads defaultProgressColor,
     * so that one is resolved during construction.
     */
    private val defaultProgressColorHolder = lazy(LazyResourceFactory(context, 0))
    private val successColorHolder =
        lazy(LazyResourceFactory(context, 1))

    private val defaultProgressColor: Int
        get() = defaultProgressColorHolder.value as Int

    private val successColor: Int
        get() = successColorHolder.value as Int

    private val progressStateColor: Int

    /**
     * This is captured from the text MaterialButton's constructor set, before the init block below
     * runs. Direct text assignments, including the one in init, do not change it; setTextRes sets
     * it, and onStateChanged restores this value.
     */
    var buttonText: String = text.toString()
        set(value) {
            field = value
            text = field
        }

    init {
        val buttonIconSize = resources.getDimensionPixelSize(DimenIds.cby_button_icon_size)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.StateButton,
            defStyleAttr,
            DEFAULT_VALUE
        )
        // Uses progressStateColor from the XML or style when present, and otherwise
        // defaultProgressColor.
        progressStateColor = typedArray.getColor(
            StyleableIds.StateButton_progressStateColor,
            defaultProgressColor
        )
        typedArray.recycle()

        context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.text)
        ).run {
            // When android:text is missing, the button shows an empty string.
            text = if (hasValue(0)) getText(0).toString() else ""
            recycle()
        }
    }

    override fun onStateChanged(state: State<*>) {
        val isLoading = state is State.Loading
        // Every state sets isEnabled, not only the three handled below, so any state other than
        // Loading re-enables the button.
        isEnabled = !isLoading
        if (isLoading) {
            // When applyTextBadge invokes the lambda, it writes buttonText back as the shown text.
            UiHelpers.applyTextBadge(this) { text = buttonText }
        } else if (state is State.Success) {
            UiHelpers.setTextSafely(this, buttonText)
            val checkDrawable = ContextCompat.getDrawable(context, DrawableIds.cby_animated_check)!!
            val iconSize = resources.getDimensionPixelSize(DimenIds.cby_button_icon_size)
            checkDrawable.setBounds(0, 0, iconSize, iconSize)
        } else if (state is State.Error) {
            // Error only restores the label and shows no message.
            UiHelpers.setTextSafely(this, buttonText)
        }
    }

    fun setTextRes(@StringRes textRes: Int) {
        val text = context.getString(textRes)
        buttonText = text
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
