package app.dialog.listeners;

import android.content.DialogInterface;

import app.cache2.FragmentBindingDelegate;

import dialog.BaseDialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseDialogFragment fragment;

    public DialogCancelListener(BaseDialogFragment baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The fragment's cancelAction is read when the cancel happens, and the dialog argument is
        // ignored.
        FragmentBindingDelegate.dispatch(this.fragment.cancelAction, this.fragment);
    }
}
