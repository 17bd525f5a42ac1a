/*
 * Contract for an alert target that checks from a data map whether it can show an alert, and then
 * shows it.
 */
package app.crash;

import java.util.Map;

public interface AlertSink {
    boolean canShow(Map<String, String> map);

    void show(Map<String, String> map);
}
