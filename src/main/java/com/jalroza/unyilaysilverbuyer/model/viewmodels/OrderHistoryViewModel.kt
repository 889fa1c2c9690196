/*
 * Passes order-history filters and paging, and voucher-number search text, straight to the
 * repository. It holds no state.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jalroza.unyilaysilverbuyer.data.BaseRepository

class OrderHistoryViewModel(application: Application):AndroidViewModel(application) {
    private val repository = BaseRepository(application)
    /**
     * Several neighbouring parameters share a type (Int or String), so the argument order here
     * must match the repository's exactly. A swap still compiles but sends the wrong filter.
     */
    fun getOrderHistoryList(
        userId: Int,
        voucherNo: String,
        paymentStatusId: Int,
        orderStatusId: Int,
        orderDate: String,
        paymentDate: String,
        pageNumber: Int,
        pageSize: Int
    ) = repository.getOrderHistoryList(
        userId,
        voucherNo,
        paymentStatusId,
        orderStatusId,
        orderDate,
        paymentDate,
        pageNumber,
        pageSize
    )

    fun getAutoSuggestVoucherNo(
        userId: Int,
        searchText: String,
        pageNumber: Int,
        pageSize: Int
    ) =
        repository.getAutoSuggestVoucherNo(userId, searchText, pageNumber, pageSize)
}
