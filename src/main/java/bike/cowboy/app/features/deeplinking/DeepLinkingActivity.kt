/*
 * Receives incoming shares and links, turns them into activity intents, and launches them. A text
 * ACTION_SEND opens HomeActivity with the trimmed shared text; any other send opens it with an
 * error message. For a data URI, "geo" links open the map route, "cowboy" links go to
 * routeDeepLink, and any other link is resolved through Firebase Dynamic Links and handed to
 * DeepLinkHandler through the view model's LiveData. routeDeepLink picks a DeepLinkTarget from the
 * first path segment, builds the intents for it or falls back to the error home screen, reports
 * the outcome to TrackRegistry listeners and finishes the activity.
 */
package bike.cowboy.app.features.deeplinking

import app.model.TrackRegistry
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.core2.AppHolder
import app.deeplink.AccessoriesRoute
import deeplink.ChallengeRoute
import app.deeplink.CommunityRoute
import app.deeplink.ComponentDeepLink
import app.deeplink.DeepLinkRoute
import deeplink.FeedbackRoute
import app.deeplink.HomeFeedRoute
import deeplink.HomeOfferingsRoute
import deeplink.HomeRoute
import app.deeplink.HomeTabRoute
import deeplink.InviteRoute
import app.deeplink.MapUriRoute
import app.deeplink.PeriodDeepLink
import app.deeplink.SearchRoute
import app.deeplink.ServiceListRoute
import app.deeplink.ServiceRequestFallbackRoute
import app.deeplink.ServiceRequestRoute
import deeplink.SettingsRoute
import deeplink.ShareRoute
import app.deeplink.SubscriptionDeepLink
import deeplinking.DeepLinkDependencyFactory
import deeplinking.DeepLinkHandler
import deeplinking.ContextHolder as DeepLinkRouter
import deeplinking.DeepLinkTarget
import deeplinking.DynamicLinkMapper
import deeplinking.LazyFactoryIndex
import deeplinking.PrefetchLambda
import livedata.observeState as observeWith
import app.drawing.AppUtils.toSingle
import app.dashboard5.Message2 as Message
import app.state.StateHandler as AnalyticsTracker
import app.state.StateObserver as Tracker
import java.util.Optional

class DeepLinkingActivity : AppCompatActivity() {

    /**
     * Supplies singleToLiveData, which turns the Firebase lookup below into LiveData observed with
     * this activity as lifecycle owner.
     */
    val viewModel: LazyFactoryIndex by viewModels()

    /**
     * Each lazy is built by DeepLinkDependencyFactory with a different int, and the value is cast
     * at its use site: the 0 instance is cast to DeepLinkRouter in routeDeepLink and the 2
     * instance to AnalyticsTracker in onCreate.
     */
    val deepLinkRouter = lazy(DeepLinkDependencyFactory(this, 0))
    val analyticsTracker = lazy(DeepLinkDependencyFactory(this, 2))
    val intentHandler = lazy(DeepLinkDependencyFactory(this, 1))

    val lazyFallback = lazy(PrefetchLambda)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentAction = intent.action
        if (Intent.ACTION_SEND == intentAction) {
            val intent = intent
            val type = intent.type
            // A null MIME type makes this comparison false, so a send without a type takes the
            // error branch.
            if (type?.startsWith("text") == true) {
                // EXTRA_TEXT may be absent; the safe call then passes a null text into
                // PlaceSection.
                val sharedLink = intent.getStringExtra(Intent.EXTRA_TEXT)
                val args =
                    HomeActivity.Args(
                        section = HomeActivity.Args.Section.PlaceSection(
                            text = sharedLink?.trim()
                        )
                    )
                startActivity(
                    Intent(AppHolder.context, HomeActivity::class.java).apply {
                        putExtra("args", args)
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so
                        // HomeActivity becomes its only activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                )
            } else {
                val args = HomeActivity.Args(
                    section = HomeActivity.Args.Section.PlaceSection(),
                    message = Message.TextMessage(getString(R.string.label_deeplink_error))
                )
                startActivity(
                    Intent(AppHolder.context, HomeActivity::class.java).apply {
                        putExtra("args", args)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                )
            }
        } else {
            // Without a data URI the activity returns here, with nothing launched or tracked.
            val dynamicLink = intent.data ?: return
            // Scheme comparisons are exact string matches, so a scheme in different letter case
            // falls through to the Firebase branch.
            if (dynamicLink.scheme == "geo") {
                startActivity(MapUriRoute(dynamicLink).toIntent())
            } else if (dynamicLink.scheme == "cowboy") {
                routeDeepLink(dynamicLink)
            } else {
                val intent = intent
                // Any other link is resolved through Firebase Dynamic Links
                viewModel
                    .singleToLiveData(
                        FirebaseDynamicLinks.getInstance()
                            .getDynamicLink(intent)
                            .toSingle()
                            .map(DynamicLinkMapper.mapper)
                            .onErrorReturnItem(Optional.empty()),
                        null,
                        null
                    )
                    .observeWith(
                        this,
                        DeepLinkHandler(arrayOf<Tracker>(analyticsTracker.value as AnalyticsTracker), this, intent)
                    )
            }
        }
    }

    /**
     * Also reached from onCreate only for "cowboy" links, so the non-cowboy branch of the path
     * parsing below applies only to other callers.
     */
    fun routeDeepLink(uri: Uri) {
        val router = deepLinkRouter.value as DeepLinkRouter

        val fullLink = when (uri.scheme == "cowboy") {
            true -> uri.toString().removePrefix("cowboy://")
            false -> uri.path?.removePrefix("/")?.removePrefix("mobile/")
        }

        // split always returns at least one element (an empty string gives [""]), so first and
        // removeFirst below cannot fail on an empty list.
        val segments = fullLink?.split("/")
        if (segments != null) {
            // The first segment names the target, the remaining ones are its parameters
            val params = segments.toMutableList()
            // params is a copy, so removing the tag leaves segments intact for the tag lookup;
            // "home/tab" gives tag "home" and params ["tab"].
            params.removeFirst()
            val tag = segments.first()

            val target = try {
                // An exact match wins; otherwise the first target in declaration order whose
                // segment is a prefix of the tag is used, which lets a tag carrying a query such
                // as "abc?q=1" match a target with segment "abc".
                DeepLinkTarget.entries.find { it.segment == tag }
                    ?: DeepLinkTarget.entries.find { target ->
                        tag.removePrefix("/public/").startsWith(target.segment)
                    }
            } catch (error: Throwable) {
                error.printStackTrace()
                null
            }

            // Each branch yields a list of intents, or null when the link cannot be served; null
            // selects the fallback below.
            val intents = when (target) {
                DeepLinkTarget.HomeRoute -> HomeRoute(params.firstOrNull()).build()
                DeepLinkTarget.OverviewRoot -> {
                    val args = HomeActivity.Args(section = HomeActivity.Args.Section.EnabledSection())
                    listOf(
                        Intent(AppHolder.context, HomeActivity::class.java).apply {
                            putExtra("args", args)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }
                DeepLinkTarget.HomeFeedRoute -> HomeFeedRoute(params).build()
                DeepLinkTarget.FeedbackRoute -> FeedbackRoute().build()
                DeepLinkTarget.HomeTabRoute -> HomeTabRoute(params).build()
                DeepLinkTarget.ServiceListRoute -> ServiceListRoute(params).build()
                DeepLinkTarget.ServiceRequestRoute -> ServiceRequestRoute(params).build()
                DeepLinkTarget.HomeActivityRoot -> listOf(
                    Intent(AppHolder.context, HomeActivity::class.java).apply {
                        putExtra("args", null as Parcelable?)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                )
                // The invite code is read from the query string, not from the path segments.
                DeepLinkTarget.InviteRoute -> InviteRoute(uri.getQueryParameter("code")).build()
                DeepLinkTarget.SettingsRoute -> SettingsRoute().build()
                // Both search targets read the "query" parameter of the full URI.
                DeepLinkTarget.SearchRoute, DeepLinkTarget.SearchRouteFull -> SearchRoute(
                    uri.getQueryParameter("query")
                ).build()
                DeepLinkTarget.ServiceRequestFallbackRoute -> ServiceRequestFallbackRoute(params).build()
                DeepLinkTarget.AccessoriesRoute -> AccessoriesRoute(params).build()
                // This route receives both the remaining segments and the full URI.
                DeepLinkTarget.DeepLinkRoute -> DeepLinkRoute(params, uri).build()
                // This target needs at least one path parameter after the tag; without one it
                // produces no intents and the error fallback below is used.
                DeepLinkTarget.SubscriptionDeepLink -> params.firstOrNull()?.let { SubscriptionDeepLink(it).build() }
                DeepLinkTarget.PlaceHighlight -> {
                    val args = HomeActivity.Args(
                        section = HomeActivity.Args.Section.PlaceSection(enabled = true)
                    )
                    listOf(
                        Intent(AppHolder.context, HomeActivity::class.java).apply {
                            putExtra("args", args)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }
                // Like the subscription target, a missing first parameter yields null and the
                // error fallback.
                DeepLinkTarget.PeriodDeepLink -> params.firstOrNull()?.let { PeriodDeepLink(it).build() }
                DeepLinkTarget.ShareRoute -> ShareRoute().build()
                // Same rule: without a first parameter no intents are built.
                DeepLinkTarget.ComponentDeepLink -> params.firstOrNull()?.let { ComponentDeepLink(it).build() }
                DeepLinkTarget.SetupCarouselActivity -> listOf(
                    Intent(AppHolder.context, SetupCarouselActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                )
                DeepLinkTarget.ProfileRoot -> {
                    val args = HomeActivity.Args(section = HomeActivity.Args.Section.EnabledSection(false, true))
                    listOf(
                        Intent(AppHolder.context, HomeActivity::class.java).apply {
                            putExtra("args", args)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }
                DeepLinkTarget.ChallengeRoute -> ChallengeRoute().build()
                DeepLinkTarget.HomeOfferingsRoute -> HomeOfferingsRoute().build()
                DeepLinkTarget.CommunityRoute -> CommunityRoute(params).build()
                DeepLinkTarget.MapUriRoute -> MapUriRoute(uri).build()
                DeepLinkTarget.PlaceExpanded -> {
                    val args = HomeActivity.Args(
                        section = HomeActivity.Args.Section.PlaceSection(enabled = true)
                    )
                    listOf(
                        Intent(AppHolder.context, HomeActivity::class.java).apply {
                            putExtra("args", args)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }
                // An unrecognised tag yields null intents and the error fallback.
                null -> null
            }

            // Activities are started from the router's context, not from this activity.
            val context = router.context
            // Fallback: the home screen shows the deep link error message, and listeners get the
            // full link and scheme under the unsupported event.
            if (intents == null) {
                val args = HomeActivity.Args(
                    section = HomeActivity.Args.Section.PlaceSection(),
                    message = Message.TextMessage(context.getString(R.string.label_deeplink_error))
                )
                context.startActivity(
                    Intent(AppHolder.context, HomeActivity::class.java).apply {
                        putExtra("args", args)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                )
                val link = uri.toString()
                val scheme = uri.scheme
                for (listener in TrackRegistry.listeners) {
                    listener.track("event.deeplink.unsupported", "link" to link, "scheme" to scheme)
                }
            } else {
                // startActivities launches the list as one back stack, with the last intent on
                // top.
                context.startActivities(intents.toTypedArray())
                val scheme = uri.scheme
                for (listener in TrackRegistry.listeners) {
                    // Only the tag and scheme are reported here, not the full link or its
                    // parameters.
                    listener.track("action.deeplink.open", "tag" to tag, "scheme" to scheme)
                }
            }
        }
        // Runs on every path through this method, including a null path, so the activity never
        // stays on screen after routing.
        finish()
    }
}
