/*
 * Bitmap callback that, on load, sets a tag on the view to false and measures how long the load
 * took from an instant stored on the view. When that time exceeds ten milliseconds it is recorded
 * in milliseconds into a metrics object that the view creates lazily on the first slow load.
 */
package app.image;

import android.graphics.Bitmap;

import com.google.android.apps.gmm.util.webimageview.BaseWebImageView;
import com.google.android.libraries.navigation.internal.util.ak_2;

import java.time.Duration;
import java.time.Instant;

public final class LoadTimingTarget extends BitmapTarget {
   public final BaseWebImageView view;

   public LoadTimingTarget(BaseWebImageView view, LockBackend backend) {
      super();
      this.view = view;
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap) {
      this.view.setTag(BaseWebImageView.O0, false);
      BaseWebImageView view = this.view;
      // C0 must be set on the view before this callback runs, because Duration.between throws on a
      // null instant.
      Duration duration = Duration.between(view.C0, Instant.now());
      Duration threshold = Duration.ofMillis(10L);
      // Only loads slower than the threshold are recorded.
      if (duration.compareTo(threshold) > 0) {
         // The metrics object is created on the first slow load and kept on the view, so the
         // factory lookup happens at most once per view.
         if (view.A0 == null) {
            com.google.android.libraries.navigation.internal.kc.b_2 factory = (com.google.android.libraries.navigation.internal.kc.b_2)com.google.android.libraries.navigation.internal.gj.b_2.a(com.google.android.libraries.navigation.internal.kc.b_2.class);
            view.A0 = factory.a();
         }

         com.google.android.libraries.navigation.internal.kb.k_2 metric = (com.google.android.libraries.navigation.internal.kb.k_2)view.A0.a(ak_2.x);
         // A 25 ms load records 25; a load of exactly 10 ms is skipped, since compareTo has to be
         // strictly positive.
         metric.a(duration.toMillis());
      }

   }
}
