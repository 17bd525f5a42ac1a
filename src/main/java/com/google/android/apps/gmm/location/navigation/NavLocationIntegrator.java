/*
 * Adapts a native route location integrator to LocationIntegrator. It forwards observations, time
 * steps, mode changes, resets and flushes, and parses the protobuf bytes the integrator returns.
 * Every other method skips the native call while the integrator is uninitialized and returns the
 * empty ba_2.a response where a value is expected. getRouteLocation instead fails its state check.
 * The mode is also kept on the Java side so getRouteLocation can use it when building a fix.
 */
package com.google.android.apps.gmm.location.navigation;

import pipeline.LocationIntegrator;

import com.bumptech.glide.RxHelpers;
import com.google.android.libraries.navigation.internal.aas.ah_2;
import com.google.android.libraries.navigation.internal.aas.ay;
import com.google.android.libraries.navigation.internal.aas.ba_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.acj.bz;
import com.google.android.libraries.navigation.internal.acj.cc_2;
import com.google.android.libraries.navigation.internal.aei.cv;
import com.google.android.libraries.navigation.internal.bw.bb_2;
import com.google.android.libraries.navigation.internal.di.n_2;
import com.google.android.libraries.navigation.internal.if_.as;
import com.google.common.base.Preconditions;

public final class NavLocationIntegrator implements LocationIntegrator {

  public final com.google.android.libraries.navigation.internal.me.a_2 clock;
  public final com.google.android.libraries.navigation.internal.kc.a_2 metrics;
  public final com.google.android.libraries.navigation.internal.gc.c_2 eventBus;
  /**
   * The same buffer instance is passed on every getRouteLocation call when bump data is
   * dispatched.
   */
  public final cv buffer = new cv();
  public final RouteLocationIntegrator integratorJni;
  /**
   * This starts as bb_2.b, and reset puts it back to that value.
   */
  public bb_2 mode = bb_2.b;

  public NavLocationIntegrator(com.google.android.libraries.navigation.internal.me.a_2 clock,
      com.google.android.libraries.navigation.internal.kc.a_2 metrics,
      com.google.android.libraries.navigation.internal.gc.c_2 eventBus,
      RouteLocationIntegrator integratorJni) {
      this.clock = clock;
      this.metrics = metrics;
      this .integratorJni = integratorJni;
      this .eventBus = eventBus;
  }

  @Override
  public ba_2 processObservations(ay locations) {
    as.LOCATION_DISPATCHER.e();

    LocationIntegratorJni integrator = integratorJni;
    if (!integrator.isInitialized()) {
        return ba_2.a;
    }

    byte[] bs = integrator.processObservations(locations.n());
    if (bs == null) {
        return ba_2.a;
    } else {
      try {
        // A partial parse followed by checkMessageInitialized rejects both malformed bytes and
        // messages missing required fields. A cc_2 from either step goes to m_2.c, and the empty
        // ba_2.a response is returned.
        GeneratedMessageLite message = GeneratedMessageLite.parsePartialFrom(ba_2.a, bs, 0, bs.length,
            com.google.android.libraries.navigation.internal.acj.at.b());
        GeneratedMessageLite.checkMessageInitialized(message);
        return (ba_2) message;
      } catch (cc_2 e) {
        com.google.android.libraries.navigation.internal.id.m_2.c(
            "Failed to parse ObservationsResponseBytes %s", e);
        return ba_2.a;
      }
    }
  }

  @Override
  public n_2 getRouteLocation(long timeMs) {
    LocationIntegratorJni integrator = integratorJni;
    Preconditions.checkNotNull(integrator);
    // Unlike the other methods, an uninitialized integrator makes this call throw instead of being
    // skipped.
    Preconditions.checkState(integrator.isInitialized());
    byte[] bs = integrator.nativeGetRouteLocationAsProto(integrator.nativeHandle, timeMs);

    ah_2 integrationResult;
    try {
      GeneratedMessageLite message = GeneratedMessageLite.parsePartialFrom(ah_2.a, bs, 0, bs.length,
          com.google.android.libraries.navigation.internal.acj.at.b());
      GeneratedMessageLite.checkMessageInitialized(message);
      integrationResult = (ah_2) message;
    } catch (cc_2 e) {
      com.google.android.libraries.navigation.internal.id.m_2.c(
          "Failed to parse LocationIntegratorResultProto %s", e);
      // A parse failure returns null rather than an empty message, so callers must handle a
      // missing fix.
      return null;
    }

    bb_2 modeCopy = mode;
    n_2 fix = RxHelpers.f(clock, integrationResult, modeCopy, timeMs);
    RxHelpers.i(metrics, integrationResult.I);

    bz cleBumpData = integrationResult.Q;
    cv dispatchBuffer = buffer;
    RxHelpers.p(eventBus, cleBumpData, dispatchBuffer, clock.c());

    return fix;
  }

  @Override
  public void updateMode(long timeMs, bb_2 mode) {
    LocationIntegratorJni integrator = integratorJni;
    if (!integrator.isInitialized()) {
        return;
    }

    // The mode is stored only after the initialization check. A mode given before initialization
    // is therefore dropped, and later fixes keep the earlier mode.
    this.mode = mode;
    integrator.updateMode(timeMs, RxHelpers.h(mode, false).n());
  }

  @Override
  public void reset() {
    // The mode is reset before the initialization check, so the Java-side mode returns to bb_2.b
    // even when the native reset is skipped.
    mode = bb_2.b;

    LocationIntegratorJni integrator = integratorJni;
    if (!integrator.isInitialized()) {
      return;
    }

    integrator.reset();
  }

  @Override
  public void advanceTime(long timeMs) {
    as.LOCATION_DISPATCHER.e();

    LocationIntegratorJni integrator = integratorJni;
    if (!integrator.isInitialized()) {
        return;
    }

    integrator.advanceTime(timeMs);
  }

  @Override
  public void flush() {
    LocationIntegratorJni integrator = integratorJni;
    if (integrator.isInitialized()) {
      integrator.flush();
    }
  }
}
