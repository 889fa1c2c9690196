/*
 * Supplies the member-point screens with point totals, reward products, point history, level
 * configuration and member info. Each call goes to one repository built at construction and
 * returns its LiveData. The fields beside the calls hold results the screen stores and start
 * empty.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.MPResponse
import com.jalroza.unyilaysilverbuyer.model.response.MemberInfo
import com.jalroza.unyilaysilverbuyer.model.response.MemberLevel
import com.jalroza.unyilaysilverbuyer.model.response.PointHistory
import com.jalroza.unyilaysilverbuyer.model.response.RewardProductResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class MemberPointViewModel(application: Application) : AndroidViewModel(application){

    private val repository = BaseRepository(application)

    fun getMemberPointByUserID(userID: Int): MutableLiveData<Resource<MPResponse>> {
        // The second argument is fixed at 17 here and in getMemberInfo, so callers cannot change
        // it.
        return repository.getMemberPointByUserID(userID,17)
    }

    fun getRewardProductList(pageNumber: Int): MutableLiveData<Resource<List<RewardProductResponse>>> {
        // Only a page number is passed; unlike the history call, no page size is given here.
        return repository.getRewardProduct(pageNumber)
    }

    var rewardItems: List<RewardProductResponse> = arrayListOf()

    fun getMemberPointHistory(userID: Int,pageNumber: Int,pageSize: Int): MutableLiveData<Resource<List<PointHistory>>> {
        return repository.getPointHistory(userID,pageNumber,pageSize)
    }

    var pointHistoryList: List<PointHistory> = arrayListOf()

    fun getMemberConfig(): MutableLiveData<Resource<List<MemberLevel>>> {
        return repository.getMemberConfig()
    }

    var memberLevelData: List<MemberLevel> = arrayListOf()

    fun getMemberInfo(userID: Int): MutableLiveData<Resource<MemberInfo>> {
        return repository.getMemberInfo(userID,17)
    }

    /**
     * Starts as a default-built MPResponse instead of null, so reading it before any result
     * arrives gives that default.
     */
    var mpData: MPResponse = MPResponse()

}
