/*
 * Drives a NiotronAirtable component against a TableApi server created here. The test creates
 * three records, reads them by field value and by recency, deletes by condition, and then compares
 * every screen event in order. A second phase sets a different key and expects the next read to
 * add no event and to log a 401 under the "Airtable Component" tag. Each call is followed by
 * screen.settle() so its event arrives before the next call is made.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.TableApi;

@RunWith(RobolectricTestRunner.class)
public class AirtableTest {
  @Test
  public void recordsCreatedFoundAndDeleted() throws Exception {
    TableApi api = new TableApi("key");
    TestScreen screen = TestScreen.start();
    NiotronAirtable table = new NiotronAirtable(screen);
    table.ApiUrl(api.url());
    table.ApiKey("key");
    table.BaseId("base");
    table.TableId("people");
    YailList fields = YailList.makeList(List.of("Name", "City", "Age"));
    for (String[] person : new String[][] {{"Ann", "Oslo"}, {"Bob", "Rome"}, {"Cy", "Oslo"}}) {
      table.CreateRecord(2, fields, YailList.makeList(List.of(person[0], person[1], "9")));
      screen.settle();
    }
    table.GetRecordsByField(2, "Oslo");
    screen.settle();
    // An empty table name still returns the two newest records, rec2 and rec3, according to the
    // expected events.
    table.GetLastRecords("", 2);
    screen.settle();
    // Removes rec1 and rec3, the two records matching "Oslo", which gives RecordsDeleted [2]. The
    // later read of up to five records then finds only rec2.
    table.DeleteRecordWithCondition(2, "people", "Oslo");
    screen.settle();
    table.GetLastRecords("people", 5);
    screen.settle();
    assertEquals("[RecordCreated [[rec1, Ann, Oslo]], RecordCreated [[rec2, Bob, Rome]], "
        + "RecordCreated [[rec3, Cy, Oslo]], GotRecords [[[rec1, Ann, Oslo], [rec3, Cy, Oslo]]], "
        + "GotRecords [[[rec2, Bob, Rome], [rec3, Cy, Oslo]]], RecordsDeleted [2], "
        + "GotRecords [[[rec2, Bob, Rome]]]]", screen.events.toString());

    table.ApiKey("wrong");
    table.GetLastRecords("people", 5);
    screen.settle();
    // Still seven: the rejected request adds no event to the seven asserted above.
    assertEquals(7, screen.events.size());
    assertTrue(ShadowLog.getLogsForTag("Airtable Component").get(0).msg.contains("401"));
    api.stop();
  }
}
