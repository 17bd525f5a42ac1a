package app.lambda

import analytics.ScreenEvents
import android.app.NotificationManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.GridLayout
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import app.keyevent.ViewFinder
import board.BoardPresenter
import board.BoardTask
import board.BoardViewFactory
import androidx.core.content.ContextCompat as SystemServiceLookup
import contacts.ContactsAdapter
import com.squareup.moshi.Moshi as JsonMapper
import lifecycle.LifecycleBinding
import lifecycle.WeakOwnerReference
import media.MediaSetup
import media.PlaybackHandle
import media.PlaybackOwner
import profile.InitialsSource
import safety.ContactsState
import app.fendetro.ContactSelectionListener as OnContactActionCompletedListener
import talmeza.TalmeZaFragment as SafetyContactsFragment
import sections.SectionHolder
import sections.SectionLayoutAdapter
import sheet.SheetFragment
import sheetmodel.SheetViewModel
import sheetui.SheetBehaviorController
import com.squareup.moshi.Types as TypeBuilders
import ui.GridBoardBinding
import ui.LanguageSelectionEntry
import util.ContextResolver
import wifi.WifiConnectionPrompt
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

// Shared no-argument function; caseIndex selects which task runs on target.
class DispatchLambda(
    val target: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each case casts target to its own type, so a target of any other type throws
     * ClassCastException. A caseIndex without a branch throws IllegalArgumentException.
     */
    override fun invoke(): Any? = when (caseIndex) {
        4 -> {
            // The layout is inflated without a parent. Its root must be a FrameLayout, or the cast
            // below throws.
            val view = (target as BoardViewFactory).activity.layoutInflater.inflate(2131558862, null, false)
            // A missing grid view fails with the resource name of the id in the message.
            val gridLayout: GridLayout = ViewFinder.findChild<GridLayout>(2131363667, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131363667)
                )
            GridBoardBinding(view as FrameLayout, gridLayout)
        }
        5 -> {
            (target as BoardPresenter).view.enqueue(BoardTask(target, 1))
            Unit
        }
        9 -> {
            (target as ContactsState).let { pullToRefreshData ->
                ContactsAdapter(pullToRefreshData)
            }
        }
        // limit = 2 yields at most two parts, so "Ab Cd Ef" gives "AC". An empty part, as from an
        // empty name or a leading space, makes first() throw NoSuchElementException.
        12 -> {
            (target as InitialsSource).let { dataExtract ->
                dataExtract.profile.fullName.split(" ", limit = 2).map { cp ->
                    cp.first()
                }.joinToString("")
            }
        }
        // Only a weak reference to the owner is kept, so this holder does not keep the owner
        // alive.
        13 -> {
            (target as LifecycleBinding).let { logContext ->
                WeakOwnerReference(WeakReference(logContext.owner))
            }
        }
        15 -> {
            (target as SheetFragment).let { fetchUserReadyListenDsl ->
                SheetBehaviorController(
                    fetchUserReadyListenDsl,
                    fetchUserReadyListenDsl.sheetViewModelLazy.value as SheetViewModel,
                    fetchUserReadyListenDsl.requireBinding().bottomSheet
                )
            }
        }
        16 -> {
            ContextResolver.from((target as WifiConnectionPrompt).host)
                .startActivity(Intent("android.settings.WIFI_SETTINGS"))
            Unit
        }

        // Throws NullPointerException when the lookup returns null.
        19 -> {
            (target as NearbyServiceCompat).let { service ->
                SystemServiceLookup.getSystemService(
                    service,
                    NotificationManager::class.java
                )!!
            }
        }

        20 -> {
            (target as SectionHolder).let { binding ->
                SectionLayoutAdapter(binding.viewBinding.sectionLayout)
            }
        }

        23 -> {
            (target as MediaSetup).let { userTelKnowParam ->
                PlaybackHandle(userTelKnowParam.context, userTelKnowParam.options)
            }
        }

        // The screen view is tracked only after the controller has been opened.
        24 -> {
            (target as LanguageSelectionEntry).let { configSettingDelegateHost ->
                configSettingDelegateHost.controller.open()
                ScreenEvents.track(null, "screenview.crash_detection.select_language")
            }
            Unit
        }

        25 -> {
            (target as JsonMapper).let { castParamsCatService ->
                castParamsCatService.adapter<Any>(
                    TypeBuilders.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                )
            }
        }

        26 -> {
            (target as PlaybackOwner).let { screenSpecObserver ->
                screenSpecObserver.sync()
            }
            Unit
        }
        // The host activity must implement OnContactActionCompletedListener, or the cast throws
        // ClassCastException.
        28 -> {
            (target as SafetyContactsFragment).let { permissionProvider ->
                permissionProvider.requireActivity() as OnContactActionCompletedListener
            }
        }

        else -> throw IllegalArgumentException("caseIndex $caseIndex")
    }
}
