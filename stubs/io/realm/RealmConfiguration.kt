// Stand-in for io.realm.RealmConfiguration (Realm Java, not usable here: native-only library).
// A configuration names a Realm file under the app's files directory; the stand-in keeps one
// in-memory store per file path (see Realm.kt), shared by every instance opened with it.
package io.realm

import java.io.File

class RealmConfiguration private constructor(
    /** Absolute path of the Realm "file"; the key of the in-memory store. */
    val path: String
) {
    val realmFileName: String get() = File(path).name

    /**
     * Compares only path; Realm also compares schema version and key.
     */
    override fun equals(other: Any?) = other is RealmConfiguration && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "RealmConfiguration($path)"

    class Builder {
        private val directory: File = Realm.applicationContext?.filesDir
            ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration")
        private var fileName = Realm.DEFAULT_REALM_NAME

        fun name(filename: String): Builder {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            fileName = filename
            return this
        }

        fun build() = RealmConfiguration(File(directory, fileName).absolutePath)
    }
}
