package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Cowboy Dimensions data holder.
 *
 * Holds the paddings used within the design system.
 */
data class CowboyDimensions(

    val paddingSmall: Dp = 4.dp,

    val paddingMedium: Dp = 10.dp,

    val paddingLarge: Dp = 20.dp
)
