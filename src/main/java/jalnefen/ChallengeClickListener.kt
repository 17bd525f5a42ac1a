package jalnefen

import android.view.View
import com.mikepenz.fastadapter.IAdapter

/** Click listener of a challenge level in the list: the view, the adapter, the level and its position. */
typealias ChallengeClickListener = (View?, IAdapter<*>, ChallengeLevelDelegate, Int) -> Boolean
