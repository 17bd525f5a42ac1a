/*
 * Creates a FastAdapter over fragment.disposables, the adapter that StateSyncFunction fills with
 * article rows.
 */
package app.maintenance

import app.article.ArticleDelegate
import com.mikepenz.fastadapter.FastAdapter

class VehicleProvider(val fragment: MaintenanceRemindersFragment) : () -> FastAdapter<ArticleDelegate> {

    override fun invoke(): FastAdapter<ArticleDelegate> {
        return FastAdapter.with(fragment.disposables)
    }

}
