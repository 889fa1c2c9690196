/*
 * Exposes voucher and POS voucher data for one order, fetched through a BaseRepository. Callers
 * set orderID first, because the getters read it only at the moment they are accessed.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.POSVoucher
import com.jalroza.unyilaysilverbuyer.model.response.VoucherResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

class VoucherViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: BaseRepository = BaseRepository(application)


    /**
     * Each read calls the repository with the current orderID, so reading before orderID is set
     * sends 0.
     */
    val voucher: MutableLiveData<Resource<VoucherResponse>>
        get() = repository.getVoucher(orderID)


    val posVoucher: MutableLiveData<Resource<POSVoucher>>
        get() = repository.getPOSVoucher(orderID)

    /**
     * Set this before reading voucher or posVoucher; changing it later has no effect on LiveData
     * already returned.
     */
    var orderID: Int  = 0
}
