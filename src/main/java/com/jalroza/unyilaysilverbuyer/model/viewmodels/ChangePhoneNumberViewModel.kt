/*
 * Forwards a phone number change to a repository built once from the application and returns that
 * call's LiveData for the screen to observe. It also keeps one flag the screen can set.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.ChangePhoneNumberData
import com.jalroza.unyilaysilverbuyer.model.response.UserResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class ChangePhoneNumberViewModel(application: Application) : AndroidViewModel(application){

    private val repository = BaseRepository(application)

    /**
     * Starts false and is only stored here; nothing in this class reads it.
     */
    var isProfile = false

    fun changePhoneNumber(changePhoneNumberData: ChangePhoneNumberData): MutableLiveData<Resource<UserResponse>> {
        return repository.changePhoneNumber(changePhoneNumberData)
    }

}
