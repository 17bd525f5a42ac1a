/*
 * Help-screen option that holds one boolean. The title resource switches with it, while the label,
 * icon and layout do not depend on it. value returns the opposite of enabled, so enabled true
 * yields false.
 */
package talmetra;

import app.dashboard2.HelpFragment;

import app.util.BleScanner;

public final class BooleanChoice implements HelpFragment {
    public final boolean enabled;

    @Override
    public final int getTitleRes() {
        return this.enabled ? 2131952359 : 2131952447;
    }

    @Override
    public final int label() {
        return 2131952804;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final int iconRes(boolean selected) {
        return 2131231277;
    }

    @Override
    public final int getLayoutRes() {
        // The layout resource comes from BleScanner.getLayoutRes, which receives this option
        // itself.
        return BleScanner.getLayoutRes(this);
    }

    @Override
    public final Object value() {
        return !this.enabled;
    }

    public BooleanChoice(boolean enabled) {
        super();
        this.enabled = enabled;
    }
}
