/*
 * Exposes the forgot-password request to the UI by passing a ForgotPasswordData to BaseRepository
 * and handing back the LiveData that the repository returns.
 */
package com.jalroza.unyilaysilverbuyer.ui.login.forgot

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.ForgotPasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class ForgotPasswordViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository is built from the Application rather than an Activity, so it can live as long
     * as the ViewModel.
     */
    private val repository: BaseRepository = BaseRepository(application)


    fun forgotPassword(forgotPasswordData: ForgotPasswordData): MutableLiveData<Resource<UserTokenMessageResponse>> = repository.forgotPassword(forgotPasswordData)

}
