/*
 * Settings toggle that keeps a fixed index and makes update delegate to createCompletable with
 * that index, which each subclass supplies.
 */
package app.settings.toggle;

import app.settings.SettingsToggle;

import io.reactivex.rxjava3.core.Completable;

public abstract class IndexedToggle extends SettingsToggle {
    /**
     * Fixed at construction and passed on every update.
     */
    public final int index;

    public IndexedToggle(int i, boolean initialIsEnabled) {
        super(initialIsEnabled);
        this.index = i;
    }

    @Override // app.settings.SettingsToggle
    public final Completable update() {
        return createCompletable(this.index);
    }

    public abstract Completable createCompletable(int index);
}
