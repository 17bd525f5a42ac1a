/*
 * Adapter delegate that inflates a TextGridBinding row and, after the base binding has run,
 * restyles each MaterialTextView directly under the row's root view.
 */
package userprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.children
import app.ui.binding.TextGridBinding
import app.ui.decoration.BaseDecorationAdapter
import app.common.util.ViewUtils
import com.google.android.material.textview.MaterialTextView

class ProfileDecorationsDelegate : BaseDecorationAdapter() {

    @IdRes
    override val layoutId = 2131362175

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) = TextGridBinding.inflate(layoutInflater, parent)

    override fun bindContent(
        viewBinding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>,
    ) {
        val binding = viewBinding as TextGridBinding
        // The base binding runs first, so the shadow and drawable changes below are applied over
        // whatever it sets.
        super.bindContent(binding, payloads)
        // children covers only direct children, so nested text views keep their styling.
        binding.rootView.children.forEach { view ->
            if (view is MaterialTextView) {
                ViewUtils.setShadowVisible(view, true)
                // Zero ids mean no drawable, which removes any compound drawables on all four
                // sides.
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

}
