/*
 * Wraps a native integrator built from an engine handle and byte arrays, calling ensureLoaded
 * before the native create and keeping its handle.
 */
package com.google.android.apps.gmm.location.navigation;

public final class RouteLocationIntegrator extends LocationIntegratorJni
{
	public RouteLocationIntegrator(final long engine, final byte[] serialized, final boolean insert, final byte[] point)
	{
		LocationIntegratorJni.ensureLoaded();
		nativePointer = LocationIntegratorJni.nativeCreateRouteLocationIntegrator(engine, serialized, insert, point);
	}
}
