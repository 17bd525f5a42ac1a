/*
 * Reports milestone card animations to every analytics listener in TrackRegistry once a
 * MotionLayout transition ends. onTransitionCompleted chooses the event from the id of the state
 * that was reached. One state sends a focus event and another sends a celebration event. A third
 * sends a teasing event when the current milestone is teasing at its current value and threshold,
 * and a collapse action otherwise. Every event carries the current milestone's name under "name".
 */
package app.milestone;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

import app.bike.ui2.TransitionListener;
import app.milestones2.MilestoneProgress;
import app.model.AnalyticsListener;
import app.model.TrackRegistry;
import kotlin.Pair;
import datastore.CommonExtensionsKt;

public final class MilestoneTransitionListener extends TransitionListener {
    public final MilestoneAnimator presenter;

    public MilestoneTransitionListener(MilestoneAnimator presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int current, int next) {
        // Nothing to track when a transition starts.
    }

    @Override
    public final void onTransitionCompleted(MotionLayout layout, int id) {
        MilestoneAnimator animator = this.presenter;
        // Fallback name, sent when there is no current renderer or its milestone name is null, so
        // listeners never get a null name.
        String milestoneName = "";
        switch (id) {
            case 2131363971: {
                MilestoneRenderer ride = animator.getCurrentRenderer();
                if (ride != null) {
                    String name = ride.getMilestone().getMilestone().getName();
                    if (name != null) {
                        milestoneName = name;
                    }
                }
                // The shared listener list is cast to ArrayList and walked directly, and each
                // listener receives the same event and pair.
                for (AnalyticsListener it : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                    it.trackEvent("event.ride_milestone.focus", new Pair("name", milestoneName));
                }
                break;
            }
            case 2131363972: {
                MilestoneRenderer ride = animator.getCurrentRenderer();
                // A boxed Boolean lets a missing renderer leave teasing as null, apart from a
                // computed false.
                Boolean teasing;
                if (ride != null) {
                    MilestoneProgress mileStone = ride.getMilestone();
                    int currentValue = mileStone.getCurrentValue();
                    int threshold = mileStone.getThreshold();
                    teasing = mileStone.getMilestone().isTeasing(currentValue, threshold);
                } else {
                    teasing = null;
                }

                // Only a value that isTrue accepts sends the teasing event. Otherwise control
                // falls through to the collapse action below.
                if (CommonExtensionsKt.isTrue(teasing)) {
                    // The renderer is fetched again rather than reused, so the name sent is
                    // whatever getCurrentRenderer returns at this point.
                    MilestoneRenderer teasingRide = animator.getCurrentRenderer();
                    if (teasingRide != null) {
                        String name = teasingRide.getMilestone().getMilestone().getName();
                        if (name != null) {
                            milestoneName = name;
                        }
                    }
                    for (AnalyticsListener it : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                        it.trackEvent("event.ride_milestone.teasing", new Pair("name", milestoneName));
                    }
                    // This break stops the teasing case from also sending the collapse action.
                    break;
                }

                MilestoneRenderer collapsedRide = animator.getCurrentRenderer();
                if (collapsedRide != null) {
                    String name = collapsedRide.getMilestone().getMilestone().getName();
                    if (name != null) {
                        milestoneName = name;
                    }
                }
                for (AnalyticsListener it : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                    it.trackEvent("action.ride_milestone.collapse", new Pair("name", milestoneName));
                }
                break;
            }
            case 2131363974: {
                MilestoneRenderer ride = animator.getCurrentRenderer();
                if (ride != null) {
                    String name = ride.getMilestone().getMilestone().getName();
                    if (name != null) {
                        milestoneName = name;
                    }
                }
                for (AnalyticsListener it : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                    it.trackEvent("event.ride_milestone.celebration", new Pair("name", milestoneName));
                }
                break;
            }
            // Any other completed state sends nothing.
            default:
                break;
        }
    }
}
