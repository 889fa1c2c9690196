// Stand-in for io.realm.Realm (Realm Java). Realm is not usable here: it ships only Android-ABI native
// libraries and needs an annotation processor and a Gradle-only bytecode transformer.
// The stand-in keeps one in-memory store per Realm file path (files directory + configuration name),
// shared by every instance opened on it. As in Realm: one cached, reference-counted instance per
// thread and configuration; writes only inside a transaction (one writer at a time); a commit
// publishes the transaction's changes, a cancel drops them (changes to fields of objects that already
// existed are not rolled back: the store holds the model objects themselves).
package io.realm

import android.content.Context
import io.realm.exceptions.RealmException
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class Realm private constructor(
    val configuration: RealmConfiguration,
    private val store: Store
) : Closeable {

    internal class Store {
        val writeLock = ReentrantLock()
        @Volatile var committed: Map<Class<*>, List<RealmObject>> = emptyMap()
    }

    private val thread = Thread.currentThread()
    private var references = 1
    private var transaction: MutableMap<Class<*>, MutableList<RealmObject>>? = null

    val path: String get() = configuration.path
    val isClosed: Boolean get() = references <= 0
    val isInTransaction: Boolean get() = transaction != null

    internal fun checkOpen() {
        check(Thread.currentThread() == thread) {
            "Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created."
        }
        check(!isClosed) { "This Realm instance has already been closed, making it unusable." }
    }

    private fun checkInTransaction(): MutableMap<Class<*>, MutableList<RealmObject>> {
        checkOpen()
        return transaction
            ?: throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
    }

    fun beginTransaction() {
        checkOpen()
        check(transaction == null) { "The Realm is already in a write transaction in $path" }
        store.writeLock.lock()
        transaction = store.committed.mapValuesTo(HashMap()) { it.value.toMutableList() }
    }

    fun commitTransaction() {
        val changes = checkInTransaction()
        // No change listeners are notified here, unlike Realm.
        store.committed = changes.mapValues { it.value.toList() }
        transaction = null
        store.writeLock.unlock()
    }

    fun cancelTransaction() {
        checkInTransaction()
        transaction = null
        store.writeLock.unlock()
    }

    fun <E : RealmObject> createObject(clazz: Class<E>): E {
        val changes = checkInTransaction()
        val obj = try {
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw RealmException("${clazz.simpleName} can't be created in this Realm: it needs a no-argument constructor", e)
        }
        changes.getOrPut(clazz) { mutableListOf() }.add(obj)
        return obj
    }

    fun deleteAll() {
        checkInTransaction().clear()
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, clazz)
    }

    /** The objects of one class as this instance sees them (its open transaction, else the last commit). */
    internal fun <E : RealmObject> objectsOf(clazz: Class<E>): List<E> {
        checkOpen()
        // Reads the latest commit every time, so a commit on another thread shows at once; Realm
        // shows it only after that instance refreshes.
        val rows = (transaction ?: store.committed)[clazz] ?: return emptyList()
        return rows.map { clazz.cast(it)!! }
    }

    override fun close() {
        checkOpen()
        if (--references > 0) return
        if (transaction != null) cancelTransaction()
        threadInstances.get().remove(path)
    }

    companion object {
        const val DEFAULT_REALM_NAME = "default.realm"

        @Volatile internal var applicationContext: Context? = null
            private set
        @Volatile private var defaultConfiguration: RealmConfiguration? = null
        private val stores = ConcurrentHashMap<String, Store>()
        private val threadInstances = ThreadLocal.withInitial { HashMap<String, Realm>() }

        /** Each app start calls this; it (re)sets the context, so the default Realm lives in its files directory. */
        @JvmStatic
        fun init(context: Context) {
            applicationContext = context.applicationContext ?: context
            defaultConfiguration = RealmConfiguration.Builder().build()
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            val configuration = defaultConfiguration
                ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
            return getInstance(configuration)
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            val cached = threadInstances.get()
            cached[configuration.path]?.let {
                it.references++
                return it
            }
            val store = stores.getOrPut(configuration.path) { Store() }
            return Realm(configuration, store).also { cached[configuration.path] = it }
        }
    }
}
