/*
 * invoke either skips the whole group or makes one m2.k_2.a call whose content is
 * ContextContentLambda(context, 1), wrapped by composableLambda under a fixed key.
 */
package app.widgets.compose

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import android.content.Context
import app.widgets.common.ContextContentLambda
import kotlin.jvm.internal.Lambda

// Lays out a padded full-size column whose content is built from [context]
class ActivityTrendPreviewLambda(val context: Context) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Masked with 0xb, a value of 2 means nothing changed and nothing was forced: changedFlags
        // 2 skips when the composer allows it, while 3 masks to 3 and recomposes.
        if ((changedFlags and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            U.p_2.a
            val modifier = m2.z_2.b(androidx.glance.GlanceModifier)
            androidx.compose.ui.unit.Dp.Companion
            val paddedModifier = io.sentry.android.core.internal.util.ActivityHelpers.o(modifier, 16)
            m2.k_2.a(
                paddedModifier,
                m2.a_2.i,
                0,
                composableLambda(composer, -1248214545, true, ContextContentLambda(context, 1)),
                composer,
                3072,
                4
            )
        }
    }
}
