package app.ui.kit

import android.content.Context
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DecorationBuilder
import app.decoration.HiddenPredicate
import app.decoration.InsetPair
import app.decoration.VerticalDividerDecoration
import app.di.IntMath

/** Dividers between the rows of the app's vertical lists. */
object ItemDecorations {

    /**
     * A divider under every row but the last.
     *
     * @param size thickness in px, also the gap it leaves; null takes the size of the theme's list
     * divider.
     * @param insetStart space in px between the list's start and the divider.
     * @param color the divider is a line of this color; null draws the theme's list divider.
     * @param isHidden rows (adapter positions; row indexes in grids) that get no divider.
     */
    @JvmStatic
    @JvmOverloads
    fun create(
        context: Context,
        size: Int? = null,
        insetStart: Int = 0,
        @ColorInt color: Int? = null,
        isHidden: (Int) -> Boolean = { false },
    ): RecyclerView.ItemDecoration {
        val builder = DecorationBuilder(context)
        // A color switches the decoration to painted lines, see BaseDividerDecoration.
        color?.let { builder.sizeProvider = IntMath<Any>(it, 0) }
        size?.let { builder.fallbackSizeProvider = IntMath<Any>(it, 0) }
        builder.hiddenPredicate = HiddenPredicate { isHidden(it) }
        return VerticalDividerDecoration(builder).apply { spacing = InsetPair(insetStart, 0) }
    }
}
