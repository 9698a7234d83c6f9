/*
 * Handles the cancel button of a text input dialog. It hides the keyboard for the input field,
 * raises TextInputCanceled, then raises AfterTextInput with the stored default value instead of
 * whatever was typed.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputCancelListener implements DialogInterface.OnClickListener{

    final String defaultValue;
    final Notifier notifier;
    final EditText input;

    TextInputCancelListener(Notifier notifier, EditText input,String defaultValue){
        this.notifier = notifier;
        this.input = input;
        this.defaultValue = defaultValue;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        notifier.HideKeyboard(input);
        notifier.TextInputCanceled();
        notifier.AfterTextInput(defaultValue);
    }
}
