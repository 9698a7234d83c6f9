package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain stand-in for an NXT brick with a colour sensor: reads direct commands (telegrams with a
 * two-byte little-endian length) from a stream and answers SETINPUTMODE and GETINPUTVALUES with
 * the reading it is told it sees.
 */
public class NxtBrick extends Thread {
  private final DataInputStream commands;
  private final OutputStream replies;
  private volatile int colorNumber;
  private volatile int light;
  private volatile boolean valid = true;

  public NxtBrick(InputStream commands, OutputStream replies) {
    this.commands = new DataInputStream(commands);
    this.replies = replies;
    setDaemon(true);
    start();
  }

  /** What the sensor sees: an NXT colour number (1 black ... 6 white) and a light level. */
  public void sees(int colorNumber, int light, boolean valid) {
    this.colorNumber = colorNumber;
    this.light = light;
    this.valid = valid;
  }

  @Override
  public void run() {
    try {
      while (true) {
        byte[] command = new byte[commands.readUnsignedByte() | commands.readUnsignedByte() << 8];
        commands.readFully(command);
        byte[] reply = command[1] == 0x07
            ? new byte[] {0x02, 0x07, 0, command[2], (byte) (valid ? 1 : 0), 0, 0, 0, 0, 0,
                (byte) light, (byte) (light >> 8), (byte) colorNumber, 0, 0, 0}
            : new byte[] {0x02, command[1], 0};
        replies.write(new byte[] {(byte) reply.length, 0});
        replies.write(reply);
        replies.flush();
      }
    } catch (IOException e) {
      // the connection is closed
    }
  }
}
