/*
 * Holds the city and town choices for an address screen and fetches both lists through one
 * repository made with the view model. Towns are fetched for a single city ID.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.City
import com.jalroza.unyilaysilverbuyer.model.response.Town

class MiscellaneousViewModel(application: Application):AndroidViewModel(application) {
    private val repository = BaseRepository(application)
    fun getCityData() = repository.getCity()
    var cityList: List<City> = arrayListOf<City>()
    var townList = arrayListOf<Town>()
    fun getTownData(cityID: Int) = repository.getTown(cityID)
    var userSelectedTown = Town()
    var userSelectedCity = City()
    /**
     * Nothing here sets these flags; both start false.
     */
    var isNewSelectedCity : Boolean = false
    var isNewSelectedTown : Boolean = false
}
