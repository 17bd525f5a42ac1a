package community.welcome

import android.view.View
import bike.cowboy.app.databinding.CbyFragmentCommunityWelcomeBinding

/**
 * Binds the welcome layout; the first missing required view makes bind throw, naming its resource.
 */
class WelcomeBindingFunction : (View) -> CbyFragmentCommunityWelcomeBinding {
  override fun invoke(view: View): CbyFragmentCommunityWelcomeBinding = CbyFragmentCommunityWelcomeBinding.bind(view)

  companion object {
    /**
     * A single stateless instance serves every fragment that binds this layout.
     */
    val INSTANCE: WelcomeBindingFunction = WelcomeBindingFunction()
  }
}
