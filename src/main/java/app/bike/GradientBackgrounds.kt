/*
 * Two composables each paint a two-color gradient into a bitmap, use it as a full-size background
 * ahead of the caller's modifier, and place the caller's content on top. The linear one centers
 * the content in a WidgetBox, and the radial one lays it out in a WidgetColumn. Both follow the
 * same restart-group order: compute dirty flags, skip when nothing changed, otherwise draw, then
 * hand the group a lambda that repeats the call with the same arguments.
 */
package app.bike

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import app.graphics.ColorConversions
import app.helpers.ComposeHelpers
import app.imaging.ImageBitmapFactory
import app.lambda.ComposableLambda
import app.util.Composer
import app.widget.BitmapImageProvider
import app.widget.EmptyWidgetModifier
import app.widget.WidgetModifier
import app.widgetlayout.SizeModifiers
import app.widgetlayout.WidgetAlignment
import app.widgetlayout.WidgetBox
import app.widgetlayout.WidgetColumn

object GradientBackgrounds {
    fun drawLinearGradient(
        startColor: Long,
        endColor: Long,
        modifier: WidgetModifier,
        content: ComposableLambda,
        composer: Composer,
        flags: Int,
    ) {
        composer.startRestartGroup(1121642601)
        // Each argument owns a three-bit slot in flags (0xe, 0x70, 0x380, 0x1c00). When the caller
        // left a slot at zero, the composer is asked and the slot gets the changed code (4, 32,
        // 256, 2048) or the unchanged code (2, 16, 128, 1024). Slots the caller already filled are
        // kept as given.
        var dirty = if ((flags and 0xe) == 0) {
            (if (composer.changed(startColor)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(endColor)) 32 else 16)
        }
        if ((flags and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        }
        if ((flags and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
        }
        // Nothing changed since the last composition
        if ((dirty and 0x16db) == 1170 && composer.skipping) {
            // Reached only when the masked bits equal 2 + 16 + 128 + 1024 = 1170, that is, all
            // four slots hold the unchanged code and bit 0 is clear. A changed startColor (code 4)
            // leaves bit 1 clear, so the gradient is redrawn.
            composer.skipToGroupEnd()
        } else {
            val drawable = GradientDrawable()
            // Type 0 is GradientDrawable.LINEAR_GRADIENT and shape 0 is RECTANGLE; no orientation
            // is set, so the drawable's default one applies.
            drawable.setGradientType(0)
            drawable.setShape(0)
            drawable.setColors(
                intArrayOf(
                    ColorConversions.toArgb(startColor),
                    ColorConversions.toArgb(endColor)
                )
            )
            // The bitmap is a fixed square of dpToPx(20) on each side and does not depend on the
            // widget's measured size.
            val bitmap = ImageBitmapFactory.create(
                drawable,
                io.sentry.vendor.Conversions.dpToPx(20),
                io.sentry.vendor.Conversions.dpToPx(20),
                Bitmap.Config.ARGB_8888
            )
            val background = ComposeHelpers.background(
                SizeModifiers.fillMaxSize(EmptyWidgetModifier),
                BitmapImageProvider(bitmap)
            ).then(modifier)
            WidgetBox.box(
                background,
                WidgetAlignment.center,
                ComposeHelpers.composableLambda(composer, 2112037835, WidgetContentLambdas(content, 0)),
                composer,
                384,
                0,
            )
        }
        // When endRestartGroup returns a scope, it receives LinearGradientContent, which carries
        // every argument and the original flags so this call can be repeated on recomposition.
        composer.endRestartGroup()?.updateScope(
            LinearGradientContent(startColor, endColor, modifier, content, flags)
        )
    }

    fun drawRadialGradient(
        startColor: Long,
        endColor: Long,
        centerX: Float,
        radius: Int,
        modifier: WidgetModifier,
        content: ComposableLambda,
        composer: Composer,
        flags: Int,
    ) {
        composer.startRestartGroup(-1448414570)
        // Same slot scheme as the linear version, widened to six arguments up to mask 0x70000;
        // content is compared with changedInstance and the other values with changed.
        var dirty = if ((flags and 0xe) == 0) {
            (if (composer.changed(startColor)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(endColor)) 32 else 16)
        }
        if ((flags and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(centerX)) 256 else 128)
        }
        if ((flags and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changed(radius)) 2048 else 1024)
        }
        if ((flags and 0xe000) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
        }
        if ((flags and 0x70000) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 131072 else 65536)
        }
        // Nothing changed since the last composition
        if ((dirty and 0x5b6db) == 74898 && composer.skipping) {
            // Skips only when the masked bits equal 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898,
            // meaning every slot is unchanged and bit 0 is clear.
            composer.skipToGroupEnd()
        } else {
            val drawable = GradientDrawable()
            drawable.setGradientType(1)
            drawable.setColors(
                intArrayOf(
                    ColorConversions.toArgb(startColor),
                    ColorConversions.toArgb(endColor)
                )
            )
            // The center is given as fractions of the bounds: centerX across, and 1.0 vertically,
            // which puts it on the bottom edge.
            drawable.setGradientCenter(centerX, 1.0f)
            drawable.setGradientRadius(radius.toFloat())
            // Here radius sets both the bitmap size and the gradient radius; for radius 120 the
            // bitmap is 120 by 120 and the gradient radius is 120f.
            val bitmap = ImageBitmapFactory.create(drawable, radius, radius, Bitmap.Config.ARGB_8888)
            val background = ComposeHelpers.background(
                SizeModifiers.fillMaxSize(EmptyWidgetModifier),
                BitmapImageProvider(bitmap)
            ).then(modifier)
            WidgetColumn.column(
                background,
                0,
                0,
                ComposeHelpers.composableLambda(composer, -41845664, WidgetComposables(content, 0)),
                composer,
                3072,
                0,
            )
        }
        composer.endRestartGroup()?.updateScope(
            RadialGradientContent(startColor, endColor, centerX, radius, modifier, content, flags)
        )
    }
}
