/*
 * Holds seven string response fields and makes them Parcelable by writing and reading them in one
 * fixed order.
 */
package com.jalroza.unyilaysilverbuyer.model.response

import android.os.Parcel
import android.os.Parcelable

data class Response(var code : String = "",  var merch_order_id : String ="",  var msg :String = "",    var prepay_id : String = "",    var result :String = "",    var sign : String = "" ,    var sign_type : String= "") : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel values are positional, so this write order must match the read order in
        // createFromParcel.
        parcel.writeString(code)
        parcel.writeString(merch_order_id)
        parcel.writeString(msg)
        parcel.writeString(prepay_id)
        parcel.writeString(result)
        parcel.writeString(sign)
        parcel.writeString(sign_type)
    }

    /**
     * Zero flags that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Response> {
        /**
         * Reads fields in the order writeToParcel wrote them; the non-null String fields never
         * write null, so the !! checks hold.
         */
        override fun createFromParcel(parcel: Parcel): Response {
            return Response(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<Response?> {
            return arrayOfNulls(size)
        }
    }
}
