/*
 * Runs a screen whose $define sets up a spreadsheet cell read and an NXT colour sensor on a
 * Bluetooth socket, with the spreadsheet service and the brick answering in-process, and prints
 * every event the screen receives. The test builds the activity, then grants the permission that
 * Form.onCreate asked for before defining components. It then pumps the main looper for about two
 * seconds, so that answers from background threads turn into events.
 */
package com.google.appinventor.components.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;

import standin.NxtBrick;
import standin.SpreadsheetService;

/**
 * Starts an app screen under Robolectric, the host, and prints each event that it receives. It
 * sits in the runtime's package only to reach the Bluetooth socket that the host's shadows join
 * to the NXT brick stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
  public static class Screen extends Form {
    @Override
    protected void $define() {
      try {
        // The service is made with one sheet, "Prices", whose row holds "tea" and "2", and its URL
        // is handed to the component, so GetCell reads from it.
        SpreadsheetService service = new SpreadsheetService("key").sheet("Prices", new String[] {"tea", "2"});
        NiotronSpreadsheet spreadsheet = new NiotronSpreadsheet(this);
        spreadsheet.Url(service.url());
        spreadsheet.Key("key");
        spreadsheet.GetCell("Prices", "B1");

        BluetoothClient bluetooth = new BluetoothClient(this);
        // The socket's streams exist only after Connect, so the brick is attached to them after
        // this call.
        bluetooth.Connect("00:16:53:01:02:03");
        // The socket field has package access, which is why this class lives in the runtime's
        // package.
        ShadowBluetoothSocket socket = shadowOf(bluetooth.socket);
        // The brick writes its replies into the socket's input feeder and reads the sensor's
        // commands from its output sink.
        new NxtBrick(socket.getOutputStreamSink(), socket.getInputStreamFeeder()).sees(5, 0, true);
        NxtColorSensor sensor = new NxtColorSensor(this);
        // The sensor sends its direct commands through this client to port 1.
        sensor.BluetoothClient(bluetooth, 1);
        sensor.ColorChangedEventEnabled(true);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }

    @Override
    public void dispatchEvent(Component component, String eventName, Object... args) {
      // Overrides Form's empty handler, so every event from any component is printed with its
      // arguments.
      System.out.println("event " + eventName + " " + Arrays.toString(args));
    }
  }

  @Test
  public void run() throws InterruptedException {
    // setup() runs onCreate, which the test expects to have asked for a permission rather than
    // defined the components.
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
    System.out.println("screen asks for " + Arrays.toString(request.requestedPermissions) + "; the user allows it");
    // One grant result for the one requested permission; Form reads only the first entry.
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    // Twenty rounds of 100 ms let background work post its results through runOnUiThread and the
    // UI handler, and idleMainLooper then runs them.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
  }
}
