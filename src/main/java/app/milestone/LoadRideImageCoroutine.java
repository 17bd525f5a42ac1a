/*
 * Suspend lambda that, given a MilestoneRenderer, queues a Coil load of that milestone's image
 * URL, cropped to a circle and sized 48 dp square. The result goes to a RideImageCallback bound to
 * the view model. The lambda does not wait for the image: it enqueues the request and returns Unit
 * at once, so the bitmap reaches the view model later through the callback.
 */
package app.milestone;

import app.common.Unit;

import app.arrays.ArrayUtils;

import coil.ImageLoader;
import app.cache.ImageLoaderBase;
import coil.Coil;

import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;

import app.core2.AppHolder;

import app.functions.Function2;

import app.imageload.CircleTransformation;
import app.imageload.ImageRequest;
import app.imageload.ImageTransformation;

import kotlin.ResultKt;

import app.util.BleScanner;

import java.util.List;

public final class LoadRideImageCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create and cast to MilestoneRenderer in invokeSuspend; its milestone supplies the
     * image URL.
     */
    public Object renderer;
    public final MilestonesViewModel viewModel;

    public LoadRideImageCoroutine(MilestonesViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets a new instance that shares the same view model, so separate runs never
        // overwrite each other's renderer.
        LoadRideImageCoroutine coroutine = new LoadRideImageCoroutine(this.viewModel, completion);
        coroutine.renderer = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadRideImageCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        MilestoneRenderer ride = (MilestoneRenderer) this.renderer;
        MilestonesViewModel viewModel = this.viewModel;

        ImageLoaderBase imageLoader = Coil.imageLoader(AppHolder.getContext());
        ImageRequest.Builder imageBuilder = new ImageRequest.Builder(AppHolder.getContext());
        imageBuilder.imageUrl = ride.milestone.milestone.getImageUrl();
        List transformations = ArrayUtils.asList(new ImageTransformation[]{new CircleTransformation()});
        imageBuilder.transformations = BleScanner.unmodifiableList(transformations);
        // Width and height use the same pixel count, which gives a square target to match the
        // circle crop.
        int dimens = io.sentry.vendor.Conversions.dpToPx(48);
        imageBuilder.size(dimens, dimens);
        // The view model and the renderer are each passed twice, filling both the slots the
        // callback uses on error and the ones it uses on success.
        imageBuilder.callback = new RideImageCallback(viewModel, ride, viewModel, ride);
        imageBuilder.finishSetup();
        ImageRequest imageRequest = imageBuilder.build();
        ((ImageLoader) imageLoader).enqueue(imageRequest);
        return Unit.INSTANCE;
    }
}
