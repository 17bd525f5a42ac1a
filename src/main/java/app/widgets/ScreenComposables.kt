package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.ui.theme.LocalWidgetColors

/**
 * Full-size widget root with the themed, rounded background that hosts [content].
 */
@Composable
fun Screen(
    modifier: GlanceModifier = GlanceModifier.fillMaxSize(),
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) {
    // The caller's modifier is chained after the fixed background and 24dp corners, so it adds to
    // them rather than replacing them.
    Box(
        modifier = GlanceModifier.fillMaxSize()
            .appWidgetBackground()
            .background(ColorProvider(LocalWidgetColors.current.background))
            .cornerRadius(24.dp)
            .then(modifier),
        contentAlignment = contentAlignment,
        content = content,
    )
}

/**
 * Shows a title with an optional body in a column padded by 16dp. When content is null, only the
 * title is shown. A null style gives Text the default TextStyle.
 */
@Composable
fun TitledDialog(
    title: String,
    content: String?,
    titleStyle: TextStyle?,
    contentStyle: TextStyle?,
) {
    Column(modifier = GlanceModifier.padding(16.dp)) {
        Text(text = title, style = titleStyle ?: TextStyle())
        if (content != null) {
            Text(text = content, style = contentStyle ?: TextStyle())
        }
    }
}

/**
 * Loading placeholder: a centered spinner in the accent color on the standard widget background.
 */
@Composable
fun PreviewScreen() {
    Screen(contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ColorProvider(LocalWidgetColors.current.accent))
    }
}
