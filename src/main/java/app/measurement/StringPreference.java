/*
 * Caches one string stored in the SharedPreferences of a ConsentSettings under a fixed, non-empty
 * key. The first getCachedValue reads the stored string, or null when the key is absent, and later
 * calls return the cached one. setCachedValue writes through with apply and replaces the cached
 * value.
 */
package app.measurement;

import android.content.SharedPreferences;

import of.Preconditions;

public final class StringPreference {
    public boolean loaded;
    public String value;
    public final String key;
    public final ConsentSettings settings;

    public StringPreference(ConsentSettings consentSettings, String str, String str2) {
        this.settings = consentSettings;
        Preconditions.checkNotEmpty(str);
        this.key = str;
    }

    public final String getCachedValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.settings.getPreferences().getString(this.key, null);
        }
        return this.value;
    }

    public final void setCachedValue(String str) {
        SharedPreferences.Editor edit = this.settings.getPreferences().edit();
        edit.putString(this.key, str);
        edit.apply();
        this.value = str;
    }
}
