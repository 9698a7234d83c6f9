/*
 * Runs NiotronSpreadsheet against a SpreadsheetService built for each test with key "k1" and a
 * sheet "S" of two rows, a,b and c,d. The first test reads a cell, a row, a column, the sheet and
 * the whole spreadsheet, changes one cell, and checks both the events and the values cached in the
 * SharedPreferences file "MySpreadsheet". The second test covers a missing cell, a missing sheet,
 * a wrong key and an unreachable server.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SpreadsheetService;

@RunWith(RobolectricTestRunner.class)
public class SpreadsheetTest {
  private SpreadsheetService service;
  private TestScreen screen;
  private NiotronSpreadsheet spreadsheet;

  @Before
  public void start() throws Exception {
    // The rows are a,b and c,d, so B2 is "d", row 1 is [a, b] and column A is [a, c].
    service = new SpreadsheetService("k1").sheet("S", new String[] {"a", "b"}, new String[] {"c", "d"});
    screen = TestScreen.start();
    spreadsheet = new NiotronSpreadsheet(screen);
    spreadsheet.Url(service.url());
    spreadsheet.Key("k1");
  }

  @After
  public void stop() {
    // Stops the server after each test, so the next @Before starts a fresh one.
    service.stop();
  }

  @Test
  public void getsAndChangesData() {
    spreadsheet.GetCell("S", "B2");
    screen.settle();
    spreadsheet.GetRow("S", 1);
    screen.settle();
    spreadsheet.GetColumn("S", "A");
    screen.settle();
    // ChangeCell fires DataChange, and the later sheet read shows "z" at A1.
    spreadsheet.ChangeCell("S", "A1", "z");
    screen.settle();
    spreadsheet.GetSheet("S");
    screen.settle();
    spreadsheet.GetSpreadsheet();
    screen.settle();
    assertEquals("[GotCell [200, d, OK, true], GotRow [200, [a, b], OK, true], "
        + "GotColumn [200, [a, c], OK, true], DataChange [], "
        + "GotSheet [200, Successfully got sheet data, [[\"z\",\"b\"],[\"c\",\"d\"]], true], "
        + "GotSpreadsheet [200, Successfully got data, true]]", screen.events.toString());
    // The sheet read leaves its data, and the spreadsheet read leaves the sheet names, under these
    // keys.
    SharedPreferences cache = screen.getSharedPreferences("MySpreadsheet", 0);
    assertEquals("[[\"z\",\"b\"],[\"c\",\"d\"]]", cache.getString("sheetdata", null));
    assertEquals("[\"S\"]", cache.getString("allsheets", null));
  }

  @Test
  public void errors() {
    // C9 lies outside the two-by-two sheet, giving GotCell with 401 and "Not found".
    spreadsheet.GetCell("S", "C9");
    screen.settle();
    // A change on the missing sheet X fires ErrorOccured instead of DataChange.
    spreadsheet.ChangeCell("X", "A1", "z");
    screen.settle();
    spreadsheet.Key("wrong");
    spreadsheet.GetCell("S", "A1");
    screen.settle();
    spreadsheet.ChangeCell("S", "A1", "z");
    screen.settle();
    // Nothing listens on port 1 of the loopback address, so the call fails and is reported as
    // GotCell with status 401 and the "Unable to make server call" message.
    spreadsheet.Url("http://127.0.0.1:1/");
    spreadsheet.GetCell("S", "A1");
    screen.settle();
    assertEquals("[GotCell [401, , Not found, false], ErrorOccured [401, Not found], "
        + "GotCell [401, , Invalid key, false], ErrorOccured [401, Invalid key], "
        + "GotCell [401, , Unable to make server call. check your url and try again, false]]",
        screen.events.toString());
  }
}
