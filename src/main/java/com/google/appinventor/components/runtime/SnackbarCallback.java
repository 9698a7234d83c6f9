/*
 * Keeps the snackbar component's isShown flag in step with the Material snackbar's lifecycle and
 * raises its Shown and Dismissed events. The flag is set before each event, so handlers see the
 * current state.
 */
package com.google.appinventor.components.runtime;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar>{

    final NiotronSnakbar snackbar;

    SnackbarCallback(NiotronSnakbar snackbar){
        this.snackbar = snackbar;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        super.onDismissed(transientBottomBar, event);
        snackbar.isShown = false;
        snackbar.Dismissed();
    }

    @Override
    public void onShown(Snackbar sb) {
        super.onShown(sb);
        snackbar.isShown = true;
        snackbar.Shown();
    }
}
