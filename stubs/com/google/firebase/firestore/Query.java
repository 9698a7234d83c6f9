// Replacement for Firebase Firestore (not served here): an in-memory store, only the members the
// project calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Documents of a collection in document id order, after a start id, up to a limit. */
public class Query {
  final FirebaseFirestore store;
  final String path;
  private final String after;
  private final int limit;

  Query(FirebaseFirestore store, String path, String after, int limit) {
    this.store = store;
    this.path = path;
    this.after = after;
    this.limit = limit;
  }

  /** Only the document id order is kept. */
  public Query orderBy(FieldPath field) {
    return this;
  }

  public Query startAfter(Object... values) {
    return new Query(store, path, (String) values[0], limit);
  }

  /**
   * Limits of zero or less are accepted here, though Firestore rejects them.
   */
  public Query limit(long limit) {
    return new Query(store, path, after, (int) limit);
  }

  public Task<QuerySnapshot> get() {
    List<DocumentSnapshot> page = new ArrayList<>();
    synchronized (store) {
      Map<String, Map<String, Object>> documents =
          after == null ? store.documents(path) : store.documents(path).tailMap(after, false);
      for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
        if (page.size() == limit) {
          break;
        }
        page.add(new DocumentSnapshot(document.getKey(), new HashMap<>(document.getValue())));
      }
    }
    return Tasks.forResult(new QuerySnapshot(page));
  }
}
