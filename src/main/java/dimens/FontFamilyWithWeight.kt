package dimens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily as t_2

/**
 * When only a family is given, weight defaults to FontWeight.Normal.
 */
data class FontFamilyWithWeight(
    val fontFamily: t_2,
    val weight: FontWeight = FontWeight.Normal,
)
