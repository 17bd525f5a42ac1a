/*
 * Holds a 16-bit register address with a 16-bit value for it.
 */
package app.asi

public class Register(
    public val address: UShort,
    public val value: UShort,
)
