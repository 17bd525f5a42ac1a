/*
 * Holds one shared RxJava PublishProcessor; each subscriber receives only the items published
 * after it subscribes.
 */
package app.stream;

import io.reactivex.rxjava3.processors.PublishProcessor;

public abstract class TripPositions {
    public static final PublishProcessor positions = PublishProcessor.create();
}
