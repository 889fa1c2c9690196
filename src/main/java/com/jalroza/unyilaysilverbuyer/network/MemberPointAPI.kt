/*
 * Declares the Retrofit requests for the member-point program: level configuration, a buyer's
 * member info, paged point history and point balance. Every call except getMemberConfig takes the
 * user's id, and all four pass an application config id, each as a query parameter, and each
 * returns a Call that runs only when executed or enqueued.
 */
package com.jalroza.unyilaysilverbuyer.network

import com.jalroza.unyilaysilverbuyer.model.response.MPResponse
import com.jalroza.unyilaysilverbuyer.model.response.MemberInfo
import com.jalroza.unyilaysilverbuyer.model.response.MemberLevel
import com.jalroza.unyilaysilverbuyer.model.response.PointHistory

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MemberPointAPI {
    @GET("MemberPoint/GetConfigLevel")
    fun getMemberConfig(
        @Query("ApplicationConfigId") applicationConfigId: Int
    ): Call<List<MemberLevel>>

    @GET("MemberPoint/GetMemberInfoForBuyerView")
    fun getMemberInfo(
        @Query("userId") userId: Int,
        @Query("applicationConfigId") applicationConfigId: Int
    ): Call<MemberInfo>

    @GET("MemberPoint/GetMemberPointHistoryBuyer")
    fun getPointHistory(
        @Query("UserId") userId: Int,
        @Query("PageNumber") pageIndex: Int,
        @Query("PageSize") pageSize: Int,
        @Query("ApplicationConfigId") applicationConfigID: Int
    ): Call<List<PointHistory>>

    @GET("MemberPoint/GetMemberPointByUserId")
    fun getMemberPointByUserId(
        @Query("UserId") userId: Int,
        @Query("ApplicationConfigId") applicationConfigId: Int
    ): Call<MPResponse>
}
