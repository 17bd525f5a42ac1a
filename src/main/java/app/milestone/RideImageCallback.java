/*
 * Receives the outcome of a milestone image load and passes it to
 * MilestonesViewModel.updateRideImage. On success the drawable is drawn into a bitmap at its
 * intrinsic width and height. On error, null is passed in place of a bitmap. The start
 * notification does nothing.
 */
package app.milestone;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import app.imageload.ImageLoadCallback;

public final class RideImageCallback implements ImageLoadCallback {
    public final MilestoneRenderer milestone;
    public final MilestoneRenderer shareRide;
    public final MilestonesViewModel viewModel;

    public RideImageCallback(MilestonesViewModel viewModel, MilestoneRenderer milestone, MilestonesViewModel outerViewModel, MilestoneRenderer shareRide) {
        this.viewModel = viewModel;
        this.milestone = milestone;
        this.shareRide = shareRide;
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onSuccess(Drawable result) {
        Bitmap bitmap = DrawableKt.toBitmap(result, result.getIntrinsicWidth(), result.getIntrinsicHeight(), null);
        MilestonesViewModel.updateRideImage(this.viewModel, this.shareRide, bitmap);
    }

    @Override
    public final void onError(Drawable drawable) {
        // On error the image is updated through milestone, while success goes through shareRide.
        // LoadRideImageCoroutine passes the same renderer for both.
        MilestonesViewModel.updateRideImage(this.viewModel, this.milestone, null);
    }
}
