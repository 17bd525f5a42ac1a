/*
 * Renders a Glance home-screen widget for an activity trend by overriding four composable hooks of
 * StateScreen: a theme wrapper, an error view, a loading view and a success view built from an
 * ActivityTrendRenderer. The success path puts a column inside a card-coloured container. That
 * column holds a localized title, a header row with the formatted distance and its unit, and a
 * rounded trend pill with an optional icon and text, shown only when the renderer asks for it.
 * Colours and text styles are read from LocalAppColors and LocalAppTypography while composing. The
 * widget uses SizeMode.Single and takes its state definition from
 * WidgetRegistry.activityTrendWidget.
 */
package app.widgets.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.widgets.StateScreen
import app.widgets.Screen as WidgetContainer
import app.widgets.PreviewScreen as WidgetLoading
import app.bike.WidgetRegistry
import app.widgets.glanceTextStyle
import bike.cowboy.app.R
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendRenderer

/**
 * Glance widget showing the activity trend.
 */
class ActivityTrendWidget : StateScreen<ActivityTrendRenderer>() {
    
    // ============ Configuration ============
    
    /**
     * Widget size mode.
     */
    override val sizeMode = SizeMode.Single
    
    /**
     * Widget state definition from WidgetRegistry.
     */
    override val stateDefinition get() = WidgetRegistry.activityTrendWidget
    
    // ============ Content Composition ============
    
    /**
     * Wraps the widget's content in the app theme.
     */
    @Composable
    override fun renderContent(content: @Composable () -> Unit) {
        // The Glance LocalContext and the content lambda are handed to AppTheme together with the
        // literal false argument.
        AppTheme(LocalContext.current, false, content)
    }
    
    // ============ Error Handling ============
    
    /**
     * Default error content.
     */
    @Composable
    override fun renderError(exception: Throwable) {
        val context = LocalContext.current
        wrapInCard {
        }
    }
    
    // ============ Loading Handling ============
    
    /**
     * Loading content rendering.
     */
    @Composable
    override fun renderLoading() {
        // The loading state shows the shared preview screen, imported under the WidgetLoading
        // alias, instead of a card.
        WidgetLoading()
    }
    
    // ============ Data Rendering ============
    
    /**
     * Renders the widget when data is successfully loaded.
     */
    @Composable
    override fun renderSuccess(renderer: ActivityTrendRenderer) {
        // This context is needed only to resolve the title string resource below.
        val context = LocalContext.current
        
        
        // The whole success layout goes through wrapInCard, so it sits on the card background
        // colour.
        wrapInCard {
            // Full width with 16dp padding on every side, and Bottom vertical alignment.
            Column(
                modifier = GlanceModifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The title is bold, using the theme's title typography and title-text colour.
                Text(
                    text = context.getString(R.string.trend_title),
                    style = glanceTextStyle(
                        LocalAppTypography.current.title,
                        ColorProvider(LocalAppColors.current.titleText),
                        FontWeight.Bold,
                    ),
                )
                // The header row always follows the title, whatever the trend flag says.
                drawHeader(renderer)
                
                // Chart
                if (renderer.shouldShowTrend) {
                    // When shouldShowTrend is false, the column ends after the header and no chart
                    // box is added.
                    drawTrendChart(renderer)
                }
            }
        }
    }
    
    /**
     * Wraps content in a container with the card background colour.
     */
    @Composable
    fun wrapInCard(
        content: @Composable () -> Unit,
    ) {
        // Screen is imported as WidgetContainer; its only modifier here is the card background
        // colour from the current app colours.
        WidgetContainer(
            modifier = GlanceModifier.background(ColorProvider(LocalAppColors.current.cardBackground)),
        ) {
            // The caller's content is composed inside the container, so everything passed to
            // wrapInCard inherits that background.
            content()
        }
    }
    
    // ============ Header Rendering ============

    /**
     * Draws the widget header row.
     */
    @Composable
    private fun drawHeader(
        renderer: ActivityTrendRenderer,
    ) {
        // The value and its unit sit side by side, filling the available width.
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            // The distance, then its unit in the smaller subhead size, both in the primary colour.
            Text(
                text = renderer.formattedDistance,
                style = glanceTextStyle(
                    LocalAppTypography.current.headline,
                    ColorProvider(LocalAppColors.current.textPrimary),
                    FontWeight.Medium,
                ),
            )
            // A 2dp start padding keeps a small gap between the distance number and its unit.
            Text(
                text = renderer.distanceUnit,
                modifier = GlanceModifier.padding(start = 2.dp),
                style = glanceTextStyle(
                    LocalAppTypography.current.subhead,
                    ColorProvider(LocalAppColors.current.textPrimary),
                    FontWeight.Medium,
                ),
            )
        }
    }
    
    // ============ Chart Rendering ============
    
    /**
     * Draws the trend chart inside a rounded, padded row.
     */
    @Composable
    private fun drawTrendChart(
        renderer: ActivityTrendRenderer,
    ){
        // The box fills the space left in the column and centres the trend pill inside it.
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The chart background, 10dp horizontal and 5dp vertical padding, and a 30dp corner
            // radius give the icon and text a rounded coloured pill.
            Row(
                modifier = GlanceModifier
                    .background(ColorProvider(LocalAppColors.current.chartBackground))
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .cornerRadius(30.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without a trend icon only the text is shown.
                renderer.trendIconResId?.let { iconRes ->
                    Image(provider = ImageProvider(iconRes), contentDescription = null)
                }
                // The trend text uses caption typography in the secondary colour, so it reads as
                // quieter than the headline distance above.
                Text(
                    text = renderer.trendText,
                    style = glanceTextStyle(
                        LocalAppTypography.current.caption,
                        ColorProvider(LocalAppColors.current.textSecondary),
                        FontWeight.Medium,
                    ),
                )
            }
        }
    }
}
