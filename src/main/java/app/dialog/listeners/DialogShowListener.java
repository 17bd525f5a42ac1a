/*
 * Bridges the platform show callback to a MaterialDialog, so that showing the dialog runs all of
 * its registered show listeners with the dialog as their argument.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MaterialDialog fragment;

    public DialogShowListener(MaterialDialog baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        MaterialDialog baseDialogFragment = this.fragment;
        DialogCallbackExtKt.invokeAll(baseDialogFragment.getShowListeners$core(), baseDialogFragment);
    }
}
