/*
 * Runs one pass of a RaceLevel pipeline inside the "LocationPipeline lackOfGps" trace section, and
 * does nothing while the pipeline is suspended. A pass tells a started snapping tracer about the
 * raw location timeout and sends foreground status to the status sink. While integratorState.e()
 * holds, it may also report a GPS gap, counts metrics and publishes an integrated location or a
 * re-published one. A pending raw location left after that becomes a fix that is handed to any fix
 * listener and published. Every pass ends with flushPending, updateState and reschedule.
 */
package com.google.android.apps.gmm.location.navigation;

import pipeline.FixListener;
import pipeline.GpsSignalMonitor;
import pipeline.LastValueCache;
import pipeline.PipelineOptions;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Trace;

import com.google.android.libraries.navigation.internal.aas.ak_2;
import com.google.android.libraries.navigation.internal.di.aq;
import com.google.android.libraries.navigation.internal.di.n_2;
import com.google.android.libraries.navigation.internal.di.o_2;
import com.google.android.libraries.navigation.internal.di.q_2;
import com.google.android.libraries.navigation.internal.do_.v_2;
import com.google.android.libraries.navigation.internal.id.r_2;
import com.google.android.libraries.navigation.internal.id.s_2;
import com.google.android.libraries.navigation.internal.if_.as;
import com.google.android.libraries.navigation.internal.util.af_2;

/**
 * Runs the location pipeline when no GPS location has arrived in time.
 */
public final class LocationPipelineTask implements Runnable {

  public final RaceLevel pipeline;

  public LocationPipelineTask(RaceLevel pipeline) {
    this.pipeline = pipeline;
  }

  @Override
  public void run() {
    RaceLevel p = pipeline;
    // Returning here, before the trace section opens, leaves no section to end.
    if (p.suspended) {
      return;
    }

    com.google.android.libraries.navigation.internal.nl.d_2 traceSection =
            com.google.android.libraries.navigation.internal.nl.e_2.b("LocationPipeline lackOfGps");
    try {
      if (p.callbackHolder != null) {
        CallbackHolder callbackHolder = p.callbackHolder;
        as.LOCATION_DISPATCHER.e();
        SnappingTracerJni tracer = callbackHolder.snappingTracer;
        if (tracer != null) {
          long now = callbackHolder.clock.c();
          // Only a started tracer gets the native timeout call. A stopped tracer instead sends a
          // message to m_2.c.
          if (!tracer.isStarted()) {
            com.google.android.libraries.navigation.internal.id.m_2.c(
                    "SnappingTracerJni called onRawLocationTimeout() when stopped");
          } else {
            tracer.nativeOnRawLocationTimeout(tracer.nativeHandle, now);
          }
        }
      }
      boolean isForeground;
      try {
        Context context = p.context;
        // Foreground is the negation of s_2.c. If that check throws r_2, the process counts as
        // background, so only the first metric below is recorded.
        isForeground =
                !s_2.c(context, (ActivityManager) context.getSystemService("activity"));
      } catch (r_2 e) {
        android.util.Log.e("LocationPipelineTask", "Can't check for foreground process status.");
        isForeground = false;
      }
      p.statusSink.d(new v_2(isForeground));
      if (p.integratorState.e()) {
        long cieTimeNanos = p.clock.c();
        GpsSignalMonitor locationThread = p.gpsSignalMonitor;
        as.LOCATION_DISPATCHER.e();
        long now = locationThread.clock.c();
        as.LOCATION_DISPATCHER.e();
        // A gap is reported only when both the last fix and the last status are at least 2000
        // clock units old. For example, with now 10000, lastFixTime 7500 and lastStatusTime 9000,
        // the status test fails and nothing is reported.
        if (now - locationThread.lastFixTime >= 2000L) {
          if (now - locationThread.lastStatusTime >= 2000L) {
            // This equals now + 5000 >= 2000, which holds for any now of -3000 or more.
            if (now - -5000L >= 2000L) {
              as.LOCATION_DISPATCHER.e();
              locationThread.report(now, 0, Double.NaN);
            }
          }
        }

        ((com.google.android.libraries.navigation.internal.kb.j_2)
                p.metrics
                        .a(af_2.l))
                .b(ak_2.i - 1);
        if (isForeground) {
          ((com.google.android.libraries.navigation.internal.kb.j_2)
                  p.metrics
                          .a(af_2.l))
                  .b(ak_2.j - 1);
        }

        // A fresh result becomes lastIntegratedLocation. Clearing pendingRawLocation makes this
        // pass skip the raw-fix block below.
        n_2 remote = p.getIntegratedLocation(cieTimeNanos);
        if (remote != null) {
          p.lastIntegratedLocation = remote.b();
          remote.w(null);
          p.publishLocation(remote);
          p.pendingRawLocation = null;
        } else {
          // Without a fresh result, a copy of the last location is re-published only when aq.c
          // says it is not current. A null last location publishes nothing.
          o_2 last = p.lastIntegratedLocation;
          if (last != null) {
            boolean isCurrent = aq.c(last, p.clock);
            if (!isCurrent) {
              p.publishLocation(
                      o_2.l(
                              p.lastIntegratedLocation));
              p.pendingRawLocation = null;
            }
          }
        }
      }

      Location pending = p.pendingRawLocation;
      if (pending != null) {
        n_2 fix = q_2.b(pending);
        FixListener listener = p.fixListener;
        if (listener != null) {
          listener.onFix(fix);
        }

        // With the integrator inactive, the fix goes to processRawFix. Otherwise it may be filled
        // from the cache, may refresh the cache, and may be filtered.
        if (!p.integratorState.e()) {
          p.processRawFix(fix);
        } else {
          LastValueCache cache = p.lastValueCache;
          boolean useCached;
          // Filling from the cache needs fix.f().b false, i() false and a stored value. A fix for
          // which i() holds stores its g in the cache instead.
          if ((!fix.f().b) && (!fix.i()) && cache.hasValue) {
            useCached = true;
          } else {
            useCached = false;
          }

          if (useCached) {
            fix.g = cache.value;
          }

          if (fix.i()) {
            cache.value = fix.g;
            cache.hasValue = true;
          }

          if (PipelineOptions.shouldFilterFixes(p.options)
                  && fix.i()) {
            // This runs only with filtering enabled and i() true. p() runs unless both m() and the
            // o_2.C check hold.
            if (!fix.m()
                    || !com.google.android.libraries.navigation.internal.di.o_2.C(fix.i(),
                    fix.i, fix.f().b)) {
              fix.p();
            }

          }
        }

        // The field is read again rather than reusing pending, so its state after processRawFix
        // decides what q_2.c gives to w.
        Location latest = p.pendingRawLocation;
        fix.w(latest != null ? q_2.c(latest) : null);
        p.publishLocation(fix);
        p.pendingRawLocation = null;
      }

      p.flushPending();
      p.updateState();
      p.reschedule();
    } catch (Throwable e) {
      // A failure from endSection is attached as suppressed, so the original Throwable still
      // propagates.
      if (traceSection != null) {
        try {
          Trace.endSection();
        } catch (Throwable e1) {
          e.addSuppressed(e1);
        }
      }
      throw e;
    }

    if (traceSection != null) {
      Trace.endSection();
    }
  }

}
