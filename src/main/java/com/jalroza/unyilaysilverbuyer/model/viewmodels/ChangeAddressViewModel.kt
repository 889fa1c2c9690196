/*
 * Sends an address change through a repository built once from the application and returns that
 * call's LiveData for the screen to observe. It also carries two flags that the screen can set.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.ChangeAddressData
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class ChangeAddressViewModel(application: Application) : AndroidViewModel(application){

    private val repository = BaseRepository(application)

    /**
     * Both flags start false and keep whatever the screen sets for the life of the view model;
     * nothing in this class reads them.
     */
    var isProfile = false
    var isFbLogin = false

    fun changeAddress(changeAddressData: ChangeAddressData): MutableLiveData<Resource<MessageResponse>> {
        return repository.changeAddress(changeAddressData)
    }

}
