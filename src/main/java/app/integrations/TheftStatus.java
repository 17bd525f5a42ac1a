/*
 * Immutable pair of a find-my-bike minimised flag and a possibly null UserStatus. Equality
 * compares the two fields in turn, and hashing and the string form use the same fields.
 */
package app.integrations;

import bike.cowboy.api.models.UserStatus;

public final class TheftStatus {

    public final boolean isFindMyBikeMinimised;

    public final UserStatus status;

    public TheftStatus(boolean isFindMyBikeMinimised, UserStatus status) {
        this.isFindMyBikeMinimised = isFindMyBikeMinimised;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TheftStatus)) {
                return false;
            } else {
                TheftStatus theftStatus = (TheftStatus) other;
                if (this.isFindMyBikeMinimised != theftStatus.isFindMyBikeMinimised) {
                    return false;
                } else {
                    // The status is compared with ==, so two holders are equal only when they hold
                    // the same UserStatus instance or both hold null.
                    return this.status == theftStatus.status;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.isFindMyBikeMinimised) * 31;
        UserStatus userStatus = this.status;
        // A null status adds 0, so hashCode does not dereference it. For example, true with null
        // gives 1231 * 31 = 38161.
        return result + (userStatus == null ? 0 : userStatus.hashCode());
    }

    @Override
    public final String toString() {
        return "TheftStatus(isFindMyBikeMinimised=" + this.isFindMyBikeMinimised + ", status=" + this.status + ")";
    }
}
