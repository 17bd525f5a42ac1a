/*
 * Groups the header views of a sheet into one ViewBinding, so callers reach each view as a
 * property; the views are stored as passed, and nothing here inflates or finds them.
 */
package jalnefen

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Views of the challenge sheet's header (layout sheet_challenge), looked up by ChallengeSheetPresenter.
 */
class SheetBinding(
    private val rootView: FrameLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val fab: FloatingActionButton,
    val statusText: TextView,
    val progress: CircularProgressIndicator,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
