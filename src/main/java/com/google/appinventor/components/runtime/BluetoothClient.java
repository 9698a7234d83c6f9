/*
 * Opens an RFCOMM socket to a device by address and exposes raw writes and exact-length reads on
 * it to other classes in this package. The socket field is the connection state: it is null before
 * Connect, after a failed Connect and after Disconnect.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * A Bluetooth connection to a device over the serial port profile.
 */
public class BluetoothClient extends AndroidNonvisibleComponent {
  private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  BluetoothSocket socket;

  public BluetoothClient(ComponentContainer container) {
    super(container);
  }

  public boolean Connect(String address) {
    try {
      // getRemoteDevice rejects a malformed address with a runtime exception, and that case is
      // caught below along with I/O failures.
      socket = form.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address)
          .createRfcommSocketToServiceRecord(SERIAL_PORT);
      socket.connect();
      return true;
    } catch (IOException | RuntimeException e) {
      // Clearing the socket makes IsConnected report false after a failed attempt.
      socket = null;
      return false;
    }
  }

  public boolean IsConnected() {
    return socket != null && socket.isConnected();
  }

  /**
   * Must follow a successful Connect, because it closes the current socket.
   */
  public void Disconnect() {
    try {
      socket.close();
    } catch (IOException ignored) {
      // closing a broken connection
    }
    socket = null;
  }

  void write(byte[] bytes) throws IOException {
    socket.getOutputStream().write(bytes);
    // The flush pushes the bytes out at once, so a command is sent before its reply is read.
    socket.getOutputStream().flush();
  }

  byte[] read(int count) throws IOException {
    byte[] bytes = new byte[count];
    InputStream in = socket.getInputStream();
    // A stream read may return fewer bytes than asked, so the loop keeps filling the array. For
    // example, with count 5, reads of 3 and then 2 complete it, while an end of stream first
    // raises EOFException.
    for (int n = 0; n < count; ) {
      int read = in.read(bytes, n, count - n);
      if (read < 0) {
        throw new EOFException();
      }
      n += read;
    }
    return bytes;
  }
}
