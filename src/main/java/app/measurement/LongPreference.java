/*
 * Caches one long stored in the SharedPreferences of a ConsentSettings under a fixed, non-empty
 * key. The first getCachedValue reads the stored value, or defaultValue when the key is absent,
 * and later calls return the cached copy. setCachedValue writes through with apply and replaces
 * the cached copy, leaving the loaded flag as it was.
 */
package app.measurement;

import android.content.SharedPreferences;

import of.Preconditions;

public final class LongPreference {
    public boolean loaded;
    public long value;
    public final String key;
    public final long defaultValue;
    public final ConsentSettings settings;

    public LongPreference(ConsentSettings consentSettings, String str, long j10) {
        this.settings = consentSettings;
        Preconditions.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = j10;
    }

    public final long getCachedValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.settings.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setCachedValue(long j10) {
        SharedPreferences.Editor edit = this.settings.getPreferences().edit();
        edit.putLong(this.key, j10);
        edit.apply();
        this.value = j10;
    }
}
