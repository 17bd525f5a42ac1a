/*
 * Immutable record of a named value for an app, with timing fields and optional event ids. The
 * with methods return changed copies and never modify this record.
 */
package app.measurement;

import checks.Preconditions;

public final class ValueRecord {
    public final String appId;
    public final Boolean active;
    public final Long creationEvent;
    public final String name;
    public final long timeToLive;
    public final long timestamp;
    public final Long timeoutEvent;
    public final Long triggerEvent;
    public final long triggerTimeout;
    public final long value;
    public final long originalValue;

    /**
     * Short form: only appId, name and value are given; every other long is 0 and every optional
     * field is null.
     */
    public ValueRecord(String str, String str2, long j) {
        this(str, str2, 0, 0, 0, j, 0, null, null, null, null);
    }

    public ValueRecord(String str, String str2, long j, long j2, long j3, long j4, long j5, Long l, Long l2, Long l3, Boolean bool) {
        // The checks run before any field is set. Both names must be non-empty, and timestamp,
        // triggerTimeout, timeToLive and originalValue must be at least 0; value itself may be
        // negative.
        boolean z = true;
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotEmpty(str2);
        Preconditions.checkArgument(j >= 0);
        Preconditions.checkArgument(j2 >= 0);
        Preconditions.checkArgument(j3 >= 0);
        if (j5 < 0) {
            z = false;
        }
        Preconditions.checkArgument(z);
        this.appId = str;
        this.name = str2;
        this.timestamp = j;
        this.triggerTimeout = j2;
        this.timeToLive = j3;
        this.value = j4;
        this.originalValue = j5;
        this.triggerEvent = l;
        this.timeoutEvent = l2;
        this.creationEvent = l3;
        this.active = bool;
    }

    public final ValueRecord withValue(long j) {
        return new ValueRecord(this.appId, this.name, this.timestamp, this.triggerTimeout, this.timeToLive, j, this.originalValue, this.triggerEvent, this.timeoutEvent, this.creationEvent, this.active);
    }

    public final ValueRecord withEvents(Long l, Long l2, Boolean bool) {
        // A false flag is stored as null, so active only ever holds true or null; for example
        // withEvents(a, b, FALSE) gives active null.
        Boolean bool2 = (bool == null || bool.booleanValue()) ? bool : null;
        // l and l2 land in timeoutEvent and creationEvent, while triggerEvent is always kept from
        // this record.
        return new ValueRecord(this.appId, this.name, this.timestamp, this.triggerTimeout, this.timeToLive, this.value, this.originalValue, this.triggerEvent, l, l2, bool2);
    }
}
