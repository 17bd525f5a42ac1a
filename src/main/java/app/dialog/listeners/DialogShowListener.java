package app.dialog.listeners;

import android.content.DialogInterface;

import app.cache2.FragmentBindingDelegate;

import dialog.BaseDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialogFragment fragment;

    public DialogShowListener(BaseDialogFragment baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        BaseDialogFragment baseDialogFragment = this.fragment;
        // showAction is read when the dialog is shown, not when this listener is built, so a later
        // assignment still takes effect.
        FragmentBindingDelegate.dispatch(baseDialogFragment.showAction, baseDialogFragment);
    }
}
