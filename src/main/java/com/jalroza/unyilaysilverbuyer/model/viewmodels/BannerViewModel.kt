/*
 * Gives banner screens their data by forwarding each request to one repository and handing back
 * its LiveData unchanged. The view model does no work of its own, so the caller must observe what
 * it returns to see the result.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.BannerItem
import com.jalroza.unyilaysilverbuyer.model.response.BannerLinkItem
import com.jalroza.unyilaysilverbuyer.network.Resource

class BannerViewModel(application: Application) : AndroidViewModel(application){

    /**
     * Created once with the view model from the application and reused by all three calls.
     */
    private val repository = BaseRepository(application)

    // banner item list
    fun getBannerList(bannerType: Int): MutableLiveData<Resource<List<BannerItem>>> {
        return repository.getBannerList(bannerType)
    }

    fun getBannerById(id: Int): MutableLiveData<Resource<BannerItem>> {
        return repository.getBannerById(id)
    }

    fun getBannerLink(): MutableLiveData<Resource<List<BannerLinkItem>>> {
        return repository.getBannerLink()
    }

}
