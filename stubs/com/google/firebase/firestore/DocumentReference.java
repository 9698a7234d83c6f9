// Replacement for Firebase Firestore (not served here): an in-memory store, only the members the
// project calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
  private final FirebaseFirestore store;
  private final String path;
  private final String id;

  DocumentReference(FirebaseFirestore store, String path, String id) {
    this.store = store;
    this.path = path;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public Task<Void> set(Map<String, Object> data) {
    synchronized (store) {
      store.documents(path).put(id, new HashMap<>(data));
    }
    return Tasks.forResult(null);
  }

  public Task<Void> set(Map<String, Object> data, SetOptions merge) {
    synchronized (store) {
      // Nested maps are replaced whole here, where Firestore's merge merges their fields.
      store.documents(path).computeIfAbsent(id, i -> new HashMap<>()).putAll(data);
    }
    return Tasks.forResult(null);
  }

  /** Fails, as Firestore does, when the document does not exist. */
  public Task<Void> update(Map<String, Object> data) {
    synchronized (store) {
      Map<String, Object> document = store.documents(path).get(id);
      if (document == null) {
        return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path + "/" + id));
      }
      // Dotted keys stay literal here; Firestore's update takes them as nested paths.
      document.putAll(data);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> delete() {
    synchronized (store) {
      store.documents(path).remove(id);
    }
    return Tasks.forResult(null);
  }
}
