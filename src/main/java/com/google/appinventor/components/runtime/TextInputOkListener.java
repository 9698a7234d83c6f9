/*
 * Handles the OK button of a text input dialog by hiding the keyboard for the field, then raising
 * AfterTextInput with the field's current text.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputOkListener implements DialogInterface.OnClickListener{

    final Notifier notifier;
    final EditText input;

    TextInputOkListener(Notifier notifier, EditText input){
        this.notifier = notifier;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        notifier.HideKeyboard(input);
        notifier.AfterTextInput(input.getText().toString());
    }
}
