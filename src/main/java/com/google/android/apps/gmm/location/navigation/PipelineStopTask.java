/*
 * Tears down a RaceLevel pipeline once, because the stopped flag set first makes later runs do
 * nothing. It clears the subscription slot, detaches the raw location and status listeners,
 * cancels the scheduled task and resets jitter and both filters. It then clears the monitor and
 * renderer listeners and unregisters each component, and the pipeline itself, from the event bus.
 * Last, it shuts down any callback holder and marks the pipeline not started.
 */
package com.google.android.apps.gmm.location.navigation;

import pipeline.DeadReckoningMonitor;
import pipeline.GpsSignalMonitor;
import pipeline.JitterTracker;
import pipeline.LocationFilter;
import pipeline.Poller;
import pipeline.SensorMonitor;
import pipeline.StateMonitor;

import com.google.android.libraries.navigation.internal.if_.as;

/** Stops the location pipeline and unregisters its components from the event bus. */
public final class PipelineStopTask implements Runnable {

  public final RaceLevel pipeline;

  public PipelineStopTask(RaceLevel pipeline) {
    this.pipeline = pipeline;
  }

  @Override
  public void run() {
    RaceLevel p = pipeline;

    as dispatcher = as.LOCATION_DISPATCHER;
    dispatcher.e();

    if (!p.stopped) {
      p.stopped = true;

      dispatcher.e();

      com.google.android.libraries.navigation.internal.dk.d_2 lock = p.subscription;
      Object current = lock.a;
      // The slot should hold this pipeline. A mismatch goes to m_2.c, printed as "null" when the
      // slot is empty, but the slot is cleared either way.
      if (current != p) {
        Object unsubscriber = current == null ? "null" : current;
        com.google.android.libraries.navigation.internal.id.m_2.c(
            "Invalid unsubscription current:%s unsubscribed:%s", unsubscriber, p);
      }

      lock.a = null;
      p.rawLocationSource.b(p.rawLocationListener);
      p.statusSource.d(p.statusListener);
      // Passing false means a run already in progress is not interrupted.
      p.scheduledTask.cancel(false /* mayInterruptIfRunning */);
      JitterTracker jitter = p.jitterTracker;
      // Jitter tracking goes back to a lastTime of -1 and a jitter of 0.
      jitter.lastTime = -1L;
      jitter.jitter = 0.0d;

      LocationFilter c = p.primaryFilter;
      c.reset();

      LocationFilter gate = p.secondaryFilter;
      dispatcher.e();

      SensorMonitor sensor = p.sensorMonitor;
      dispatcher.e();
      sensor.listener = null;
      com.google.android.libraries.navigation.internal.gc.c_2 mLogBus = p.eventBus;
      mLogBus.e(sensor);

      GpsSignalMonitor locationThread = p.gpsSignalMonitor;
      dispatcher.e();
      locationThread.listener = null;
      mLogBus.e(locationThread);

      StateMonitor m = p.stateMonitor;
      dispatcher.e();
      mLogBus.e(m);

      Poller poller = p.poller;
      dispatcher.e();
      mLogBus.e(poller);

      DeadReckoningMonitor dead = p.deadReckoningMonitor;
      dispatcher.e();
      mLogBus.e(dead);

      RaceRenderer renderer = p.renderer;
      dispatcher.e();
      renderer.listener = null;
      mLogBus.e(p.locationSubscriber);
      mLogBus.e(c);
      mLogBus.e(gate);
      // The secondary filter is reset only after it is unregistered, whereas the primary filter
      // was reset before its unregistration.
      gate.reset();

      mLogBus.e(renderer);

      dispatcher.e();
      renderer.updater.a();
      mLogBus.e(p);

      CallbackHolder callback = p.callbackHolder;
      // shutdown runs for any callback holder. Unregistering it, removing its handler from the
      // location source and navigator, and stopping the tracer happen only when a snapping tracer
      // exists.
      if (callback != null) {
        callback.shutdown();
        dispatcher.e();
        SnappingTracerJni access = callback.snappingTracer;
        if (access != null) {
          mLogBus.e(callback);
          com.google.android.libraries.navigation.internal.rb.f_2 source = callback.locationSource;
          Task handler = callback.handler;
          source.d(handler);
          callback.navigator.b(handler);
          access.stop();
        }
      }

      // Integrator state and the pipeline state flags change last, after every component is
      // detached.
      p.integratorState.h();
      p.setState(false, true, false);
      p.started = false;
    }

  }

}
