package app.garsavik

import android.content.Context
import bike.cowboy.app.R
import com.google.android.material.card.MaterialCardView

/**
 * The card view of the companion screen; [styleAttr] is passed to the card as its default style.
 */
open class CompanionCardView @JvmOverloads constructor(
    context: Context,
    styleAttr: Int = R.attr.materialCardViewStyle,
) : MaterialCardView(context, null, styleAttr)
