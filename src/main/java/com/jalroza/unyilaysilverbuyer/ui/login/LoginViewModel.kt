/*
 * Passes both kinds of login request straight to a BaseRepository created with the application and
 * returns the LiveData the repository gives, which the screen observes for Resource states.
 * isFBLogin is plain mutable state that lives as long as the ViewModel, so it survives
 * configuration changes.
 */
package com.jalroza.unyilaysilverbuyer.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.FacebookUserData
import com.jalroza.unyilaysilverbuyer.model.UserData
import com.jalroza.unyilaysilverbuyer.model.response.FacebookUserTokenResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    var isFBLogin = false
    private val repository = BaseRepository(application)
    fun login(userData: UserData): MutableLiveData<Resource<UserTokenResponse>> = repository.login(userData)

    fun facebookLogin(facebookUserData: FacebookUserData): MutableLiveData<Resource<FacebookUserTokenResponse>> =
        repository.facebookLogin(facebookUserData)
}
