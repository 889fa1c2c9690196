/*
 * Backs an account screen. It loads the account, policy and wish list, toggles wish-list items,
 * and sends a new name with an optional logo as a multipart upload. Only changeNameAndLogo does
 * work of its own: it turns plain strings into form parts before handing them to the repository.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.WishListItemResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyAccountViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BaseRepository(application)
    var wishList: List<WishListItemResponse> = arrayListOf<WishListItemResponse>()
    fun getMyAccount(userId : Int) =repository.getMyAccount(userId)

    fun changeNameAndLogo(

         files : MultipartBody.Part?,
         userId : String,
         name : String,
         applicationConfigId: String) : LiveData<Resource<MessageResponse>> {
        // The keys become the part names of the multipart request, so they must match the names
        // the server reads. The file part is passed separately and may be null.
        val map: MutableMap<String, RequestBody> = HashMap()
        // Each string is wrapped with the multipart/form-data media type so it travels as a plain
        // form field.
        val userIdPart: RequestBody = userId.toRequestBody(
            okhttp3.MultipartBody.FORM
        )
        val namePart: RequestBody = name.toRequestBody(
            okhttp3.MultipartBody.FORM
        )
        val appConfigIdPart: RequestBody = applicationConfigId.toRequestBody(
            okhttp3.MultipartBody.FORM
        )
        map["UserId"]=userIdPart
        map["Name"]=namePart
        map["ApplicationConfigId"]= appConfigIdPart
        return repository.changeNameAndLogo(files, map)
    }

    fun getPolicy() = repository.getPolicy()
    var imageUri : String= ""

    fun getWishListData() = repository.getWishList()
    fun updateWishList(productID: Int, isFav : Boolean) = repository.updateWishList(productID, isFav)
}
