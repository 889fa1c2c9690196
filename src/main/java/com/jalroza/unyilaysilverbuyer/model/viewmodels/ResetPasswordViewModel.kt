/*
 * Passes a ResetPasswordData straight to the repository's reset call and returns its LiveData,
 * with no checks or changes of its own; the caller observes that LiveData for the outcome.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.ResetPasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class ResetPasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BaseRepository(application)

    fun resetPassword(resetPasswordData: ResetPasswordData): MutableLiveData<Resource<UserTokenMessageResponse>> {
        return repository.resetPassword(resetPasswordData)
    }
}
