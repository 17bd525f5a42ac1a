package app.format

import app.core2.AppHolder
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * Writes a weight in its small unit, or in the larger unit once it reaches one of them.
 */
class WeightFormatter {

    /**
     * @param value the weight in the small unit.
     * @param perLargerUnit how many small units make one larger unit.
     * For example, 2500.0 with 1000.0 gives "2.5 kg" and 567.0 gives "567 g".
     */
    fun format(value: Double, perLargerUnit: Double, smallUnitRes: Int, largeUnitRes: Int): String {
        if (value >= perLargerUnit) {
            val formatter = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 1
            return formatter.format(value / perLargerUnit) + " " + AppHolder.context.getString(largeUnitRes)
        }
        return value.roundToInt().toString() + " " + AppHolder.context.getString(smallUnitRes)
    }
}
