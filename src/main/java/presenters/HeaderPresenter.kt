package presenters

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import bike.cowboy.app.R

/**
 * The header of a form fragment: its title and an optional subtitle (views title_text and
 * subtitle_text of the fragment's layout). Needs the fragment's view.
 */
class HeaderPresenter(private val fragment: Fragment) {
    fun setup(titleRes: Int, subtitle: CharSequence?) {
        val view = fragment.requireView()
        view.findViewById<TextView>(R.id.title_text)!!.setText(titleRes)
        view.findViewById<TextView>(R.id.subtitle_text)!!.apply {
            text = subtitle
            visibility = if (subtitle == null) View.GONE else View.VISIBLE
        }
    }
}
