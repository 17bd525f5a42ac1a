/*
 * Reports text size changes to onTextSizeChangedListener by checking, at each draw, whether
 * textSize differs from the last value seen, starting from the size at construction.
 */
package bike.cowboy.coreui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SizeAwareTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var lastTextSize: Float

    init {
        lastTextSize = textSize
    }

    var onTextSizeChangedListener: ((SizeAwareTextView, Float) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only a changed size updates lastTextSize and calls the listener, so the listener fires
        // once per change rather than on every frame.
        if (this.lastTextSize != this.textSize) {
            this.textSize.also {
                lastTextSize = it
                this.onTextSizeChangedListener?.invoke(this, it)
            }
        }
    }

}
