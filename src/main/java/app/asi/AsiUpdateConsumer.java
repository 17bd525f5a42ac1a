/*
 * Shared RxJava consumer that logs "Saved to flash" under the "ASI update" tag for each value it
 * receives.
 */
package app.asi;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger2;

public final class AsiUpdateConsumer implements Consumer {
    public static final AsiUpdateConsumer INSTANCE;

    static {
        INSTANCE = new AsiUpdateConsumer();
    }

    /**
     * Each value must be a Number, or the cast throws ClassCastException before anything is
     * logged.
     */
    @Override  // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        ((Number)value).intValue();
        Logger2.log("Saved to flash", "ASI update");
    }
}
