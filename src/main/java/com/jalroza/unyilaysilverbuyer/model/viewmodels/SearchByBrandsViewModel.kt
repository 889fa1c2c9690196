/*
 * Exposes brand and min/max product price data from a BaseRepository built on the application,
 * plus a brand list the screen can keep while the view model lives.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.Brand
import com.jalroza.unyilaysilverbuyer.model.response.PriceRangeResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

import java.util.ArrayList

class SearchByBrandsViewModel (application: Application) : AndroidViewModel(application) {

    private val repository: BaseRepository = BaseRepository(application)
    /**
     * This is a getter, not a stored value, so every read calls getBrands() again; read it once
     * and keep the LiveData you get back.
     */
    val brand: MutableLiveData<Resource<ArrayList<Brand>>>
        get() = repository.getBrands()


    val priceRange: MutableLiveData<Resource<PriceRangeResponse>>
        get() =  repository.getMinMaxProductPrice()

    /**
     * Nothing in this class fills or reads this list; it only holds whatever the caller puts in
     * it.
     */
    var brandList: ArrayList<Brand> = arrayListOf()


}
