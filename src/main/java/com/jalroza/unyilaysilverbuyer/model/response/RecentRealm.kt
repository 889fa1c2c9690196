/*
 * Realm-stored recent entry; open with defaulted fields, as Realm requires.
 */
package com.jalroza.unyilaysilverbuyer.model.response

import io.realm.RealmObject

open class RecentRealm(
    var content : String = "", var imagePath : String = "", var dateTime : String =""
): RealmObject(){}
