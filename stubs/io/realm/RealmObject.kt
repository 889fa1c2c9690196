// Stand-in for io.realm.RealmObject (Realm Java). Realm is not usable here: it ships only Android-ABI
// native libraries and needs an annotation processor and a Gradle-only bytecode transformer.
// Model classes extend this open base class; the stand-in store keeps the objects themselves.
package io.realm

/**
 * Lacks Realm's instance methods.
 */
abstract class RealmObject
