/*
 * Immutable toggle item that picks its icon and title resources from one boolean and returns that
 * boolean, boxed, as its value. The label resource is fixed, and the layout comes from BleScanner.
 */
package app.bike.ui;

import app.dashboard2.HelpFragment;

import app.util.BleScanner;

public final class BooleanToggleItem implements HelpFragment {
    public final boolean enabled;

    public BooleanToggleItem(boolean enabled2) {
        this.enabled = enabled2;
    }

    @Override
    public final int iconRes(boolean selected) {
        // The icon depends only on enabled, whatever selected is.
        return this.enabled ? 2131231352 : 2131231351;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final int getLayoutRes() {
        return BleScanner.getLayoutRes(this);
    }

    @Override
    public final int getTitleRes() {
        return this.enabled ? 2131952359 : 2131952447;
    }

    @Override
    public final Object value() {
        return Boolean.valueOf(this.enabled);
    }

    @Override
    public final int label() {
        return 2131952811;
    }
}
