/*
 * Gathers top-level Android extension helpers for recoloring and tinting drawables, rendering or
 * masking bitmaps, showing or hiding the soft keyboard, loading circular images with Coil,
 * validating text fields and recoloring Lottie layers. Most helpers are one-shot calls that act
 * only on their receiver. The validator helpers share state through view tags on the
 * TextInputLayout: addInputValidator appends to a tagged list and installs listeners, and
 * validateInputs reads that list plus a tagged was-valid flag. createPatterns builds the key path
 * that both addFilterRule overloads use.
 */
package ui.view

import bike.cowboy.app.R.attr as DefaultAttrs
import app.ui.kit.CircleDrawable
import app.validation.InputValidator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import datastore.isTrue
import dev.chrisbanes.insetter.applyInsetter
import androidx.core.graphics.drawable.toBitmap
import io.sentry.util.ContextHelpers
import kotlin.math.min
import com.google.android.material.shape.MaterialShapeDrawable as ShapeDrawableState

/**
 * Only the four drawable kinds matched below are recolored; any other drawable, such as a
 * VectorDrawable, passes through unchanged without error. The first three branches change the fill
 * color, while the MaterialShapeDrawable branch sets a tint instead.
 */
fun setDrawableColor(drawable: Drawable, @ColorInt color: Int) {
    when (drawable) {
        is ShapeDrawable -> drawable.paint.color = color
        is GradientDrawable -> drawable.setColor(color)
        is ColorDrawable -> drawable.color = color
        is ShapeDrawableState -> drawable.setTint(color)
    }
}

/** The same as [setDrawableColor] for this drawable. */
@JvmName("setColorOf")
fun Drawable.setDrawableColor(@ColorInt color: Int) = setDrawableColor(this, color)

fun TextView.setTextResource(@StringRes resource: Int) {
    this.setText(resource)
}

/**
 * Puts the caret after the last character, so "abc" selects position 3; a null text counts as
 * length 0 and the caret goes to the start.
 */
fun EditText.moveCursorToEnd() {
    this.setSelection(this.text?.length ?: 0)
}

fun isLightColor(@ColorInt color: Int): Boolean {
    // Only fully transparent black (value 0) takes this early exit; any other transparent or
    // translucent color is still weighted below.
    if (color == Color.TRANSPARENT) return false
    val darkness =
        1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    return darkness >= 0.5
}

/** Converts a vector drawable to a mask, the fill color of resource is not relevant */
fun maskBitmapWithVector(context: Context, bitmap: Bitmap): Bitmap {
    // The mask comes from a fixed drawable resource id and is cast to VectorDrawable, so a
    // different drawable type there throws ClassCastException.
    val vectorDrawableMask = context.getDrawable(2131231298) as VectorDrawable
    // Create a bitmap from the vector drawable
    val maskBitmap = vectorDrawableMask.toBitmap(
        bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
    )

    val sourceBitmap = bitmap
    // The result starts fully transparent, so pixels outside the mask stay transparent.
    val resultBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val flippedAndCopied = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)

    // Order matters: the mask is drawn first so that the SRC_IN step keeps source pixels only
    // where the mask has alpha, and the mask's own colors are discarded.
    canvas.drawBitmap(maskBitmap!!, 0f, 0f, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(flippedAndCopied, 0f, 0f, paint)
    return resultBitmap
}

/** Measures and lays out the view, then draws it into a new bitmap. */
fun View.renderToBitmap(width: Int? = null, height: Int? = null): Bitmap {
    // An UNSPECIFIED spec of size 0 lets the view report its natural size in both directions.
    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(measureSpec, measureSpec)
    // A given width or height overrides the measured size only for layout and the bitmap;
    // measuring still uses the unspecified spec. A resulting size of 0 makes Bitmap.createBitmap
    // throw IllegalArgumentException.
    val bitmapWidth = width ?: measuredWidth
    val bitmapHeight = height ?: measuredHeight
    layout(0, 0, bitmapWidth, bitmapHeight)
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888, true)
    draw(Canvas(bitmap))
    return bitmap
}

fun View.removeFromParent() {
    (this.parent as? ViewGroup)?.removeView(this)
}

/**
 * Each read creates the inflater anew from the view's context.
 */
val View.layoutInflater: LayoutInflater
    get() {
        return LayoutInflater.from(context)
    }

val ViewBinding.rootContext: Context
    get() {
        return this.root.context
    }

/** The same context as [rootContext], for callers that ask for it as a function. */
@JvmName("rootContextOf")
fun ViewBinding.getRootContext(): Context = rootContext

@JvmName("rootContextOfBinding")
fun getRootContext(binding: ViewBinding): Context = binding.rootContext

/** Creates a key path out of the given patterns, followed by a globstar. */
fun createPatterns(vararg pattern: String): KeyPath {
    // Example: createPatterns("Layer", "Fill") yields KeyPath("Layer", "Fill", "**"), which
    // matches those names and everything nested under them; with no arguments the path is just
    // "**".
    val patterns = pattern.toMutableList()
    patterns.add("**")
    return KeyPath(*patterns.toTypedArray())
}

/**
 * Example with desired 300: EXACTLY 200 gives 200, AT_MOST 200 gives 200, AT_MOST 500 gives 300,
 * and UNSPECIFIED gives 300.
 */
fun resolveSize(desired: Int, measureSpec: Int): Int {
    val mode = View.MeasureSpec.getMode(measureSpec)
    val size = View.MeasureSpec.getSize(measureSpec)
    return when (mode) {
        View.MeasureSpec.EXACTLY -> {
            size
        }

        View.MeasureSpec.AT_MOST -> {
            min(desired, size)
        }

        else -> desired
    }
}

fun View.applySystemBarInsets(type: BarType, mode: InsetMode) {
    val applyTop = type == BarType.NAVIGATION_BAR
    val applyBottom = type == BarType.STATUS_BAR

    applyInsetter(InsetsApplyLambda(applyTop, applyBottom, mode, false, false))
}

fun View.hideKeyboard() {
    val inputMethodManager =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)

}

fun View.showKeyboard() {
    // Focus is requested first because the input method attaches to the focused view;
    // SHOW_IMPLICIT is a soft request that the system may decline.
    requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}


/**
 * Loads an image.
 *
 * @param source Image source
 * @param options Additional options
 */
fun ImageView.loadImage(
    source: Any?,
    options: (ImageRequest.Builder.() -> Unit) = { }
) {
    // Placeholder and error are both a CircleDrawable in the color ContextHelpers.themeColor
    // returns for cby_colorTextTertiary, and every loaded image is circle-cropped.
    val context = context
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context).apply {
        data(source)
        target(this@loadImage)
        placeholder(CircleDrawable(ContextHelpers.themeColor(DefaultAttrs.cby_colorTextTertiary, context)))
        error(CircleDrawable(ContextHelpers.themeColor(DefaultAttrs.cby_colorTextTertiary, context)))
        transformations(CircleCropTransformation())
        // options() runs after the defaults, so a caller's own placeholder, error or
        // transformations call replaces the value set above.
        options()
    }.build()
    // The request is queued asynchronously; the image reaches the view later, or the error
    // drawable appears if loading fails.
    imageLoader.enqueue(request)
}

fun TextView.tintCompoundDrawables(@ColorInt color: Int) {
    // Empty compound slots are null and skipped; SRC_IN keeps each drawable's shape and alpha
    // while replacing its color.
    compoundDrawables.forEach {
        it?.colorFilter = PorterDuffColorFilter(
            color, PorterDuff.Mode.SRC_IN
        )
    }
}

internal fun View.setRoundedRipple(
    radius: Float, @ColorInt color: Int, top: Boolean = true, bottom: Boolean = true
) {
    // The ripple color always comes from the theme attribute; the color argument only paints the
    // mask shape.
    val rippleColor = ContextHelpers.themeColor(DefaultAttrs.cby_colorBorderSubtle, context)
    val topRadius = if (top) radius else 0f
    val bottomRadius = if (bottom) radius else 0f
    // RoundRectShape expects eight values, x and y radii clockwise from the top-left corner.
    // Example: radius 8 with bottom false gives 8,8,8,8,0,0,0,0.
    val radii = floatArrayOf(
        topRadius, topRadius, topRadius, topRadius,
        bottomRadius, bottomRadius, bottomRadius, bottomRadius
    )
    val shape = ShapeDrawable(RoundRectShape(radii, null, null))
    shape.paint.color = color
    // With null content the shape serves only as the mask, bounding where the ripple draws.
    val ripple = RippleDrawable(ColorStateList.valueOf(rippleColor), null, shape)
    // Set as foreground, so the view's existing background is left as it is.
    foreground = ripple
}

fun TextInputLayout.addInputValidator(inputValidator: InputValidator, onValidation: ((Boolean) -> Unit)?) {
    val inputLayout = this
    // Validators accumulate in a list kept in a view tag, so repeated calls add rules rather than
    // replace them.
    val validators = (inputLayout.getTag(app.navigation2.ViewIds.inputTextValidators) as ArrayList<InputValidator>?) ?: ArrayList()
    validators.add(inputValidator)
    inputLayout.setTag(app.navigation2.ViewIds.inputTextValidators, validators)

    // Listeners are installed once per layout, so later calls add validators but keep the first
    // call's onValidation.
    if (inputLayout.getTag(app.navigation2.ViewIds.inputTextValidatorsWatcher) != null) return
    val focusChangeListener = ValidatorFocusListener(inputLayout, onValidation)
    // This replaces any focus change listener already set on the EditText.
    inputLayout.editText!!.onFocusChangeListener = focusChangeListener
    inputLayout.editText!!.addTextChangedListener(ValidatorTextWatcher(inputLayout, onValidation))
    // Unit is stored only as a marker that the listeners exist.
    inputLayout.setTag(app.navigation2.ViewIds.inputTextValidatorsWatcher, Unit)
}

fun TextInputLayout.validateInputs(
    force: Boolean
): Boolean {
    // Without any validators the field counts as valid.
    val validators = getTag(app.navigation2.ViewIds.inputTextValidators) as ArrayList<InputValidator>?
    if (validators.isNullOrEmpty()) return true
    for (validator in validators) {
        val wasValid: Boolean? = getTag(app.navigation2.ViewIds.inputTextWasValid) as Boolean?
        val failed = validators.firstOrNull { !it.validate(editText!!.text.toString()) }
        // An error shows only when forced or after the field has passed once. Example: a fresh
        // field failing with force false returns false with no message; once a pass stores the
        // flag, later failures show the first failing validator's message.
        val error = if (force || wasValid.isTrue()) {
            failed?.errorMessage
        } else {
            null
        }
        this.error = error
        if (failed == null) {
            setTag(app.navigation2.ViewIds.inputTextWasValid, true)
        } else {
            return false
        }
    }
    return true
}

fun EditText.setEditorActionListener(
    actionIds: IntArray,
    onAction: (Int) -> Unit,
) {
    // Only listed action ids are consumed; others return false so default editor handling still
    // runs.
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId in actionIds) {
            onAction.invoke(actionId)
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}

fun TextView.setTextColorResource(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

fun FloatingActionButton.setFabVisible(visible: Boolean) {
    if (visible) {
        // Checking pending state avoids restarting a show or hide animation already in progress.
        if (!isOrWillBeShown) {
            show()
        }
    } else if (!isOrWillBeHidden) {
        hide()
    }
}



/** Applies the given @param color to the @param drawable. */
fun Drawable.tintDrawable(@ColorInt color: Int) {
    val porterDuff = PorterDuff.Mode.SRC_IN
    // Mutating first keeps the tint from spreading to other drawables that share this one's
    // constant state from the same resource.
    val mutableDrawable = mutate()
    DrawableCompat.setTint(mutableDrawable, color)
    DrawableCompat.setTintMode(mutableDrawable, porterDuff)

}

/**
 * Adds a color filter for the given key path patterns, using @param targetColor as its color.
 */
fun LottieAnimationView.addFilterRule(
    @ColorInt targetColor: Int,
    vararg pattern: String
) {
    // SRC_ATOP keeps each matched layer's alpha and replaces its color with targetColor; a new
    // filter is built whenever the callback is asked for a value.
    addValueCallback(
        createPatterns(*pattern),
        LottieProperty.COLOR_FILTER,
        SimpleLottieValueCallback<ColorFilter> { PorterDuffColorFilter(targetColor, PorterDuff.Mode.SRC_ATOP) }
    )
}

/** The same color filter rule on a bare LottieDrawable. */
fun LottieDrawable.addFilterRule(
    @ColorInt targetColor: Int,
    vararg pattern: String
) {
    // The same rule, applied directly to a LottieDrawable when no LottieAnimationView hosts it.
    addValueCallback(
        createPatterns(*pattern),
        LottieProperty.COLOR_FILTER,
        SimpleLottieValueCallback<ColorFilter> { PorterDuffColorFilter(targetColor, PorterDuff.Mode.SRC_ATOP) }
    )
}
