/*
 * Raises the snackbar component's ActionClick event whenever the view it is attached to is
 * clicked.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

class SnackbarClickListener implements View.OnClickListener{

    final NiotronSnakbar snackbar;

    SnackbarClickListener(NiotronSnakbar snackbar){
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.ActionClick();
    }
}
