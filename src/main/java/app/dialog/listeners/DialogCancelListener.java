/*
 * Bridges the platform cancel callback to a MaterialDialog, so that cancelling the dialog runs
 * every cancel listener registered on that dialog, each receiving the dialog itself.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final MaterialDialog fragment;

    public DialogCancelListener(MaterialDialog baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogCallbackExtKt.invokeAll(this.fragment.getCancelListeners$core(), this.fragment);
    }
}
