package com.google.appinventor.components.runtime;

import android.util.Log;

/**
 * Base of the NXT sensors: reaches its sensor port on the brick through direct commands, each a
 * telegram with a two-byte little-endian length, over a Bluetooth connection.
 */
public abstract class LegoMindstormsNxtSensor extends AndroidNonvisibleComponent {
  static class SensorValue<T> {
    final boolean valid;
    final T value;

    SensorValue(boolean valid, T value) {
      this.valid = valid;
      this.value = value;
    }
  }

  BluetoothClient bluetooth;
  int port;

  protected LegoMindstormsNxtSensor(ComponentContainer container) {
    super(container);
  }

  private byte[] sendCommand(String functionName, byte[] command) {
    try {
      // The length goes first, low byte then high: a 5-byte command sends 5, 0.
      bluetooth.write(new byte[] {(byte) command.length, (byte) (command.length >> 8)});
      bluetooth.write(command);
      byte[] length = bluetooth.read(2);
      // The reply's length is read the same way, unsigned: bytes 16, 0 give 16.
      return bluetooth.read((length[0] & 0xFF) | (length[1] & 0xFF) << 8);
    } catch (Exception e) {
      Log.w("NxtSensor", functionName + ": " + e);
      return null;
    }
  }

  /** SETINPUTMODE: the sensor type and mode of the port. */
  boolean setInputMode(String functionName, int type, int mode) {
    byte[] reply = sendCommand(functionName, new byte[] {0x00, 0x05, (byte) port, (byte) type, (byte) mode});
    // Success needs at least 3 bytes and a zero status at index 2.
    return reply != null && reply.length >= 3 && reply[2] == 0;
  }

  /** GETINPUTVALUES: the port's reply, invalid when the brick says so or the connection fails. */
  SensorValue<byte[]> getInputValues(String functionName) {
    byte[] reply = sendCommand(functionName, new byte[] {0x00, 0x07, (byte) port});
    // Valid takes 16 bytes, the command byte 0x07 again at index 1, a zero status at index 2 and a
    // non-zero byte at index 4; the reply is returned even when invalid.
    boolean valid = reply != null && reply.length == 16 && reply[1] == 0x07 && reply[2] == 0 && reply[4] != 0;
    return new SensorValue<>(valid, reply);
  }

  static int word(byte[] reply, int index) {
    // Low byte unsigned, high byte signed, so the result is a signed 16-bit value: 0xFF, 0xFF give
    // -1; 0x00, 0x01 give 256.
    return (reply[index] & 0xFF) | reply[index + 1] << 8;
  }
}
