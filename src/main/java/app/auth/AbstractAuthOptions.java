/*
 * Empty abstract base; subclasses get only the lf.c_2 interface from it.
 */
package app.auth;

public abstract class AbstractAuthOptions implements lf.c_2 {
}
