// Stand-in for io.realm.exceptions.RealmException (Realm Java, not usable here: native-only library).
// Thrown by the stand-in Realm when an object of a class cannot be created in the store.
package io.realm.exceptions

class RealmException : RuntimeException {
    constructor(detailMessage: String) : super(detailMessage)
    constructor(detailMessage: String, cause: Throwable) : super(detailMessage, cause)
}
