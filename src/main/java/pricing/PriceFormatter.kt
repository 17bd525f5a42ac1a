package pricing

import java.text.NumberFormat
import java.util.Currency

/**
 * Prices as the phone's locale writes amounts of money.
 */
object PriceFormatter {
    /** [price] in [currency], an ISO 4217 code such as "EUR". */
    fun formatPrice(price: Float, currency: String): String =
        NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(price)
}
