package app.bike

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import app.theme.LocalWidgetColors
import app.theme.WidgetTheme
import app.ui.Dimens
import app.widgets.WidgetImage
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendActionCallback
import androidx.glance.layout.Box as GlanceBox

/** Slot that only emits [content]. */
fun contentSlot(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}

/** Slot that emits [content] in a row scope. */
fun rowSlot(content: @Composable RowScope.() -> Unit): @Composable () -> Unit = {
    Row(content = content)
}

/** Slot that emits [content] in a default [Column]. */
fun columnSlot(content: @Composable ColumnScope.() -> Unit): @Composable () -> Unit = {
    Column(content = content)
}

/** Slot that emits [content] with the empty [Modifier]. */
fun modifierSlot(content: @Composable (Modifier) -> Unit): @Composable () -> Unit = {
    content(Modifier)
}

/** Slot that emits [content] centred in a padded [Box]. */
fun paddedSlot(content: @Composable () -> Unit): @Composable () -> Unit = {
    Box(
        modifier = Modifier.padding(Dimens.horizontalPadding, Dimens.verticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The content sits centred inside the horizontal and vertical padding from Dimens.
        content()
    }
}

/**
 * Activity trend widget body: a full-size background image, the themed [content]
 * on a gradient of the accent colour, and a full-size click target that runs
 * [ActivityTrendActionCallback].
 */
fun activityTrendContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    WidgetImage(ImageProvider(2131231407), GlanceModifier.fillMaxSize(), ContentScale.Crop, null)
    val accent = LocalWidgetColors.current.accent
    GradientBackground(
        accent.copy(alpha = 1.0f),
        accent.copy(alpha = 0.6f),
        GlanceModifier.fillMaxSize(),
    ) {
        // Only the content is themed; the background image, the gradient from opaque accent to 60%
        // alpha and the click target are outside the theme.
        WidgetTheme(LocalContext.current, true) {
            // The click box is emitted after this content and fills the full size, so taps on it
            // run ActivityTrendActionCallback.
            content()
        }
    }
    GlanceBox(
        modifier = GlanceModifier.fillMaxSize()
            .clickable(actionRunCallback<ActivityTrendActionCallback>()),
    ) {}
}
