/*
 * Handles both activity results for AvatarCropper. A picked image URI becomes a UCrop request, and
 * the crop result goes to the owner's onCropped callback as a success with the output file or as a
 * failure.
 */
package app.avatar

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.core2.Outcome
import com.yalantis.ucrop.UCrop
import io.sentry.util.ContextHelpers
import java.io.File

/** Mode 0 handles the crop result, any other mode handles the picked image. */
internal class CropResultHandler<T>(
    private val owner: AvatarCropper, private val mode: Int
) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        // Mode 0 is registered with StartActivityForResult, so its result is the ActivityResult
        // from the crop screen.
        if (mode == 0) {
            val activityResult = result as ActivityResult?
            if (activityResult != null && activityResult.resultCode == Activity.RESULT_OK) {
                owner.onCropped?.invoke(Outcome.Success(File(UCrop.getOutput(activityResult.data!!)?.path!!)))
            } else {
                // A cancelled or null result also lands here, and when UCrop reports no error a
                // bare Throwable is passed.
                owner.onCropped?.invoke(Outcome.Failure(activityResult?.data?.let { UCrop.getError(it) } ?: Throwable()))
            }
        } else {
            val uri = result as Uri?
            if (uri != null) {
                val value = owner.config.value
                val options = UCrop.Options()
                val context = value.context
                options.setToolbarColor(ContextHelpers.themeColor(2130968847, context))
                options.setStatusBarColor(ContextHelpers.themeColor(2130968847, context))
                options.setToolbarWidgetColor(ContextCompat.getColor(context, 2131099870))
                options.setCropFrameColor(ContextHelpers.themeColor(2130968847, context))
                options.setActiveWidgetColor(ContextHelpers.themeColor(2130968847, context))
                options.setLogoColor(Color.WHITE)
                // Output goes to a new temp file with prefix avatar and suffix .jpg, and the
                // result is capped at 1280 by 1280 pixels.
                val cropIntent = UCrop.of(uri, Uri.fromFile(File.createTempFile("avatar", ".jpg")))
                    .withAspectRatio(value.aspectRatio.aspectRatioX, value.aspectRatio.aspectRatioY)
                    .withMaxResultSize(1280, 1280)
                    .withOptions(options)
                    .getIntent(context)
                owner.cropLauncher.launch(cropIntent)
            }
        }
    }

}
