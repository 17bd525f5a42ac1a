/*
 * Runs the picture step of group creation. The view shows an illustration, a title with a
 * description, and two buttons whose click handlers come from one listener class chosen by index.
 * uploadPicture reads the group fields held in the activity-scoped view model and reports a
 * creation event. It then sends the name, the optional description and chat URL, the public flag
 * and the image as one multipart request, and observes the result through the view's lifecycle.
 */
package app.groups.picture

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.assets.AssetReference
import app.assets.AssetUrls
import viewbinding.viewBinding
import app.di.RequestBodies
import app.group.ResultMapper
import livedata.LiveDataObservers as LiveDataObserver
import app.model.TrackRegistry
import app.profile3.GroupRepository
import app.profile3.ResultConsumer
import app.profile3.TripsResponseMapper
import bike.cowboy.api.requests.GroupCreationRequest
import bike.cowboy.app.R
import coil.load
import java.io.File
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.state.StateHandler
import app.state.StateObserver

class GroupPictureFragment : Fragment(R.layout.fragment_group_picture) {

    internal val binding by viewBinding(GroupPictureBinder)

    private val viewModel by activityViewModels<SessionScreenModel>()

    /**
     * These launchers and helpers are built lazily, on first value access, by one factory that
     * takes this fragment and an integer index choosing which one it builds.
     */
    internal val cameraLauncher = lazy(GroupPictureDependencies(this, 1))
    internal val pickImageLauncher = lazy(GroupPictureDependencies(this, 2))
    internal val permissionLauncher = lazy(GroupPictureDependencies(this, 0))

    internal val snackbarHandler = lazy(GroupPictureDependencies(this, 3))

    internal val analyticsSink = lazy(GroupPictureDependencies(this, 4))

    /** Public Methods */
    fun uploadPicture(image: File?) {
        // A null name is reported as an empty string here, but the request below needs a non-null
        // name and throws NullPointerException without one.
        val groupName = viewModel.state.name.orEmpty()
        val isPublic = viewModel.state.isPublic
        // Every registered tracker receives the same event with the name and the public flag.
        for (tracker in TrackRegistry.listeners) {
            tracker.trackEvent(
                "action.groups.create",
                "group_name" to groupName,
                "is_public" to isPublic,
            )
        }
        val groupCreation = viewModel.state
        val request =
            GroupCreationRequest(
                groupCreation.name!!,
                groupCreation.description,
                groupCreation.chatUrl,
                groupCreation.isPublic,
            )
        // multipart fields of the group creation request
        val parts = HashMap<String, RequestBody>()
        // Each field becomes a body with no media type, and the description and chat URL entries
        // are left out when they are null.
        parts["name"] = request.name.toRequestBody(null)
        request.description?.let { parts["description"] = it.toRequestBody(null) }
        request.chatUrl?.let { parts["chat_url"] = it.toRequestBody(null) }
        // The flag is sent as the text true or false.
        parts["public"] = request.isPublic.toString().toRequestBody(null)
        // On success the groups-loaded consumer runs before the response is mapped to the default
        // group.
        val createGroup =
            GroupRepository.api()
                .createGroup(parts, RequestBodies.createFilePart(image, "image"))
                .doOnSuccess(ResultConsumer.groupsLoaded)
                .map(TripsResponseMapper.defaultGroup)
        // Each result is wrapped by ResultMapper.wrapEntry, and the view model turns the Single
        // into LiveData.
        val liveData = viewModel.singleToLiveData(createGroup.map(ResultMapper.wrapEntry), null, null)
        // Reading value here creates the analytics sink if nothing has created it yet.
        val handlers = arrayOf(analyticsSink.value as StateObserver)
        // Observation is bound to viewLifecycleOwner, so this call needs the fragment to have a
        // view: Fragment throws IllegalStateException otherwise, and updates stop once the view is
        // destroyed.
        LiveDataObserver.observe(
            liveData,
            viewLifecycleOwner,
            GroupPictureStateObserver(handlers, this),
        )
    }

    /** Overrides */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        TrackRegistry.setTrack(this, "screenview.groups.create_icon")
        binding.image.load(
            AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("group_creation_upload_picture_image.webp")),
        )

        GroupTextBinder(binding.textPair).bindTexts(
            title = getString(R.string.group_creation_common_textpair_title),
            subtitle = getString(R.string.group_creation_upload_picture_description),
        )
        // Both buttons share one listener class, with index 0 for the picture button and 1 for the
        // upload button.
        binding.pictureButton.setOnClickListener(GroupPictureClickListener(this, 0))
        binding.uploadButton.setOnClickListener(GroupPictureClickListener(this, 1))
    }
}
