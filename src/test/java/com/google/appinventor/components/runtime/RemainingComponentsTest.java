/*
 * Covers NiotronShell output capture, MapFeatureContainerBase feature ids, a FusiontablesControl
 * notice whose button finishes the screen, and ListPickerActivity filtering. The shell test runs
 * real processes on the host, so it depends on ls and seq being available and uses TemporaryFolder
 * for its files. Each shell call is settled before the next, so event indexes match call order.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemainingComponentsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void shellOutputKeepsLineBreaks() throws Exception {
    // Two files, so ls prints a and b, each on its own line.
    folder.newFile("a");
    folder.newFile("b");
    TestScreen screen = TestScreen.start();
    NiotronShell shell = new NiotronShell(screen);
    shell.Execute("ls " + folder.getRoot());
    screen.settle();
    File missing = new File(folder.getRoot(), "missing");
    // For a missing path, stdout is empty and the error text, with its trailing line break, goes
    // to the second field.
    shell.Execute("ls " + missing);
    screen.settle();
    // A 30000-line stdout must arrive complete, ending with 29999 and 30000.
    shell.Execute("seq 1 30000");
    screen.settle();
    // 2000 missing paths give 2000 error lines. Splitting the event on newlines gives 2001 pieces,
    // with the closing "]" as the last piece.
    shell.Execute("ls" + (" " + missing).repeat(2000));
    screen.settle();
    // A program that does not exist fails to start, and the message goes into the error field.
    shell.Execute("no-such-command");
    screen.settle();
    assertEquals("GotResult [a\nb\n, ]", screen.events.get(0));
    assertTrue(screen.events.get(1), screen.events.get(1).matches("GotResult \\[, .*missing.*\n\\]"));
    assertTrue(screen.events.get(2).endsWith("\n29999\n30000\n, ]"));
    assertEquals(2001, screen.events.get(3).split("\n").length);
    assertTrue(screen.events.get(4).startsWith("GotResult [, Cannot run program"));
  }

  @Test
  public void noticeButtonFinishesAndFeaturesAreListed() {
    TestScreen screen = TestScreen.start();
    MapFeatureContainerBase map = new MapFeatureContainerBase(screen);
    map.AddFeature("marker1");
    map.AddFeature("line2");
    ShadowLooper.idleMainLooper();
    // FeatureIds lists the features in the order they were added.
    assertEquals("[marker1, line2]", map.FeatureIds().toString());
    // Creating the control shows a notice dialog whose neutral button finishes the screen.
    new FusiontablesControl(screen);
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void listPickerFiltersAndReturnsTappedItem() {
    Intent start = new Intent().putExtra("items", new String[] {"apple", "banana", "apricot"});
    ListPickerActivity picker = Robolectric.buildActivity(ListPickerActivity.class, start).setup().get();
    // The first child of the content root is a LinearLayout holding the EditText at index 0 and
    // the ListView at index 1.
    LinearLayout layout = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    ((EditText) layout.getChildAt(0)).setText("ap");
    ShadowLooper.idleMainLooper();
    assertEquals(2, picker.adapter.getCount());
    ListView list = (ListView) layout.getChildAt(1);
    // Position 1 of the filtered list is apricot, which is returned as "selection".
    shadowOf(list).performItemClick(1);
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    assertEquals("apricot", shadowOf(picker).getResultIntent().getStringExtra("selection"));
    assertTrue(picker.isFinishing());
  }
}
