/*
 * Lets blocks add, replace, merge, update and delete Firestore documents, and read a whole
 * collection. Each write is sent asynchronously, and the only outcome it hooks is failure, through
 * a listener object built with this component. Document data arrives as JSON object text, which
 * data turns into a map. ReadCollection runs a paging reader on a new thread, and any exception it
 * throws is posted to the UI thread as OnFailure. executeQueryLimit blocks on one query and posts
 * a GotDocument event for each document it returns.
 */
package com.google.appinventor.components.runtime;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Writes documents to Firestore collections and reads a collection page by page. Document data
 * passes as JSON object text.
 */
public class NiotronFirestore extends AndroidNonvisibleComponent {
  /**
   * A single client, taken when the component is built, serves every call.
   */
  private final FirebaseFirestore db = FirebaseFirestore.getInstance();

  public NiotronFirestore(ComponentContainer container) {
    super(container);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> data(String json) {
    // JSONValue.parse gives a JSONObject, which is a Map, for object text; other JSON, such as an
    // array, makes this cast throw ClassCastException.
    return (JSONObject) JSONValue.parse(json);
  }

  /** Adds a document with a generated id. */
  public void AddDocument(String collection, String data) {
    db.collection(collection).add(data(data))
        .addOnFailureListener(new NiotronFirestoreAddFailureListener(this));
  }

  /** Makes a new empty document and returns its id. */
  public String NewDocument(String collection) {
    // document() with no path makes the reference and its generated id locally, so the id is known
    // before any write reaches the server.
    DocumentReference document = db.collection(collection).document();
    document.set(new HashMap<>()).addOnFailureListener(new NiotronFirestoreNewDocumentFailureListener(this));
    // The id comes back at once, even if the empty write later fails; that failure only reaches
    // the listener.
    return document.getId();
  }

  public void WriteDocument(String collection, String id, String data) {
    // Without merge options, set replaces the whole document with the parsed fields.
    db.collection(collection).document(id).set(data(data))
        .addOnFailureListener(new NiotronFirestoreWriteFailureListener(this));
  }

  public void SetField(String collection, String id, String field, Object value) {
    // Merge changes only this one field and keeps the document's other fields; a missing document
    // is created.
    db.collection(collection).document(id).set(Collections.singletonMap(field, value), SetOptions.merge())
        .addOnFailureListener(new NiotronFirestoreSetFieldFailureListener(this));
  }

  public void UpdateDocument(String collection, String id, String data) {
    // Unlike set, update fails when the document does not exist, and that failure goes to the
    // listener.
    db.collection(collection).document(id).update(data(data))
        .addOnFailureListener(new NiotronFirestoreUpdateFailureListener(this));
  }

  public void DeleteDocument(String collection, String id) {
    db.collection(collection).document(id).delete()
        .addOnFailureListener(new NiotronFirestoreDeleteFailureListener(this));
  }

  /** Reports every document of a collection, reading pageSize documents at a time. */
  public void ReadCollection(String collection, int pageSize) {
    NiotronFirestorePagingCallable reader =
        new NiotronFirestorePagingCallable(this, db.collection(collection), pageSize);
    // The reader blocks on queries, so it runs on its own thread and not on the UI thread.
    new Thread(() -> {
      try {
        reader.call();
      } catch (Exception e) {
        form.runOnUiThread(() -> OnFailure(e.getMessage()));
      }
    }).start();
  }

  List<DocumentSnapshot> executeQueryLimit(Query query) throws Exception {
    // Tasks.await blocks until the query finishes and throws if it fails; the exception goes up to
    // the caller.
    List<DocumentSnapshot> page = Tasks.await(query.get()).getDocuments();
    for (DocumentSnapshot document : page) {
      // The map is made into JSON text on this thread, so the UI runnable only has to dispatch the
      // event.
      String data = JSONValue.toJSONString(document.getData());
      form.runOnUiThread(() -> GotDocument(document.getId(), data));
    }
    return page;
  }

  public void GotDocument(String id, String data) {
    EventDispatcher.dispatchEvent(this, "GotDocument", id, data);
  }

  public void OnFailure(String message) {
    EventDispatcher.dispatchEvent(this, "OnFailure", message);
  }
}
