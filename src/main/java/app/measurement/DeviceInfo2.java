/*
 * Captures the device's time zone offset and locale tag in collect. The getters first call
 * checkInitialized, so callers must let collect run before reading either value.
 */
package app.measurement;

import android.accounts.AccountManager;

import strings.StringUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceInfo2 extends BaseComponent {
    public String localeTag;
    public long timezoneOffset;
    public AccountManager accountManager;
    public Boolean accountCheckResult;
    public long accountCheckTimestamp;

    public DeviceInfo2(MeasurementContext2 measurementContext2) {
        super(measurementContext2);
    }

    @Override
    public final boolean collect() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Zone offset plus DST offset, in minutes
        this.timezoneOffset = timeUnit.convert((long) (calendar.get(15) + calendar.get(16)), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Both parts are lowercased with the English locale so the tag doesn't depend on the
        // default locale's case rules, such as Turkish dotted i.
        this.localeTag = StringUtils.join(locale.getLanguage().toLowerCase(Locale.ENGLISH), "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
        return false;
    }

    public final long getTimezoneOffset() {
        checkInitialized();
        return this.timezoneOffset;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }
}
