/*
 * Holds the state of one order's detail screen: the order ID, the loaded detail, the bank list,
 * payment images and payment-service objects, all assigned from outside this class. Network calls
 * go through the repository. getOrderDetail reads the stored orderID, while cancelOrder and the
 * payment calls take their input as arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.request.OrderCancelReq
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.model.response.BankResponse
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.OrderDetailResponse
import com.jalroza.unyilaysilverbuyer.model.response.PaymentService
import com.jalroza.unyilaysilverbuyer.network.Resource

class OrderDetailViewModel(application: Application):AndroidViewModel(application) {
    private val repository = BaseRepository(application)
    /**
     * Defaults to 0. Set it before calling getOrderDetail, which reads it at call time.
     */
    var orderID : Int= 0
    fun getOrderDetail() = repository.getOrderDetail(orderID)
    var orderDetailData = OrderDetailResponse()
    var bankList: List<BankResponse> = arrayListOf<BankResponse>()
    var paymentApprovedImage : String =""
    var encodedImage : String =""
    var paymentService : PaymentService = PaymentService()
    var payAgainService : CartResponseData.NewPaymentService = CartResponseData.NewPaymentService()
    var payAgainServiceGateWay : CartResponseData.PaymentServiceGateWay = CartResponseData.PaymentServiceGateWay()
    fun paymentAgain(payAgainRequestData: PayAgainRequestData) = repository.paymentAgain(payAgainRequestData)
    fun cancelOrder(orderID: Int): LiveData<Resource<MessageResponse>>{
        // Uses its own orderID argument rather than the stored field, wrapped in the request
        // object the repository expects.
        return repository.cancelOrder(OrderCancelReq(orderID))
    }
    fun getBanks() = repository.getBanks()
    fun getPaymentServiceDetail(paymentServiceId : Int)= repository.getPaymentServiceDetail(paymentServiceId)
}
