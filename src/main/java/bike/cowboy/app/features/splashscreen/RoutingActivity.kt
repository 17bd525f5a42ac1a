/*
 * Launch activity that shows the splash screen and then, on each resume, refreshes the user and
 * hands the result to RoutingDispatcher on the main thread. Refresh failures are passed to
 * RoutingErrorConsumer and then replaced with Disconnected, so the dispatcher always receives a
 * value. Only one refresh subscription is held at a time.
 */
package bike.cowboy.app.features.splashscreen

import account.Disconnected
import account.UserRepository
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.conditions.CallbackHolder
import app.jalbevik.ui.FindMyBikeViewModel
import app.routing.RoutingDispatcher
import app.routing.RoutingErrorConsumer
import app.routing.RoutingFactory
import app.splash.SplashScreenInstaller
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class RoutingActivity : FragmentActivity() {

    /**
     * The three RoutingFactory lazies differ only in their index argument, and each is built on
     * first access.
     */
    val firstLazy = lazy(RoutingFactory(this, 0))
    val secondLazy = lazy(RoutingFactory(this, 1))
    /**
     * The view model is resolved from this activity's store, with the default factory and creation
     * extras, the first time it is accessed.
     */
    val viewModel = ViewModelLazy(
        FindMyBikeViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })
    /**
     * Null until the first onResume, which is why dispose is called with a safe call.
     */
    private var disposable: Disposable? = null
    val thirdLazy = lazy(RoutingFactory(this, 2))

    public override fun onCreate(savedInstanceState: Bundle?) {
        // prepareTheme runs before super.onCreate, so the splash theme is already in place when
        // the base activity initializes.
        val splashScreen = SplashScreenInstaller(this)
        splashScreen.impl.prepareTheme()
        super.onCreate(savedInstanceState)
        splashScreen.impl.setExitListener(CallbackHolder(12))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }


    override fun onResume() {
        super.onResume()
        // Passing true to refresh asks for a fresh load on every resume. observeOn moves delivery,
        // including the Disconnected fallback, onto the main thread before the dispatcher runs.
        val single = UserRepository.refresh(true)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(RoutingErrorConsumer(this))
            .onErrorReturnItem(Disconnected)
        // Each resume disposes the previous subscription before storing the new one, and
        // onDestroy disposes the one held last.
        disposable?.dispose()
        disposable = RxHelpers.subscribeSingleLoggingErrors(single, RoutingDispatcher(this))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
