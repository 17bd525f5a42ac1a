/*
 * Holds an optional value in a BehaviorSubject seeded with Optional.empty(), so every subscriber
 * immediately receives the current state. setValue publishes a new state: null becomes
 * Optional.empty(), and other values go through toOptional.
 */
package app.core2;

import datastore.CommonExtensionsKt;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.Optional;

public final class OptionalValueSubject {
    public final BehaviorSubject subject;

    public OptionalValueSubject() {
        Optional<Object> defaultValue = Optional.empty();
        Objects.requireNonNull(defaultValue, "defaultValue is null");
        this.subject = BehaviorSubject.createDefault(defaultValue);
    }

    public final void setValue(Object value) {
        if (value != null) {
            this.subject.onNext(CommonExtensionsKt.toOptional(value));
        } else {
            this.subject.onNext(Optional.empty());
        }
    }
}
