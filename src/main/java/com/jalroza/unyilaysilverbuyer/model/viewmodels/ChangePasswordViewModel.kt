/*
 * Forwards a password change to a repository built once from the application and returns that
 * call's LiveData unchanged. The screen observes it to see the outcome, since this view model
 * holds no state of its own.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.ChangePasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class ChangePasswordViewModel(application: Application) : AndroidViewModel(application){

    private val repository = BaseRepository(application)

    fun changePassword(changePasswordData: ChangePasswordData): MutableLiveData<Resource<UserTokenMessageResponse>> {
        return repository.changePassword(changePasswordData)
    }

}
