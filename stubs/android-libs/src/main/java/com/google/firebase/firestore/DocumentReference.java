// Stand-in for Cloud Firestore (com.google.firebase.firestore): one document path; set() replaces
// the document kept in memory.
package com.google.firebase.firestore;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Replaces the document at this path with [data]. */
    public void set(Object data) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        firestore.documents.put(path, data);
    }
}
