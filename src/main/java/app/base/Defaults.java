/*
 * Shares one OutputPrefixUtil instance through a public static field.
 */
package app.base;

import prefix.OutputPrefixUtil;

public abstract class Defaults {

    public static final OutputPrefixUtil converter = new OutputPrefixUtil();
}
