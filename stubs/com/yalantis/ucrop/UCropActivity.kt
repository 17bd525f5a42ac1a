/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop). It has no crop gestures: it crops the
 * middle of the picture to the asked ratio, scales it down to the largest size asked, writes it as
 * JPEG to the destination and returns it, or returns the error (UCrop.RESULT_ERROR).
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import kotlin.math.min

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        try {
            val picture = contentResolver.openInputStream(intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("not a picture")
            val ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f) / intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)
            // The widest middle part of the picture that has the ratio (the whole picture without one).
            val width = if (ratio > 0) min(picture.width.toFloat(), picture.height * ratio).toInt() else picture.width
            val height = if (ratio > 0) min(picture.height.toFloat(), picture.width / ratio).toInt() else picture.height
            val scale = min(1f, min(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width).toFloat() / width,
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height).toFloat() / height))
            val cropped = Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
            val result = Bitmap.createScaledBitmap(cropped, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
            contentResolver.openOutputStream(output!!)!!.use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
