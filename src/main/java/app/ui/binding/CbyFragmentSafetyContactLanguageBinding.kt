package app.ui.binding

import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding2.DetailItemBinding
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of the safety contact screen (cby_fragment_safety_contact_language): the contact's
 * avatar and name, the language and phone cells, the language sheet and the add, edit and remove
 * controls. ContactBindingFunction builds it.
 */
class CbyFragmentSafetyContactLanguageBinding(
    root: ConstraintLayout,
    val button1: Button,
    val bottomSheetView: BottomSheetView,
    val description: MaterialTextView,
    val edit: Button,
    val image: ImageView,
    val info: DetailItemBinding,
    val languageInfo: ImageFrameBinding,
    val removeTextView: MaterialTextView,
    val removeLayout: DetailItemBinding,
) : ViewBinding {
    private val rootView = root

    override fun getRoot(): ConstraintLayout = rootView
}
