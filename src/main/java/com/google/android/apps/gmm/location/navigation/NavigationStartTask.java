/*
 * Starts one navigation session on the location dispatcher. The work happens only when the session
 * is pending and not stopped, and pending is cleared first, so running the task again does nothing
 * until something sets it back. The steps run in a fixed order. Two processors are added once,
 * three components are linked back to the session, the state machine is started, the native
 * inertials monitor is created, and an optional snapping tracer is started. After that, each
 * component and the session itself are registered with the ring buffer, a last known location may
 * be posted, and guidance and travel-state listeners are subscribed.
 */
package com.google.android.apps.gmm.location.navigation;

import pipeline.CallbackHolder;
import pipeline.ComponentType;
import pipeline.ComponentTypeListener;
import pipeline.NotificationListener;
import pipeline.NotificationRelay;
import pipeline.ProgressTracker;
import pipeline.ProgressTrackerListener;
import pipeline.RaceLevelListener;
import pipeline.ReadResult;
import pipeline.SessionLinker;
import pipeline.SessionListener;
import pipeline.SessionUpdater;
import pipeline.SettingsHolder;
import pipeline.SettingsHolderListener;
import pipeline.ShutdownOptionsHolder;
import pipeline.ShutdownOptionsListener;
import pipeline.ShutdownTask;
import pipeline.ShutdownTaskListener;
import pipeline.StateMachine;
import pipeline.StateMachineListener;

import android.location.Location;

import com.google.android.libraries.navigation.internal.di.p_2;
import com.google.android.libraries.navigation.internal.do_.ae_2;
import com.google.android.libraries.navigation.internal.do_.am_2;
import com.google.android.libraries.navigation.internal.do_.an_2;
import com.google.android.libraries.navigation.internal.do_.ao;
import com.google.android.libraries.navigation.internal.do_.ap;
import com.google.android.libraries.navigation.internal.do_.aq;
import com.google.android.libraries.navigation.internal.do_.q_2;
import com.google.android.libraries.navigation.internal.do_.t_2;
import com.google.android.libraries.navigation.internal.do_.v_2;
import com.google.android.libraries.navigation.internal.do_.z_2;
import com.google.android.libraries.navigation.internal.if_.as;
import com.google.android.libraries.navigation.internal.xf.fv;
import com.google.android.libraries.navigation.internal.xf.fy;

public final class NavigationStartTask implements Runnable
{
	/**
	 * The session that run reads and changes directly; the task keeps no state of its own beyond
	 * this reference.
	 */
	public final RaceLevel session;

	/**
	 * No null check is made, so a null session fails at the first field read in run.
	 */
	public NavigationStartTask(final RaceLevel session)
	{
		this.session = session;
	}

	@Override
	public final void run()
	{
		RaceLevel session = this.session;
		as dispatcher = as.LOCATION_DISPATCHER;
		dispatcher.e();
		// Pending is cleared before any startup step, so if a later step throws, the session stays
		// non-pending and a second run does not retry.
		if (!session.stopped && session.pending)
		{
			session.pending = false;
			// The flag keeps SessionUpdater and ReadResult from being added twice when the same
			// session is started again. The lock means a reader holding the same lock never sees
			// just one of the two entries.
			if (!session.processorsAdded)
			{
				synchronized (session.processors)
				{
					session.processors.add(new SessionUpdater(session.config));
					session.processors.add(new ReadResult(session.config, session.ringBuffer, session.readerState, session.readerOptions));
				}
				session.processorsAdded = true;
			}
			// Reset on every start, including restarts where the processors already exist.
			session.lastEventTime = -4611686018427387904L;
			// Each component's start checks that it runs on the location dispatcher.
			dispatcher.e();
			// The turn drawer, linker and proximity monitor get their session reference before the
			// state machine starts and before any handler is registered with the ring buffer
			// below.
			CallbackHolder turnDrawer = session.turnDrawer;
			dispatcher.e();
			turnDrawer.session = session;
			SessionLinker linker = session.linker;
			dispatcher.e();
			linker.session = session;
			dispatcher.e();
			dispatcher.e();
			dispatcher.e();
			RaceRenderer proximityMonitor = session.proximityMonitor;
			dispatcher.e();
			proximityMonitor.session = session;
			// Started after the components are linked and before any of the ring buffer
			// registrations that follow.
			session.stateMachine.start();
			// Reads the same proximityMonitor field linked above.
			RaceRenderer renderer = session.proximityMonitor;
			dispatcher.e();
			// The native monitor is built from the serialized ComponentType instance, a fixed
			// false and a flag read from the renderer's settings provider.
			byte[] options = ComponentType.INSTANCE.serialize();
			boolean receptorEnabled = renderer.settingsProvider.b().a.aR;
			InertialsMonitorJni inertialsMonitor = renderer.inertialsMonitor;
			// If the monitor is already started, the call is only reported and the existing native
			// pointer is kept; otherwise the new pointer replaces it.
			if (inertialsMonitor.isStarted())
			{
				com.google.android.libraries.navigation.internal.id.m_2.c("InertialsMonitorJni called onStart() when started");
			}
			else
			{
				inertialsMonitor.nativePointer = InertialsMonitorJni.nativeCreateInertialsMonitor(options, false, receptorEnabled);
			}
			// The start time is taken from the clock in both branches, even when no new native
			// monitor was created.
			renderer.startTime = renderer.clock.c();
			session.refresh();
			// Tracer setup is optional: a null holder, a null tracer or a tracer already started
			// skips the whole block, including its ring buffer registration and source
			// subscriptions.
			SnappingTracerHolder alarmManager = session.alarm_manager;
			if (alarmManager != null)
			{
				com.google.android.libraries.navigation.internal.gc.c_2 ringBuffer = session.ringBuffer;
				SnappingTracerJni tracer = alarmManager.tracer;
				if (tracer != null && !tracer.isStarted())
				{
					SnappingTracerJni startingTracer = alarmManager.tracer;
					float radius = alarmManager.radius;
					float display = alarmManager.display;
					long unit = alarmManager.unit;
					if (startingTracer.isStarted())
					{
						com.google.android.libraries.navigation.internal.id.m_2.c("SnappingTracerJni called onStart() when started");
					}
					else
					{
						// The native tracer gets a fixed -1 followed by the holder's radius,
						// display and unit values.
						startingTracer.nativePointer = SnappingTracerJni.nativeCreateSnappingTracer(-1, radius, display, unit);
					}
					// Six event classes are each paired with a listener numbered 0 to 5 in order,
					// and every listener is given the location dispatcher.
					fv tracerHandlers = fy.e();
					tracerHandlers.b(com.google.android.libraries.navigation.internal.rx.a_2.class,
							new SnappingTracerListener(0, com.google.android.libraries.navigation.internal.rx.a_2.class, alarmManager, dispatcher));
					tracerHandlers.b(com.google.android.libraries.navigation.internal.rs.d_2.class,
							new SnappingTracerListener(1, com.google.android.libraries.navigation.internal.rs.d_2.class, alarmManager, dispatcher));
					tracerHandlers.b(com.google.android.libraries.navigation.internal.rs.e_2.class,
							new SnappingTracerListener(2, com.google.android.libraries.navigation.internal.rs.e_2.class, alarmManager, dispatcher));
					tracerHandlers.b(com.google.android.libraries.navigation.internal.rs.c_2.class,
							new SnappingTracerListener(3, com.google.android.libraries.navigation.internal.rs.c_2.class, alarmManager, dispatcher));
					tracerHandlers.b(com.google.android.libraries.navigation.internal.sp.b_2.class,
							new SnappingTracerListener(4, com.google.android.libraries.navigation.internal.sp.b_2.class, alarmManager, dispatcher));
					tracerHandlers.b(com.google.android.libraries.navigation.internal.aw.k_2.class,
							new SnappingTracerListener(5, com.google.android.libraries.navigation.internal.aw.k_2.class, alarmManager, dispatcher));
					// The holder is registered with the ring buffer before its listener is
					// subscribed to the location and sensor sources on its own executor.
					ringBuffer.c(alarmManager, tracerHandlers.a());
					alarmManager.locationSource.c(alarmManager.listener, alarmManager.executor);
					alarmManager.sensorSource.a(alarmManager.listener, alarmManager.executor);
				}
			}
			// The same pattern repeats for each component: fy.e() opens a builder, b pairs an
			// event class with a listener numbered by its position, a() builds the set, and
			// ringBuffer.c registers it for that component. Some classes, such as aw.k_2 and ae_2,
			// are registered for several components.
			com.google.android.libraries.navigation.internal.gc.c_2 ringBuffer = session.ringBuffer;
			SessionLinker sessionLinker = session.linker;
			fv linkerHandlers = fy.e();
			linkerHandlers.b(com.google.android.libraries.navigation.internal.aw.h_2.class,
					new SessionListener(0, com.google.android.libraries.navigation.internal.aw.h_2.class, sessionLinker, dispatcher));
			linkerHandlers.b(ae_2.class, new SessionListener(1, ae_2.class, sessionLinker, dispatcher));
			ringBuffer.c(sessionLinker, linkerHandlers.a());
			SettingsHolder settingsHolder = session.settingsHolder;
			fv settingsHandlers = fy.e();
			settingsHandlers.b(com.google.android.libraries.navigation.internal.aw.k_2.class,
					new SettingsHolderListener(com.google.android.libraries.navigation.internal.aw.k_2.class, settingsHolder, dispatcher));
			session.ringBuffer.c(settingsHolder, settingsHandlers.a());
			ShutdownOptionsHolder shutdownOptionsHolder = session.shutdownOptionsHolder;
			fv shutdownOptionsHandlers = fy.e();
			shutdownOptionsHandlers.b(ae_2.class, new ShutdownOptionsListener(ae_2.class, shutdownOptionsHolder, dispatcher));
			session.ringBuffer.c(shutdownOptionsHolder, shutdownOptionsHandlers.a());
			CallbackHolder callbackHolder = session.turnDrawer;
			fv callbackHandlers = fy.e();
			callbackHandlers.b(com.google.android.libraries.navigation.internal.do_.g_2.class,
					new ComponentTypeListener(com.google.android.libraries.navigation.internal.do_.g_2.class, callbackHolder, dispatcher));
			session.ringBuffer.c(callbackHolder, callbackHandlers.a());
			StateMachine stateMachine = session.stateMachine;
			fv stateHandlers = fy.e();
			stateHandlers.b(com.google.android.libraries.navigation.internal.aw.k_2.class,
					new StateMachineListener(0, com.google.android.libraries.navigation.internal.aw.k_2.class, stateMachine, dispatcher));
			stateHandlers.b(com.google.android.libraries.navigation.internal.aw.h_2.class,
					new StateMachineListener(1, com.google.android.libraries.navigation.internal.aw.h_2.class, stateMachine, dispatcher));
			session.ringBuffer.c(stateMachine, stateHandlers.a());
			NotificationListener trigger = session.trigger;
			fv triggerHandlers = fy.e();
			triggerHandlers.b(com.google.android.libraries.navigation.internal.aw.i_2.class,
					new NotificationRelay(0, com.google.android.libraries.navigation.internal.aw.i_2.class, trigger, dispatcher));
			triggerHandlers.b(com.google.android.libraries.navigation.internal.aw.k_2.class,
					new NotificationRelay(1, com.google.android.libraries.navigation.internal.aw.k_2.class, trigger, dispatcher));
			session.ringBuffer.c(trigger, triggerHandlers.a());
			ShutdownTask shutdown = session.shutdown;
			fv shutdownHandlers = fy.e();
			shutdownHandlers.b(com.google.android.libraries.navigation.internal.aw.c_2.class,
					new ShutdownTaskListener(0, com.google.android.libraries.navigation.internal.aw.c_2.class, shutdown, dispatcher));
			shutdownHandlers.b(com.google.android.libraries.navigation.internal.aw.k_2.class,
					new ShutdownTaskListener(1, com.google.android.libraries.navigation.internal.aw.k_2.class, shutdown, dispatcher));
			session.ringBuffer.c(shutdown, shutdownHandlers.a());
			ProgressTracker pulser = session.pulser;
			fv pulserHandlers = fy.e();
			pulserHandlers.b(com.google.android.libraries.navigation.internal.aw.d_2.class,
					new ProgressTrackerListener(0, com.google.android.libraries.navigation.internal.aw.d_2.class, pulser, dispatcher));
			pulserHandlers.b(com.google.android.libraries.navigation.internal.aw.k_2.class,
					new ProgressTrackerListener(1, com.google.android.libraries.navigation.internal.aw.k_2.class, pulser, dispatcher));
			session.ringBuffer.c(pulser, pulserHandlers.a());
			RaceRenderer monitor = session.proximityMonitor;
			fv monitorHandlers = fy.e();
			monitorHandlers.b(z_2.class, new RaceRendererListener(0, z_2.class, monitor, dispatcher));
			monitorHandlers.b(com.google.android.libraries.navigation.internal.do_.n_2.class,
					new RaceRendererListener(1, com.google.android.libraries.navigation.internal.do_.n_2.class, monitor, dispatcher));
			monitorHandlers.b(com.google.android.libraries.navigation.internal.do_.s_2.class,
					new RaceRendererListener(2, com.google.android.libraries.navigation.internal.do_.s_2.class, monitor, dispatcher));
			monitorHandlers.b(p_2.class, new RaceRendererListener(3, p_2.class, monitor, dispatcher));
			session.ringBuffer.c(monitor, monitorHandlers.a());
			// The session itself is registered last, with nineteen event classes whose listeners
			// are numbered 0 to 18.
			com.google.android.libraries.navigation.internal.gc.c_2 sessionBuffer = session.ringBuffer;
			fv sessionHandlers = fy.e();
			sessionHandlers.b(com.google.android.libraries.navigation.internal.aw.g_2.class,
					new RaceLevelListener(0, com.google.android.libraries.navigation.internal.aw.g_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.do_.a_2.class,
					new RaceLevelListener(1, com.google.android.libraries.navigation.internal.do_.a_2.class, session, dispatcher));
			sessionHandlers.b(q_2.class, new RaceLevelListener(2, q_2.class, session, dispatcher));
			sessionHandlers.b(aq.class, new RaceLevelListener(3, aq.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.do_.m_2.class,
					new RaceLevelListener(4, com.google.android.libraries.navigation.internal.do_.m_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.do_.p_2.class,
					new RaceLevelListener(5, com.google.android.libraries.navigation.internal.do_.p_2.class, session, dispatcher));
			sessionHandlers.b(v_2.class, new RaceLevelListener(6, v_2.class, session, dispatcher));
			sessionHandlers.b(ae_2.class, new RaceLevelListener(7, ae_2.class, session, dispatcher));
			sessionHandlers.b(an_2.class, new RaceLevelListener(8, an_2.class, session, dispatcher));
			sessionHandlers.b(ao.class, new RaceLevelListener(9, ao.class, session, dispatcher));
			sessionHandlers.b(ap.class, new RaceLevelListener(10, ap.class, session, dispatcher));
			sessionHandlers.b(am_2.class, new RaceLevelListener(11, am_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.do_.e_2.class,
					new RaceLevelListener(12, com.google.android.libraries.navigation.internal.do_.e_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.df.a_2.class,
					new RaceLevelListener(13, com.google.android.libraries.navigation.internal.df.a_2.class, session, dispatcher));
			sessionHandlers.b(t_2.class, new RaceLevelListener(14, t_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.rx.a_2.class,
					new RaceLevelListener(15, com.google.android.libraries.navigation.internal.rx.a_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.jh.a_2.class,
					new RaceLevelListener(16, com.google.android.libraries.navigation.internal.jh.a_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.aw.f_2.class,
					new RaceLevelListener(17, com.google.android.libraries.navigation.internal.aw.f_2.class, session, dispatcher));
			sessionHandlers.b(com.google.android.libraries.navigation.internal.br.a_2.class,
					new RaceLevelListener(18, com.google.android.libraries.navigation.internal.br.a_2.class, session, dispatcher));
			sessionBuffer.c(session, sessionHandlers.a());
			// A last known location is looked up only when shutdownOptions is null; if the manager
			// from the source is null, nothing is posted.
			if (session.shutdownOptions == null)
			{
				com.google.android.libraries.navigation.internal.dc.a_2 locationManager = (com.google.android.libraries.navigation.internal.dc.a_2) ((com.google.android.libraries.navigation.internal.xd.ap) session.source.b())
						.f();
				Location location = null;
				if (locationManager != null)
				{
					try
					{
						// The manager is asked for the gps and network providers' fixes. If both
						// fixes have time 1000, the network fix is chosen because the GPS time is
						// not strictly greater. If GPS is null, the network fix is used, which may
						// also be null.
						Location gpsLocation = locationManager.b("gps");
						Location networkLocation = locationManager.b("network");
						// Prefer the GPS fix unless the network fix is at least as recent.
						if (gpsLocation != null && (networkLocation == null || gpsLocation.getTime() > networkLocation.getTime()))
						{
							location = gpsLocation;
						}
						else
						{
							location = networkLocation;
						}
					}
					catch (SecurityException securityexception)
					{
						// Without location permission there is no last known location.
					}
					catch (RuntimeException runtimeexception)
					{
						// Any other runtime failure is logged and ignored, leaving location null,
						// so startup goes on without a seeded position.
						com.google.android.libraries.navigation.internal.b.b_2.d("Exception getting last known location. Ignoring.", '\u009b');
					}
				}
				if (location != null)
				{
					// a_2 is one of the classes the session registered for above, and the post
					// comes after every registration.
					session.ringBuffer.a(com.google.android.libraries.navigation.internal.do_.a_2.b(location));
				}
			}
			// After subscribing, the listener is given the provider's current value at once
			// instead of only later updates.
			session.guidanceProvider.c(session.guidanceListener, session.callbackExecutor);
			session.guidanceListener.a(session.guidanceProvider.a());
			// Unlike guidance, no current travel state is pushed to the listener here.
			session.travelStateProvider.a(session.travelStateListener, session.callbackExecutor);
			com.google.android.libraries.navigation.internal.dk.d_2 subscriptionSlot = session.subscriptionSlot;
			as.LOCATION_DISPATCHER.e();
			com.google.android.libraries.navigation.internal.dk.c_2 current = subscriptionSlot.a;
			// A slot that is already occupied is only reported with both values. The new session
			// then overwrites it, so the last session started holds the slot.
			if (current != null)
			{
				com.google.android.libraries.navigation.internal.id.m_2.c("Duplicate subscription current:%s subscribed:%s", current, session);
			}
			subscriptionSlot.a = session;
		}
	}
}
