/*
 * Intent that opens FullScreenImageActivity, either built from a Context or copied from an
 * existing Intent.
 */
package app.fullscreen

import android.content.Context
import android.content.Intent

import bike.cowboy.app.shared.imagefullscreen.FullScreenImageActivity

class FullScreenImageIntent : Intent {
    constructor(context: Context) : super(context, FullScreenImageActivity::class.java)
    constructor(intent: Intent) : super(intent)

    companion object
}
