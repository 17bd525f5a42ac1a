/*
 * Forwards each state to every observer. When the state carries data, it maps the Article2 list to
 * ArticleDelegate rows and diffs them into fragment.disposables, the same adapter that
 * VehicleProvider wraps, so the list shows the new rows.
 */
package app.maintenance

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.state.StateObserver
import app.integrations.Article2
import app.article.ArticleDelegate
import bike.cowboy.coreui.State

class StateSyncFunction(
    val sources: Array<out StateObserver>,
    val fragment: MaintenanceRemindersFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (source in sources) {
            source.update(state)
        }
        val data = state.tryGetData()
        if (data != null) {
            FastAdapterDiffUtil.set(
                fragment.disposables,
                (data as List<Article2>).map {
                    ArticleDelegate(it)
                }
            )
        }
    }
}
