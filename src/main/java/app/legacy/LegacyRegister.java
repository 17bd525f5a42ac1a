/*
 * Register subclass fixed to the short value 1 passed to its parent constructor.
 */
package app.legacy;

import firmware.registers.Register;

public final class LegacyRegister extends Register {

    public LegacyRegister() {
        super((short) 1);
    }
}
