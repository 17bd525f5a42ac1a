/*
 * Contract for storing a version string and reading it back later.
 */
package app.battery2;

public interface VersionProvider {
    void setVersion(String value);

    String getVersion();
}
