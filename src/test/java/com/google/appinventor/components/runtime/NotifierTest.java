/*
 * Checks Notifier dialogs and toasts under Robolectric: choose dialogs and text dialogs with a
 * cancel button, a toast alert, and a message dialog. The click helper presses a button on the
 * newest AlertDialog and then idles the main looper, so the resulting event is dispatched before
 * any assertion. Each step opens one dialog and closes it before the next opens.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {
  /**
   * Only the most recent dialog is reachable through the shadow, so callers press buttons on one
   * dialog at a time.
   */
  private static void click(int button) {
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void chooseDialogButtons() {
    TestScreen screen = TestScreen.start();
    Notifier notifier = new Notifier(screen);
    // The final true adds a Cancel button, which is the neutral button here.
    notifier.ShowChooseDialog("Sure?", "Title", "Yes", "No", true);
    click(DialogInterface.BUTTON_POSITIVE);
    notifier.ShowChooseDialog("Sure?", "Title", "Yes", "No", true);
    click(DialogInterface.BUTTON_NEGATIVE);
    notifier.ShowChooseDialog("Sure?", "Title", "Yes", "No", true);
    // Cancel fires ChoosingCanceled and then AfterChoosing with the label "Cancel".
    click(DialogInterface.BUTTON_NEUTRAL);
    assertEquals("[AfterChoosing [Yes], AfterChoosing [No], ChoosingCanceled [], AfterChoosing [Cancel]]",
        screen.events.toString());
  }

  @Test
  public void textDialogOkAndCancel() {
    TestScreen screen = TestScreen.start();
    Notifier notifier = new Notifier(screen);
    notifier.ShowTextDialog("Name?", "Title", true);
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("Ann");
    click(DialogInterface.BUTTON_POSITIVE);
    notifier.ShowTextDialog("Name?", "Title", true);
    // In the text dialog, the negative button is Cancel: it fires TextInputCanceled followed by
    // AfterTextInput [Cancel].
    click(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("[AfterTextInput [Ann], TextInputCanceled [], AfterTextInput [Cancel]]",
        screen.events.toString());
  }

  @Test
  public void alertToastAndMessageDialogCloses() {
    TestScreen screen = TestScreen.start();
    Notifier notifier = new Notifier(screen);
    notifier.ShowAlert("Saved");
    ShadowLooper.idleMainLooper();
    assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    notifier.ShowMessageDialog("Done", "Title", "OK");
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    // The message dialog's only button is the neutral one, and pressing it dismisses the dialog.
    click(DialogInterface.BUTTON_NEUTRAL);
    assertFalse(dialog.isShowing());
  }
}
