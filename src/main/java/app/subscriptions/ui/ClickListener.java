/*
 * Runs one of three optional host actions on click, chosen by kind: 0 runs endDateCell, 1 runs
 * onCancel, and any other value runs renewalCell.
 */
package app.subscriptions.ui;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final SubscriptionViewHolder host;

    public ClickListener(SubscriptionViewHolder host, int mode) {
        this.kind = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Host fields are read at click time, so actions assigned after construction still run,
        // and a null action makes the click do nothing.
        switch (kind) {
            case 0:
                SubscriptionActionLambda action0 = host.endDateCell;
                if (action0 != null) {
                    action0.invoke();
                }
                return;
            case 1:
                bike.cowboy.app.features.subscriptions.ActivationLauncher action1 = host.onCancel;
                if (action1 != null) {
                    action1.invoke();
                }
                return;
            default:
                SubscriptionActionLambda action2 = host.renewalCell;
                if (action2 != null) {
                    action2.invoke();
                }
        }
    }
}
