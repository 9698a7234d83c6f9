/*
 * Drives NxtColorSensor through a BluetoothClient whose Robolectric socket is wired to an NxtBrick
 * that answers the sensor's reads. see() sets what the brick reports and advances the looper by
 * one poll interval, so the poller reads that value once. The tests check color-change events,
 * that no events follow a disconnect, and light-level range notifications.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;

import standin.NxtBrick;

@RunWith(RobolectricTestRunner.class)
public class NxtColorSensorTest {
  private TestScreen screen;
  private BluetoothClient client;
  private NxtColorSensor sensor;
  private NxtBrick brick;

  private void see(int color, int light, boolean valid) {
    brick.sees(color, light, valid);
    ShadowLooper.idleMainLooper(ColorSensorPoller.POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
  }

  private void connect() {
    screen = TestScreen.start();
    client = new BluetoothClient(screen);
    client.Connect("00:16:53:01:02:03");
    ShadowBluetoothSocket socket = shadowOf(client.socket);
    // The brick reads what the client writes to the socket and feeds its replies into the socket's
    // input.
    brick = new NxtBrick(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
    sensor = new NxtColorSensor(screen);
    sensor.BluetoothClient(client, 1);
  }

  @Test
  public void colorChangesFireOnce() {
    connect();
    // Sets the starting color before events are enabled, so the first see(2, ...) raises no
    // ColorChanged.
    brick.sees(2, 0, true);
    sensor.ColorChangedEventEnabled(true);
    see(2, 0, true);
    see(5, 0, true);
    see(5, 0, false);
    see(6, 0, false);
    see(5, 0, true);
    assertEquals("[ColorChanged [" + Color.BLUE + "], ColorChanged [" + Color.RED + "]]",
        screen.events.toString());
    client.Disconnect();
    // After Disconnect, a further poll adds no event, so the count stays at two.
    see(1, 0, true);
    assertEquals(2, screen.events.size());
  }

  @Test
  public void rangeTransitions() {
    connect();
    sensor.DetectColor(false);
    // The range is 10 to 20, with notifications on for below and within and off for above.
    sensor.Range(10, 20);
    sensor.RangeNotifications(true, true, false);
    // Events fire only when the state changes to one that is enabled. 5 gives BelowRange and 10
    // gives WithinRange. 21 raises nothing because above is off. The first 9 gives BelowRange and
    // the repeated 9 adds nothing.
    for (int light : new int[] {5, 10, 20, 21, 9, 9}) {
      see(0, light, true);
    }
    assertEquals("[BelowRange [], WithinRange [], BelowRange []]", screen.events.toString());
  }
}
