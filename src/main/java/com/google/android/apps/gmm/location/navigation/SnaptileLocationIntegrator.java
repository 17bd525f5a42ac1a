/*
 * Builds a native integrator from handles, byte settings and strings, calling ensureLoaded before
 * the native create call and storing the returned handle in nativePointer; the other arguments are
 * passed through in order.
 */
package com.google.android.apps.gmm.location.navigation;

public final class SnaptileLocationIntegrator extends LocationIntegratorJni
{
	public SnaptileLocationIntegrator(final long engine, final long maneuvers, final long tiles, final byte[] guidance, final boolean track, final String speedLimitUnits, final String enhancedGnssEnabled, final long accuracyFilterSettings, final byte[] parkingFinderSettings, final byte[] proximityRecentNew)
	{
		LocationIntegratorJni.ensureLoaded();
		// The native side always gets false and true here, whatever track is.
		nativePointer = LocationIntegratorJni.nativeCreateSnaptileLocationIntegrator(engine, maneuvers, tiles, guidance, false, true, speedLimitUnits, enhancedGnssEnabled, accuracyFilterSettings, "", parkingFinderSettings, proximityRecentNew);
	}
}
