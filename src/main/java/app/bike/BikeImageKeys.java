/*
 * Holds the DataStore preferences key under which a string for the bike image is stored.
 */
package app.bike;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class BikeImageKeys {
    public static final Preferences.Key bikeImageKey = PreferencesKeys.stringKey("bike_image_key");
}
