/*
 * Holds one tooltip's content, colours and tap behaviour as a NotificationRequest2 identified by
 * tag and priority. The colours default to theme attributes resolved from the given context at
 * construction. The nested builder starts from an item with only a tag, and each of its setters
 * writes straight to that item.
 */
package tooltip

import android.content.Context
import bike.cowboy.app.R.attr as DefaultAttrs
import app.ui.kit.NotificationRequest2
import io.sentry.util.ContextHelpers

class TooltipItem(
    context: Context,
    override val tag: String,
    var title: CharSequence? = null,
    var text: CharSequence? = null,
    override val priority: Int = 0,
    var backgroundColor: Int = ContextHelpers.themeColor(DefaultAttrs.colorSurface, context),
    var titleColor: Int = ContextHelpers.themeColor(DefaultAttrs.cby_colorTextAccent, context),
    var textColor: Int = ContextHelpers.themeColor(DefaultAttrs.cby_colorTextSecondary, context),
    var onTap: (() -> Unit)? = null,
    var dismissOnTap: Boolean = true,
) : NotificationRequest2 {
    companion object {
        class TooltipBuilder(private val context: Context, tag: String) {
            /**
             * TooltipPresenter.show binds this same instance, so setters called after show change
             * the object but not the views already filled in.
             */
            val tooltip = TooltipItem(context, tag)

            /**
             * Resolves the string at call time with the builder's context, so an unknown id makes
             * getString throw.
             */
            fun setTitleResId(resId: Int) {
                tooltip.title = context.getString(resId)
            }

            fun setTextResId(resId: Int) {
                tooltip.text = context.getString(resId)
            }

            fun setTitleColor(color: Int) {
                tooltip.titleColor = color
            }

            fun setTextColor(color: Int) {
                tooltip.textColor = color
            }

            fun setBackgroundColor(color: Int) {
                tooltip.backgroundColor = color
            }
        }
    }
}
