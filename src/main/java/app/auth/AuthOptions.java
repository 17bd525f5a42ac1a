/*
 * Immutable options holding an enabled flag and a label, built only from an AuthOptionsBuilder.
 * DEFAULT comes from an empty builder, so it is disabled and its label is null. Equality and
 * hashing both use these two fields.
 */
package app.auth;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public class AuthOptions implements lf.c_2 {
    public static final AuthOptions DEFAULT;
    public final boolean enabled;
    public final String label;

    public static class AuthOptionsBuilder {
        public Boolean enabled;
        public String label;

        public AuthOptionsBuilder() {
            this.enabled = Boolean.FALSE;
        }

        /**
         * Copies enabled and label from an existing instance so a caller can change them. A null
         * argument throws NullPointerException at getClass().
         */
        public AuthOptionsBuilder(AuthOptions authOptions) {
            AuthOptions defaults = AuthOptions.DEFAULT;
            authOptions.getClass();
            this.enabled = authOptions.enabled;
            this.label = authOptions.label;
        }
    }

    static {
        AuthOptionsBuilder authOptionsBuilder = new AuthOptionsBuilder();
        DEFAULT = new AuthOptions(authOptionsBuilder);
    }

    /**
     * enabled is unboxed here, so a builder whose enabled was set to null throws
     * NullPointerException.
     */
    public AuthOptions(AuthOptionsBuilder authOptionsBuilder) {
        this.enabled = authOptionsBuilder.enabled.booleanValue();
        this.label = authOptionsBuilder.label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        authOptions.getClass();
        // Objects.equal treats two nulls as equal, so two instances with null labels and the same
        // flag compare equal.
        return Objects.equal(null, null) && this.enabled == authOptions.enabled && Objects.equal(this.label, authOptions.label);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal instances give equal hashes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.label});
    }
}
