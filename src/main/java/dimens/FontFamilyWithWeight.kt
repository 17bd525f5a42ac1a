package dimens

import androidx.compose.ui.text.font.FontWeight as O_2
import androidx.compose.ui.text.font.FontFamily as t_2

/**
 * When only a family is given, weight defaults to O_2.Normal.
 */
data class FontFamilyWithWeight(
    val fontFamily: t_2,
    val weight: O_2 = O_2.Normal,
)
