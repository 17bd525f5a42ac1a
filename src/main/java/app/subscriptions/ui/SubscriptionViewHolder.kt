/*
 * Holds the subscription screen's binding, plus the callbacks and cell helpers built from it. Each
 * cell is created on first access through CellLayoutProvider, with index 4 giving the status cell
 * on section four. The callback fields start null until assigned, and the click handlers invoke
 * them only when set.
 */
package app.subscriptions.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.subscription2.SubscriptionDetails
import app.ui.binding.ProfileScreenBinding
import app.ui.kit.Coordinator
import app.ui.rows.CellListRenderer
import app.ui.rows.InfoRow
import bike.cowboy.app.features.subscriptions.ActivationLauncher

class SubscriptionViewHolder(val binding: ProfileScreenBinding) : Coordinator {
    @JvmField var endDateCell: SubscriptionActionLambda? = null
    @JvmField var renewalCell: SubscriptionActionLambda? = null
    @JvmField var onCancel: ActivationLauncher? = null
    val statusCellLazy: Lazy<Any> = lazy(CellLayoutProvider(this, 4))
    val startDateCellLazy: Lazy<InfoRow> = lazy { CellLayoutProvider(this, 3)() as InfoRow }
    val renewalCellLazy: Lazy<InfoRow> = lazy { CellLayoutProvider(this, 2)() as InfoRow }
    val endDateCellLazy: Lazy<InfoRow> = lazy { CellLayoutProvider(this, 1)() as InfoRow }
    val mainContext: Lazy<CellListRenderer> = lazy { CellLayoutProvider(this, 0)() as CellListRenderer }

    /**
     * statusCellLazy is typed Any, so this accessor casts its value back to InfoRow.
     */
    val statusCell: InfoRow
        get() = statusCellLazy.value as InfoRow

    fun openUrlOrFallback(context: Context, item: SubscriptionDetails) {
        // Opens the item's URL when it has one, otherwise runs the fallback callback.
        val url = item.promoCode
        if (url != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } else {
            onCancel?.invoke()
        }
    }
}
