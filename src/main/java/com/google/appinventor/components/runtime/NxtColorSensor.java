/*
 * Drives the NXT colour sensor in one of two modes: colour detection, or light level against a
 * range. Each setter that changes whether polling is wanted cancels any pending poll and posts the
 * poller again if shouldPoll holds. The poller is built with this component and shares its state.
 * readColor and readRange set the input mode and decode the reply. lastColor and lastRange hold
 * the previous reading so a change can be told apart.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Color;
import android.os.Handler;

/**
 * The NXT colour sensor: reports colour changes, or whether the light level is below, within or
 * above a range, polling the brick while an event is wanted.
 */
public class NxtColorSensor extends LegoMindstormsNxtSensor {
  /**
   * Which side of lowerBound to upperBound the last light level fell on.
   */
  enum RangeState { BELOW_RANGE, WITHIN_RANGE, ABOVE_RANGE }

  private static final int COLORFULL = 0x0D;
  private static final int COLORNONE = 0x11;
  private static final int RAWMODE = 0x00;
  /**
   * Colour number n maps to COLORS[n - 1], so 1 gives black and 6 gives white.
   */
  private static final int[] COLORS =
      {Color.BLACK, Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED, Color.WHITE};

  /**
   * A Handler built with no looper uses the looper of the thread that builds the component, so the
   * polls run on that thread.
   */
  final Handler handler = new Handler();
  final Runnable pollTask = new ColorSensorPoller(this);
  boolean rawColor = true;
  boolean colorChangedEventEnabled;
  /**
   * The default range is 256 to 767. Range does not restart polling.
   */
  int lowerBound = 256;
  int upperBound = 767;
  boolean notifyBelow;
  boolean notifyWithin;
  boolean notifyAbove;
  /**
   * TRANSPARENT is not in COLORS, so the first valid colour always differs from it.
   */
  int lastColor = Color.TRANSPARENT;
  /**
   * Null until the first light reading.
   */
  RangeState lastRange;

  public NxtColorSensor(ComponentContainer container) {
    super(container);
  }

  /** The connection to the brick and the sensor port (1 to 4). */
  public void BluetoothClient(BluetoothClient bluetooth, int sensorPort) {
    this.bluetooth = bluetooth;
    // Ports are stored counting from zero, so port 1 becomes 0.
    this.port = sensorPort - 1;
    restartPolling();
  }

  /** Detect colours, else measure the light level. */
  public void DetectColor(boolean detectColor) {
    rawColor = detectColor;
    // The previous readings are cleared so the first reading in the new mode does not compare with
    // a value from the other mode.
    lastColor = Color.TRANSPARENT;
    lastRange = null;
    restartPolling();
  }

  public void ColorChangedEventEnabled(boolean enabled) {
    colorChangedEventEnabled = enabled;
    restartPolling();
  }

  public void Range(int lowerBound, int upperBound) {
    this.lowerBound = lowerBound;
    this.upperBound = upperBound;
  }

  public void RangeNotifications(boolean below, boolean within, boolean above) {
    notifyBelow = below;
    notifyWithin = within;
    notifyAbove = above;
    restartPolling();
  }

  boolean shouldPoll() {
    // In colour mode only ColorChanged counts; otherwise any of the three range notifications
    // does. For example, light mode with only notifyWithin set polls while the brick is connected.
    boolean wanted = rawColor ? colorChangedEventEnabled : notifyBelow || notifyWithin || notifyAbove;
    return wanted && bluetooth != null && bluetooth.IsConnected();
  }

  private void restartPolling() {
    // Removing first keeps at most one pending post of pollTask from this method.
    handler.removeCallbacks(pollTask);
    if (shouldPoll()) {
      handler.post(pollTask);
    }
  }

  /** The colour that the sensor sees, as an Android colour. */
  SensorValue<Integer> readColor(String functionName) {
    // If setInputMode fails, no values are asked for and the result is invalid.
    SensorValue<byte[]> reply = setInputMode(functionName, COLORFULL, RAWMODE)
        ? getInputValues(functionName) : new SensorValue<>(false, null);
    int number = reply.valid ? word(reply.value, 12) : 0;
    // A number of 0 or 7 or more gives an invalid reading with a null value.
    boolean valid = reply.valid && number >= 1 && number <= COLORS.length;
    return new SensorValue<>(valid, valid ? COLORS[number - 1] : null);
  }

  /** The light level, 0 to 1023. */
  SensorValue<Integer> readRange(String functionName) {
    SensorValue<byte[]> reply = setInputMode(functionName, COLORNONE, RAWMODE)
        ? getInputValues(functionName) : new SensorValue<>(false, null);
    // The light level is read with word at offset 10 of the reply.
    return new SensorValue<>(reply.valid, reply.valid ? word(reply.value, 10) : null);
  }

  public void ColorChanged(int color) {
    EventDispatcher.dispatchEvent(this, "ColorChanged", color);
  }

  public void BelowRange() {
    EventDispatcher.dispatchEvent(this, "BelowRange");
  }

  public void WithinRange() {
    EventDispatcher.dispatchEvent(this, "WithinRange");
  }

  public void AboveRange() {
    EventDispatcher.dispatchEvent(this, "AboveRange");
  }
}
