/*
 * Shows the bike nickname screen for one CommunityFeature flow, which arrives as Args and is read
 * lazily through NicknameArgsProvider. onCreate first builds the toolbar with a cross home button
 * and the help menu, and sets its title and title color only for the ONBOARDING flow. It then
 * colors the toolbar and places a BikeNicknameFragment with the same flow into the fragment
 * container.
 */
package bike.cowboy.app.features.onboarding.setup.nickname

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.fragment.ParcelableArgs
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.ui.binding.ActivityBinding
import extensions.putArgs as setArgs
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import app.model.CommunityFeature
import app.nickname.HelpMenuAction
import app.nickname.NicknameArgsProvider
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController

class BikeNicknameActivity : HelpActivity() {

    /**
     * Only the enum's name is parcelled, and createFromParcel rebuilds the value with valueOf, so
     * the same constant names must exist on both sides.
     */
    data class Args(val flow: CommunityFeature) : ParcelableArgs {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(flow.name)
        }

        override fun describeContents() = 0

        @Suppress("unused")
        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                // If the string is null, !! throws; if it is not a CommunityFeature constant name,
                // valueOf throws IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel) = Args(
                    flow = CommunityFeature.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<Args>(size)
            }
        }
    }

    /**
     * Reading binding.toolbar in onCreate inflates the layout and hands it to
     * ActivityHelpers.setContentBinding, so the content view is set at that point and not before.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }
    private val argsLazy: Args by lazy(NicknameArgsProvider(this))
    private lateinit var toolbarDelegate: ToolbarController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarDelegate = ToolbarController(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            this,
            menuConfig = MenuItemAction(R.menu.help) { HelpMenuAction(it.itemId) }
        ).apply {
            // Every flow other than ONBOARDING keeps the empty title passed to the constructor.
            if (argsLazy.flow == CommunityFeature.ONBOARDING) {
                setTitle(getString(R.string.onboarding_nickname_title))
                binding.toolbar.setTitleTextColor(ContextHelpers.themeColor(R.attr.colorOnSurface, this@BikeNicknameActivity))
            }
        }
        applyToolbarColor(
            toolbar = binding.toolbar,
            color = ContextHelpers.themeColor(R.attr.colorSurface, this)
        )
        // Places the nickname fragment into the container
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            BikeNicknameFragment().apply {
                // The flow goes to the fragment unchanged, so the fragment makes the same
                // onboarding-or-settings choice as the toolbar.
                setArgs(BikeNicknameFragment.Args(flow = argsLazy.flow))
            },
            false,
            false,
            false,
            null,
            48
        )
    }
}
