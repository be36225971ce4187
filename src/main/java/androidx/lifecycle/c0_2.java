/*
 * Tears down a map of a0_2 entries. For each entry, it closes every Closeable value in the entry's
 * map and every member of its set. Each collection is locked while it is walked. The entry's own
 * a() runs after that, and the outer map is emptied only once every entry is done.
 */
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class c0_2 {

    /**
     * Insertion-ordered, so entries are torn down in the order they were added.
     */
    public final LinkedHashMap a = new LinkedHashMap();

    /**
     * Closes every closeable held by each stored entry, clears each entry and then empties the store.
     */
    public final void a() {
        Iterator it = this.a.values().iterator();
        while (it.hasNext()) {
            a0_2 entry = (a0_2) it.next();
            HashMap hashMap = entry.a;
            if (hashMap != null) {
                synchronized (hashMap) {
                    Iterator it2 = entry.a.values().iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        // Values that are not Closeable are skipped and left as they are.
                        if (next instanceof Closeable) {
                            try {
                                ((Closeable) next).close();
                            } catch (IOException e) {
                                // A failed close stops the whole teardown: later entries stay open
                                // and the map is not cleared.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            LinkedHashSet linkedHashSet = entry.b;
            if (linkedHashSet != null) {
                synchronized (linkedHashSet) {
                    Iterator it3 = entry.b.iterator();
                    while (it3.hasNext()) {
                        // Each set member is cast to Closeable before the check, so a member of
                        // another type throws ClassCastException here.
                        Closeable closeable = (Closeable) it3.next();
                        if (closeable instanceof Closeable) {
                            try {
                                closeable.close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            // Runs only after both of the entry's collections have been closed.
            entry.a();
        }
        // Reached only when every entry closed without an exception.
        this.a.clear();
    }
}
