package app.crash;

import java.util.Map;

/**
 * Both canShow and show take the alert's data as a map.
 */
public interface AlertSink {
    boolean canShow(Map map);

    void show(Map map);
}
