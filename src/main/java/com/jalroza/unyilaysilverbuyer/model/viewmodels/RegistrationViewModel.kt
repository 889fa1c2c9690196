/*
 * Builds a multipart registration request. Each text field is wrapped as a form-encoded
 * RequestBody and keyed by its part name, then handed, with the optional file part, to the
 * repository.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.UserMessageResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RegistrationViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BaseRepository(application)

    /**
     * Nothing in this class reads this flag; callers set it and check it.
     */
    var isRuleFromRegister = false

    fun registration(
        files: MultipartBody.Part?, name: String, phoneNo: String, password: String, occupationId: String,
        applicationConfigId: String
    ): LiveData<Resource<UserMessageResponse>> {
        // The keys are the part names sent in the request, so renaming one changes the field the
        // server receives. A null files argument is passed through unchanged.
        val map: MutableMap<String, RequestBody> = HashMap()

        val nameRb = name.toRequestBody(MultipartBody.FORM)
        val emailOrPhoneNo = phoneNo.toRequestBody(MultipartBody.FORM)
        val passwordRb = password.toRequestBody(MultipartBody.FORM)
        val occupationIdRb = occupationId.toRequestBody(MultipartBody.FORM)
        val appConfigId = applicationConfigId.toRequestBody(MultipartBody.FORM)

        map["Name"] = nameRb
        map["EmailOrPhoneNo"] = emailOrPhoneNo
        map["Password"] = passwordRb
        map["OccupationId"] = occupationIdRb
        map["ApplicationConfigId"] = appConfigId

        return repository.registration(files, map)

    }
}
