/*
 * Lets an activity pick an image, crop it with UCrop and get the cropped file. launchImagePicker
 * opens the photo picker, and a mode 1 CropResultHandler turns the picked URI into a crop intent
 * for cropLauncher. A mode 0 handler then reports the crop result through onCropped.
 */
package app.avatar

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import app.core2.Outcome
import java.io.File

internal class AvatarCropper(private val activity: ComponentActivity) : DefaultLifecycleObserver {

    /**
     * Created only on first read, so callers can set aspectRatio before a pick to change the crop
     * shape.
     */
    val config = lazy { CropConfig(activity) }
    private val pickLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    val cropLauncher: ActivityResultLauncher<Intent>

    var onCropped: ((Outcome) -> Unit)? = null

    init {
        activity.lifecycle.addObserver(this)
        // Registration runs in the constructor because the activity result API requires launchers
        // to be registered before the activity is started.
        cropLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultHandler(this, 0))
        pickLauncher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CropResultHandler(this, 1))
    }

    fun launchImagePicker() {
        pickLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

}
