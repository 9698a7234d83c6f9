/*
 * Shows choice, text and message dialogs, alerts and keyboard control. The dialog buttons run task
 * objects built with this component and, for choices, with the button's text. ShowAlert posts a
 * task to the UI handler, and showMessage shows a short toast.
 */
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Shows dialogs, alerts and text input to the user.
 */
public class Notifier extends AndroidNonvisibleComponent {
  /**
   * The form serves as the context for dialogs, toasts and system services.
   */
  final Context context;

  public Notifier(ComponentContainer container) {
    super(container);
    context = container.$form();
  }

  /** A dialog with two buttons, and a Cancel button when cancelable. */
  public void ShowChooseDialog(String message, String title, String button1Text,
      String button2Text, boolean cancelable) {
    // setCancelable(false) stops the back key and outside taps from closing the dialog, so only a
    // button closes it.
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setCancelable(false)
        .setPositiveButton(button1Text,
            new RunnableDismissClickListener(new ChoosingSucceededTask(this, button1Text)))
        .setNegativeButton(button2Text,
            new RunnableAlternateClickListener(new ChoosingCompletedTask(this, button2Text)));
    // The Cancel button is the neutral button, and its label is Android's own cancel string.
    if (cancelable) {
      builder.setNeutralButton(context.getString(android.R.string.cancel),
          new RunnableNeutralClickListener(new ChoosingCancelTask(this)));
    }
    builder.show();
  }

  /** A dialog with a text field, OK, and Cancel when cancelable. */
  public void ShowTextDialog(String message, String title, boolean cancelable) {
    // Each dialog gets a new field, which the OK listener receives so it can read what was typed.
    EditText input = new EditText(context);
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setView(input).setCancelable(false)
        .setPositiveButton(android.R.string.ok, new TextInputOkListener(this, input));
    if (cancelable) {
      // The cancel listener gets the field and the cancel text as well.
      builder.setNegativeButton(android.R.string.cancel,
          new TextInputCancelListener(this, input, context.getString(android.R.string.cancel)));
    }
    builder.show();
  }

  /** A dialog with one button that closes it. */
  public void ShowMessageDialog(String message, String title, String buttonText) {
    // The listener is given null in place of a task; AlertDialog closes itself when any button is
    // pressed.
    new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setNeutralButton(buttonText, new OptionalRunnableClickListener(null)).show();
  }

  public void ShowAlert(String notice) {
    // Posting runs the task after any UI work already queued.
    form.androidUIHandler.post(new ShowMessageTask(this, notice));
  }

  void showMessage(String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public void HideKeyboard(EditText input) {
    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(input.getWindowToken(), 0);
  }

  public void AfterChoosing(String choice) {
    EventDispatcher.dispatchEvent(this, "AfterChoosing", choice);
  }

  public void ChoosingCanceled() {
    EventDispatcher.dispatchEvent(this, "ChoosingCanceled");
  }

  public void AfterTextInput(String response) {
    EventDispatcher.dispatchEvent(this, "AfterTextInput", response);
  }

  public void TextInputCanceled() {
    EventDispatcher.dispatchEvent(this, "TextInputCanceled");
  }
}
