/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer. kind picks the target: 0 forwards to interactiveSurface, and any other value forwards
 * to imageContent. The private constructor keeps both argument sets in shared generic fields. Each
 * public constructor fixes the order of those fields, and invoke reads them back with casts in the
 * same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.ui.image.ImageSource
import app.ui.image.imageContent
import kotlin.jvm.internal.Lambda

/**
 * The fields are shared by both variants, so their meaning depends on kind; for example, weight
 * holds alpha in the image variant.
 */
internal class ContentWrapperLambda private constructor(
    private val kind: Int,
    private val weight: Float,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val slotContent: Any?,
    private val firstContent: Any?,
    private val secondContent: Any?,
    private val thirdContent: Any?,
    private val fourthContent: Any?,
    private val config: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Image variant with kind 1: alpha is kept in weight and colorFilter in config. The slot order
     * here must match the casts in the else branch of invoke.
     */
    constructor(
        modifier: Modifier,
        image: ImageSource,
        contentDescription: String?,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        enabled: Boolean,
        changedFlags: Int
    ) : this(1, alpha, enabled, changedFlags, modifier, image, contentDescription, alignment, contentScale, colorFilter)

    /**
     * Surface variant with kind 0: the content lambda goes into slotContent and padding into
     * config.
     */
    constructor(
        content: Function2<Any?, Any?, Any?>,
        first: ComposableLambda,
        second: ComposableLambda,
        third: ComposableLambda,
        fourth: ComposableLambda,
        enabled: Boolean,
        weight: Float,
        padding: PaddingValues,
        changedFlags: Int
    ) : this(0, weight, enabled, changedFlags, content, first, second, third, fourth, padding)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // p2 is not read. The stored flags are passed with bit 0 set through
                // updateChangedFlags.
                interactiveSurface(
                    slotContent as Function2<Any?, Any?, Any?>, firstContent as ComposableLambda,
                    secondContent as ComposableLambda, thirdContent as ComposableLambda, fourthContent as ComposableLambda, enabled,
                    weight, config as PaddingValues, composer,
                    updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Every kind other than 0 takes this branch, so the fields are cast to the image
                // parameters.
                imageContent(
                    slotContent as Modifier, firstContent as ImageSource, secondContent as String?,
                    thirdContent as Alignment, fourthContent as ContentScale, weight,
                    config as ColorFilter?, enabled, composer,
                    updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }
        }
    }
}
