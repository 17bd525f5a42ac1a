/*
 * Shares two app-wide RxJava publish processors, one carrying events and one carrying results.
 */
package analytics;

import io.reactivex.rxjava3.processors.PublishProcessor;

public abstract class EventBus {
    public static final PublishProcessor eventsProcessor = PublishProcessor.create();
    public static final PublishProcessor resultsProcessor = PublishProcessor.create();

}
