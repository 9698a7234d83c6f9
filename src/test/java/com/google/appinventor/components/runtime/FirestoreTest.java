/*
 * Checks NiotronFirestore writes and reads under Robolectric. The first test writes, sets a field,
 * updates, adds and deletes documents in one collection, then expects a single read to reflect all
 * of them. The second test reads collections larger than the page size. Only failures and read
 * results reach the screen as events, so before the read just one OnFailure is expected.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FirestoreTest {
  @Test
  public void writesAreSeenByARead() {
    TestScreen screen = TestScreen.start();
    NiotronFirestore firestore = new NiotronFirestore(screen);
    // NewDocument returns an id that is deleted below, so the read finds only d1 and the added
    // document.
    String empty = firestore.NewDocument("w");
    firestore.WriteDocument("w", "d1", "{\"x\":\"y\",\"n\":1}");
    firestore.SetField("w", "d1", "z", "set");
    firestore.UpdateDocument("w", "d1", "{\"x\":\"new\"}");
    firestore.AddDocument("w", "{\"added\":true}");
    firestore.DeleteDocument("w", empty);
    // Updating a document that does not exist fails with NOT_FOUND; this is the only event before
    // the read.
    firestore.UpdateDocument("w", "missing", "{\"x\":1}");
    ShadowLooper.idleMainLooper();
    assertEquals("[OnFailure [Error updating document NOT_FOUND: No document to update: w/missing]]",
        screen.events.toString());
    firestore.ReadCollection("w", 10);
    // Three events: the failure plus one GotDocument for each of the two remaining documents.
    screen.await(3);
    String read = screen.events.toString();
    assertEquals(read, 3, screen.events.size());
    assertTrue(read, read.contains("GotDocument [d1, {"));
    // d1 combines x from the update, z from SetField and n from the original write.
    assertTrue(read, read.contains("\"x\":\"new\"") && read.contains("\"z\":\"set\"") && read.contains("\"n\":1"));
    assertTrue(read, read.contains("{\"added\":true}"));
  }

  @Test
  public void readsPageByPage() {
    TestScreen screen = TestScreen.start();
    NiotronFirestore firestore = new NiotronFirestore(screen);
    // Writes d1 to d6 into "six" and d1 to d5 into "five". At i = 6 the second call writes d6 into
    // "six" again.
    for (int i = 1; i <= 6; i++) {
      firestore.WriteDocument("six", "d" + i, "{}");
      firestore.WriteDocument(i < 6 ? "five" : "six", "d" + i, "{}");
    }
    firestore.ReadCollection("six", 3);
    // With a page size of 3, all six documents need two pages to arrive.
    screen.await(6);
    firestore.ReadCollection("five", 3);
    // await(11) collects the five documents of "five". await(12) then runs its full five seconds
    // to show that no further page adds an event.
    screen.await(11);
    screen.await(12);
    assertEquals("[GotDocument [d1, {}], GotDocument [d2, {}], GotDocument [d3, {}], GotDocument [d4, {}], "
        + "GotDocument [d5, {}], GotDocument [d6, {}], GotDocument [d1, {}], GotDocument [d2, {}], "
        + "GotDocument [d3, {}], GotDocument [d4, {}], GotDocument [d5, {}]]", screen.events.toString());
  }
}
