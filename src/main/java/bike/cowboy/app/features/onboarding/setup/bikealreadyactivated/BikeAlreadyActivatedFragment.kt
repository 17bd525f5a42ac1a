/*
 * Shows that the bike is already connected to an existing account. The screen has a summary with
 * the user's email, an Okay button, a contact-support button and a bike image loaded with Coil.
 * The email arrives through Args. The LoginViewModel is scoped to the host activity rather than to
 * this fragment. Everything is built in onViewCreated, once the layout constraint_avatar exists.
 */
package bike.cowboy.app.features.onboarding.setup.bikealreadyactivated

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.actioncard.ActionCardHolder
import app.assets.AssetReference
import app.assets.AssetUrls
import app.auth.lambdas.LoginViewModel
import bike.cowboy.app.databinding.ConstraintAvatarBinding
import app.bikesetup.FragmentArgsProvider
import app.bikesetup.IntercomHelpAction
import app.bikesetup.SetupLazyProvider
import app.fragment.ParcelableArgs
import app.model.TrackRegistry
import app.cache2.FragmentBindingDelegate as FragmentViewBinding
import bike.cowboy.app.R
import coil.load
import kotlinx.parcelize.Parcelize

class BikeAlreadyActivatedFragment : Fragment(R.layout.constraint_avatar) {

    /**
     * activityViewModels gives the instance owned by the host activity, so other fragments in that
     * activity see the same LoginViewModel.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    /**
     * Created with ConstraintAvatarBinding::bind on the fragment's view, so it is only usable
     * while that view exists.
     */
    private val binding by FragmentViewBinding.viewBinding(this, ConstraintAvatarBinding::bind)

    private val primaryAction by lazy(SetupLazyProvider(this, 1))
    private val secondaryAction by lazy(SetupLazyProvider(this, 2))

    /**
     * Read lazily from the fragment's arguments, which BikeAlreadyActivatedActivity attaches
     * before committing.
     */
    private val args: Args by lazy(FragmentArgsProvider(this))

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Records the screen-view track name for this fragment each time its view is created.
        TrackRegistry.setTrack(this, "screenview.activation.bike_already_activated")

        // Built for its effect on the container view; the summary string is formatted with
        // emailAddress, and support goes through the shared IntercomHelpAction.
        ActionCardHolder(
            container = view,
            actionTitle = getString(R.string.this_bike_is_connected_to_an_existing_account),
            actionSummary = getString(R.string.email_already_associated_with_account, args.emailAddress),
            actionButtonText = getString(R.string.okay),
            actionButtonOnClick = SetupLazyProvider(this, 0),
            secondaryActionText = getString(R.string.contact_support),
            secondaryActionOnClick = IntercomHelpAction.instance,
        )

        // The image URL is built from a bundled resource asset name and handed to Coil's load
        // extension.
        binding.avatarImage.load(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("cby_bike_v3_shadow.webp")))
    }

    @Parcelize
    data class Args(
        val emailAddress: String
    ) : ParcelableArgs
}
