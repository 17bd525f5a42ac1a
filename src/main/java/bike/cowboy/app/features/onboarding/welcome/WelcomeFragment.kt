/*
 * Shows the welcome screen: a muted, auto-playing video built from an asset reference, plus login
 * and register buttons and an animation view, all wired up in onViewCreated. The lazy properties
 * defer their setup until first read, so the binding and the args are resolved only once the view
 * exists. When the launching Args carry a message, it is turned into a banner and shown through
 * the message sink after the rest of the view is set up.
 */
package bike.cowboy.app.features.onboarding.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.assets.AssetReference
import app.assets.AssetUrls
import app.auth.lambdas.LoginViewModel
import app.dashboard5.Message2
import app.fragment.ParcelableArgs
import app.beldeno.SnickersPresenter as MessageSink
import app.tasks2.ErrorDialogFactory
import bike.cowboy.app.databinding.CbyFragmentWelcomeBinding as WelcomeBinding
import bike.cowboy.app.R
import delegates.lazyView
import kotlinx.parcelize.Parcelize
import player.VideoPlayerObserver
import viewbinding.viewBinding
import welcome.FragmentArgsLoader
import welcome.HideOnAnimationEndListener
import welcome.WelcomeClickListener
import welcome.WelcomeProvider
import welcome.WelcomeVideoProvider

class WelcomeFragment : Fragment(R.layout.cby_fragment_welcome) {
 val binding: WelcomeBinding by viewBinding(WelcomeBinding::bind)
 private val uiSettings: AssetReference by lazy(WelcomeVideoProvider.INSTANCE)
 val messageSink: MessageSink by lazy { WelcomeProvider(this, 2)() as MessageSink }
 private val viewModel: LoginViewModel by viewModels()
 private val lifecycleHelper: Lazy<Any> = lazyView(WelcomeProvider(this, 0))

 private val messageDelegate by lazy(WelcomeProvider(this, 3))
 private val args: Args by lazy(FragmentArgsLoader(this))

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // This receives viewLifecycleOwner.lifecycle, which ends when the view is destroyed even if the
  // fragment itself is kept.
  VideoPlayerObserver(viewLifecycleOwner.lifecycle, binding.playerView,
   autoPlay = true,
   isMuted = true,
   videoUrl = AssetUrls.buildAssetUrl(uiSettings),
   onEvent = WelcomeProvider(this, 1)
  )
  with(binding) {
   loginButton.setOnClickListener(WelcomeClickListener(this@WelcomeFragment, 0))
   registerButton.setOnClickListener(WelcomeClickListener(this@WelcomeFragment, 1))
   animationView.addAnimatorListener(HideOnAnimationEndListener(this))
  }
  // A null message shows no banner. Otherwise requireContext is called, which throws if the
  // fragment is not attached, so this must run while the view exists.
  args.message?.let {
   messageSink.show(ErrorDialogFactory.createBanner(it, requireContext(),
    "cby_snickers_message"))
  }
 }

 @Parcelize
 data class Args(val message: Message2?) : ParcelableArgs
}
