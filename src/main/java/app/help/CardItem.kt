/*
 * Shows one help card in a BindingAdapter list. inflateBinding builds the ItemCardBinding,
 * createCoordinator wraps it in a CardCoordinator, and bindContent casts both back, so all three
 * assume that card binding type. On every bind, the title, icon and an optional count badge come
 * from the CardRenderer model, and the theme colours are applied again.
 */
package app.help

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemCardBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import io.sentry.util.ContextHelpers
import ui.view.rootContext
import ui.view.tintDrawable

class CardItem(
    val model: CardRenderer
) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId: Int = 2131362144

    /**
     * Comes from the model's hashCode, which mixes all four CardRenderer fields. Equal models
     * share an id, and changing any field, such as the badge count, usually gives a new one.
     */
    override var identifier: Long = model.hashCode().toLong()

    /** The card's own id, which the help screen's clicks and scrolling go by. */
    val id: String
        get() = model.identifier

    /**
     * The stable id is just identifier, and setStableId replaces the hash-based value for the life
     * of this item.
     */
    fun getStableId(): Long = identifier

    fun setStableId(id: Long) {
        identifier = id
    }

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        // Either cast throws ClassCastException if the objects passed in were not made by
        // createCoordinator and inflateBinding. All view access below goes through the
        // coordinator's binding.
        val coordinator = coordinator as CardCoordinator
        val binding = binding as ItemCardBinding
        val model = model
        coordinator.binding.title.setText(model.title)
        val icon = coordinator.binding.icon
        icon.setImageResource(model.icon)
        val badge = coordinator.binding.badge
        val badgeValue = model.countIndicator
        // Any non-zero count shows the badge, negative counts included. Zero hides it and skips
        // the styling, so a hidden badge keeps its earlier text and background.
        badge.visibility = if (badgeValue != 0) View.VISIBLE else View.GONE
        if (badgeValue != 0) {
            val filterContainer = coordinator.binding.rootContext
            val attrResolved = ContextHelpers.themeAttribute(2130968847, filterContainer)
            val shapeAppearanceModel =
                ShapeAppearanceModel().toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, 1.6843176E7f)
                    .build()

            val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(badge.context, attrResolved))

            badge.background = materialShapeDrawable

            badge.text = badgeValue.toString()
        }
        // The card, title and icon colours are applied again on every bind, whether or not there
        // is a badge.
        val identity = ContextHelpers.themeColor(2130968838, coordinator.binding.rootContext)
        val invoke = ColorStateList.valueOf(identity)
        coordinator.binding.root.backgroundTintList = invoke
        val title = ContextHelpers.themeColor(2130968969, coordinator.binding.rootContext)
        coordinator.binding.title.setTextColor(title)
        val icon1 = ContextHelpers.themeColor(2130968973, coordinator.binding.rootContext)
        // mutate() gives this ImageView its own copy of the drawable set above, so the tint does
        // not reach other views that share the same resource drawable.
        val drawable = icon.drawable.mutate()
        val identity1 = icon1
        drawable.tintDrawable(identity1)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Not attached to the parent, which only supplies the layout params.
        val inflateParams = layoutInflater.inflate(2131558784, parent, false)
        val view = inflateParams
        // Holds the id of the view being looked up, so a failure names the missing one
        var i = 2131362899
        // The children are looked up in the order icon, title, badge, and the first missing one
        // stops the chain with i naming it. A child of the wrong type fails its cast with
        // ClassCastException instead.
        val icon = ViewBindings.findChildViewById<View>(view, 2131362899)
        val iIcon = icon as AppCompatImageView?
        if (iIcon != null) {
            i = 2131363902
            val title = ViewBindings.findChildViewById<View>(view, 2131363902)
            val iTitle = title as MaterialTextView?
            if (iTitle != null) {
                i = 2131364011
                val badge = ViewBindings.findChildViewById<View>(view, 2131364011)
                val iBadge = badge as MaterialTextView?
                if (iBadge != null) {
                    // The root must be a MaterialCardView, or this cast throws.
                    val binding = ItemCardBinding(view as MaterialCardView, iIcon, iTitle, iBadge)

                    return binding
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        val message = "Missing required view with ID: ${resourceName}"
        val nullPointerException = NullPointerException(message)
        throw nullPointerException
    }

    override fun createCoordinator(viewBinding: ViewBinding): Coordinator {
        val binding = viewBinding as ItemCardBinding
        // Wraps the binding so bindContent can reach the card views through the coordinator.
        val coordinator = CardCoordinator(binding)

        return coordinator
    }
}
