/*
 * A no-argument callback that opens the component update screen for a card, passing the card
 * content's data as the screen's arguments. When that data is null, nothing is started.
 */
package app.components

import android.content.Intent
import app.core2.AppHolder
import app.mellebex.ComponentCardContent
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import kotlin.jvm.internal.Lambda
import ui.view.getRootContext

class ComponentUpdateInvoker(val component: ComponentCardItem, val holder: ComponentViewHolder) :
    Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The cast throws if the card's renderer is not component card content.
        val data = (component.renderer as ComponentCardContent).data
        data?.let {
            val context = holder.binding.getRootContext()
            // The activity is started from the holder's root context, while the Intent targets the
            // application context.
            context.startActivity(Intent(
                AppHolder.context, ComponentUpdateActivity::class.java
            ).also {
                it.putExtra("args", ComponentUpdateActivity.Args(data))
            })
        }
    }
}
