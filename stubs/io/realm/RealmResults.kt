// Stand-in for io.realm.RealmResults (Realm Java, not usable here: native-only library).
// A live, read-only list over the objects of one class in the Realm: every read sees the
// current contents of the store. An async result stays empty until its query completes on the
// looper (the app adds no change listener, so there is none here).
package io.realm

class RealmResults<E : RealmObject> internal constructor(
    private val realm: Realm,
    private val clazz: Class<E>,
    private var loaded: Boolean
) : AbstractList<E>() {

    private fun rows(): List<E> = if (loaded) realm.objectsOf(clazz) else emptyList()

    override val size: Int get() = rows().size
    override fun get(index: Int): E = rows()[index]
    override fun iterator(): Iterator<E> = rows().iterator()

    fun isLoaded(): Boolean = loaded

    internal fun completeLoad() {
        if (realm.isClosed) return
        loaded = true
    }
}
