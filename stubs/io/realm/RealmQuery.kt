// Stand-in for io.realm.RealmQuery (Realm Java, not usable here: native-only library).
// Only the query forms the app uses: all objects of one class, synchronously or asynchronously.
package io.realm

import android.os.Handler
import android.os.Looper

class RealmQuery<E : RealmObject> internal constructor(
    private val realm: Realm,
    private val clazz: Class<E>
) {
    /** All objects of the class, in insertion order, already loaded. */
    fun findAll(): RealmResults<E> {
        realm.checkOpen()
        return RealmResults(realm, clazz, loaded = true)
    }

    /**
     * As in Realm: returns at once an empty, not yet loaded result; the query completes on this
     * thread's looper, after which the result holds the rows.
     */
    fun findAllAsync(): RealmResults<E> {
        realm.checkOpen()
        val looper = Looper.myLooper()
            ?: throw IllegalStateException("Async queries need a Looper thread")
        val results = RealmResults(realm, clazz, loaded = false)
        // Posted load only; Realm queries on a background thread.
        Handler(looper).post { results.completeLoad() }
        return results
    }
}
