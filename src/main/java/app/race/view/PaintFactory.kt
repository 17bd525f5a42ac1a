/*
 * Builds drawing helpers for the race progress view, chosen by kind. A kind of 0 returns the
 * background line canvas and 1 the distance difference canvas. A kind of 2 returns a paint with a
 * tertiary text colour gradient, and any other value returns the same paint in the accent colour.
 * Each call builds a new object.
 */
package app.race.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

class PaintFactory(
    private val context: Context,
    private val view: RaceProgressView,
    private val kind: Int,
) : () -> Any {

    /**
     * Behaves the same as the primary constructor, taking the view and context in swapped order.
     */
    constructor(view: RaceProgressView, context: Context, kind: Int) : this(context, view, kind)

    override fun invoke(): Any {
        return when (kind) {
            0 -> BackgroundLineCanvas(context, view)
            1 -> DistanceDifferenceCanvas(context, view)
            2 -> {
                // The gradient runs straight down the horizontal centre, from the view's middle to
                // its bottom. It fades from the full theme colour to half alpha, and CLAMP keeps
                // the full colour above the middle. For a 200×100 view it runs from (100, 50) to
                // (100, 100).
                Paint().apply {
                    isAntiAlias = true
                    isDither = true
                    // Width and height are read when invoke runs, so the gradient is fixed to the
                    // size at that moment, and before layout both are 0.
                    shader = LinearGradient(
                        view.width.toFloat() / 2f,
                        view.height / 2f,
                        view.width.toFloat() / 2f,
                        view.height.toFloat(),
                        ContextHelpers.themeColor(R.attr.cby_colorTextTertiary, context),
                        Conversions.withAlpha(0.5f, ContextHelpers.themeColor(R.attr.cby_colorTextTertiary, context)),
                        Shader.TileMode.CLAMP
                    )
                }
            }

            else -> {
                Paint().apply {
                    isAntiAlias = true
                    isDither = true
                    shader = LinearGradient(
                        view.width.toFloat() / 2f,
                        view.height / 2f,
                        view.width.toFloat() / 2f,
                        view.height.toFloat(),
                        ContextHelpers.themeColor(R.attr.cby_colorTextAccent, context),
                        Conversions.withAlpha(0.5f, ContextHelpers.themeColor(R.attr.cby_colorTextAccent, context)),
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }
}
