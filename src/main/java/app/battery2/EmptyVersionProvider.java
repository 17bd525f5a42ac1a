/*
 * Version provider that discards every value passed to setVersion and always reports an empty
 * version.
 */
package app.battery2;

public final class EmptyVersionProvider implements VersionProvider {
    @Override
    public void setVersion(String value) {}

    @Override
    public String getVersion() {
        return "";
    }
}
