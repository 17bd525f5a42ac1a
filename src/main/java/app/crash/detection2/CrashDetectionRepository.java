/*
 * Reactive contract to listen for crashes, read a crash once, and switch crash detection on or
 * off.
 */
package app.crash.detection2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface CrashDetectionRepository {
    Observable listenCrash();

    Single readCrash();

    Completable toggleCrashDetection(boolean bool);
}
