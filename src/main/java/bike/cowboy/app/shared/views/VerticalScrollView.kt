package bike.cowboy.app.shared.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The app's vertical scroll container for whole screens. */
class VerticalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)
