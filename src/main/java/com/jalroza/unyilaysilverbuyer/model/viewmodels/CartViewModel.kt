/*
 * Holds the cart and checkout state for one screen and turns it into repository requests, each of
 * which returns LiveData for the caller to observe. Nothing here assigns cartData, so the caller
 * must fill it, along with the user's choices (date and time slot, bank, phone, remark, encoded
 * image and payment gateway), before calling the update or order methods. Those methods copy the
 * values into request objects kept as fields and then send them. The three order methods build the
 * same orderReq from cartData and differ only in the payment section and the endpoint. Status
 * checks and lookups for cities, towns, slots, banks and payment details pass straight through to
 * the repository.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.request.CheckWavePayStatusReq
import com.jalroza.unyilaysilverbuyer.model.request.OrderReq
import com.jalroza.unyilaysilverbuyer.model.request.ProductCart
import com.jalroza.unyilaysilverbuyer.model.request.RemoveFromCartReq
import com.jalroza.unyilaysilverbuyer.model.request.UpdateDeliveryDateTimeReq
import com.jalroza.unyilaysilverbuyer.model.request.UpdateDeliveryInfoReq
import com.jalroza.unyilaysilverbuyer.model.request.UpdateProductCartReq
import com.jalroza.unyilaysilverbuyer.model.response.BankResponse
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.CheckKBZPayResponse
import com.jalroza.unyilaysilverbuyer.model.response.City
import com.jalroza.unyilaysilverbuyer.model.response.CityListResponse
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySerivceTime
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySlotResponseData
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.Occupied
import com.jalroza.unyilaysilverbuyer.model.response.PaymentServiceDetail
import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.model.response.Town
import com.jalroza.unyilaysilverbuyer.model.response.TownData
import com.jalroza.unyilaysilverbuyer.model.response.WavePayResponse
import com.jalroza.unyilaysilverbuyer.network.Resource

/**
 * Extends AndroidViewModel so the Application is at hand to build the repository, and all the
 * fields below live for the ViewModel's scope, so they survive configuration changes.
 */
class CartViewModel(application: Application) : AndroidViewModel(application) {

    // Built for each call, so a token saved by logging in while the screen stays open is sent at once.
    private val repository get() = BaseRepository(getApplication())

    /**
     * The source for every request built below: items, totals and delivery info are read from it
     * at call time, so it must hold the latest cart before any update or order call.
     */
    var cartData = CartResponseData()
    var cartItemList = mutableListOf<CartResponseData.ProductInfo>()
    var cartIssueItemList = mutableListOf<CartResponseData.ProductInfo>()

    var deliverySlotData = DeliverySlotResponseData()
    var bankList = mutableListOf<BankResponse>()

    var isHasIssueItemList = false

    var updateDeliInfoReq = UpdateDeliveryInfoReq()
    var updateDeliDateTimeReq = UpdateDeliveryDateTimeReq()
    var updateProductCartReq = UpdateProductCartReq()
    /**
     * Reused by all three order methods and never reset, so any field a method leaves untouched
     * keeps the value from the previous call.
     */
    var orderReq = OrderReq()
    var paymentService = CartResponseData.NewPaymentService()
    var paymentServiceGateWay = CartResponseData.PaymentServiceGateWay()
    var transactionID = ""
    var selectedCity = ""
    var paymentPhone = ""
    var paymentRemark = ""
    /**
     * Read only by createOrder, and only when isFromBank is true; otherwise bankId is forced to 0.
     */
    var selectedBankID = 0
    /**
     * The payment proof image sent by createOrder when it is not cash on delivery, and by
     * createOrderByKBZPay; WavePay always sends an empty image.
     */
    var encodedImage = ""

    var userSelectedCity = City()
    var userSelectedTown = Town()

    var cityList = mutableListOf<City>()
    var townList = arrayListOf<Town>()

    var weekOneDateList = mutableListOf<String>()
    var weekTwoDateList = mutableListOf<String>()

    var selectedDeliveryDate = ""

    var deliveryServiceTimeList = listOf<DeliverySerivceTime>()

    var occupiedList = listOf<Occupied>()
    var occupiedDateTimeList = mutableListOf<String>()
    var isWeekOne = true

    /**
     * These three are copied verbatim into the date/time update request; nothing here checks that
     * they are filled or that from precedes to.
     */
    var userSelectedDate = ""
    var userSelectedDeliFromTime = ""
    var userSelectedDeliToTime = ""
    var selectedTown = 0
    var isNewSelectedCity = false
    var isNewSelectedTown = false

    /**
     * Sends the current address, city, township and remark together with the whole cart item list,
     * so the server receives the quantities as they stand now.
     */
    fun updateDeliveryInfo(): LiveData<Resource<JsonObject>> {
        updateDeliInfoReq.userId = cartData.deliveryInfo.userId
        updateDeliInfoReq.address = cartData.deliveryInfo.address
        updateDeliInfoReq.townshipId = cartData.deliveryInfo.townshipId
        updateDeliInfoReq.cityId = cartData.deliveryInfo.cityId
        updateDeliInfoReq.remark = cartData.deliveryInfo.remark
        // Each ProductInfo is reduced to productId, qty and skuId; prices are not sent with this
        // request.
        updateDeliInfoReq.productCarts = cartData.productInfo.map {
            ProductCart(it.productId, it.qty, it.skuId)
        }
        return repository.updateDeliveryInfo(updateDeliInfoReq)
    }

    /**
     * The caller must set userSelectedDate and the two times first; empty strings are sent as they
     * are.
     */
    fun updateDeliveryDateAndTime(): LiveData<Resource<JsonObject>> {
        updateDeliDateTimeReq.deliveryDate = userSelectedDate
        updateDeliDateTimeReq.deliveryFromTime = userSelectedDeliFromTime
        updateDeliDateTimeReq.deliveryToTime = userSelectedDeliToTime
        updateDeliDateTimeReq.productCarts = cartData.productInfo.map {
            ProductCart(it.productId, it.qty, it.skuId)
        }
        return repository.updateDeliveryDateAndTime(updateDeliDateTimeReq)
    }

    /**
     * Builds a fresh request from the ids given and touches no local state, so cartData still
     * lists the item until the caller reloads or edits it.
     */
    fun deleteCartItem(productId: Int, skuId: Int): LiveData<Resource<JsonObject>> {
        return repository.deleteCartItem(RemoveFromCartReq(productId, skuId))
    }

    /**
     * Only productCarts is refreshed; any other field of updateProductCartReq keeps whatever it
     * held before.
     */
    fun updateProductCart(): LiveData<Resource<JsonObject>> {

        updateProductCartReq.productCarts = cartData.productInfo.map {
            ProductCart(it.productId, it.qty, it.skuId)
        }
        return repository.updateProductCart(updateProductCartReq)
    }

    /**
     * The two flags are independent: isFromBank picks bankId and isCashOnDelivery picks the
     * payment section, so both can be true at once.
     */
    fun createOrder(
        isCashOnDelivery: Boolean,
        isFromBank: Boolean
    ): LiveData<Resource<PostOrderResponse>> {
        orderReq.totalAmt = cartData.totalAmt
        orderReq.deliveryFee = cartData.deliveryInfo.deliveryAmt
        // The net amount is the cart total plus the delivery fee, e.g. totalAmt 10000 and
        // deliveryAmt 1500 give netAmt 11500.
        orderReq.netAmt = cartData.totalAmt + cartData.deliveryInfo.deliveryAmt
        orderReq.productInfo = cartData.productInfo.map {
            OrderReq.ProductInfo(it.price, it.productId, it.qty, it.skuId)
        }

        orderReq.deliveryInfo.address = cartData.deliveryInfo.address
        orderReq.deliveryInfo.cityId = cartData.deliveryInfo.cityId
        orderReq.deliveryInfo.deliverServiceId = cartData.deliveryInfo.deliveryServiceId
        orderReq.deliveryInfo.name = cartData.deliveryInfo.name
        orderReq.deliveryInfo.phoNo = cartData.deliveryInfo.phoNo
        orderReq.deliveryInfo.remark = cartData.deliveryInfo.remark
        orderReq.deliveryInfo.townshipId = cartData.deliveryInfo.townshipId

        // Delivery date comes as "date(from-to)"
        if (!cartData.deliveryInfo.deliveryDate.isNullOrEmpty()) {
            // Expects the form "date(from-to)": for "Mon(9AM-12PM)", splitting on "(" gives "Mon"
            // and "9AM-12PM)", and splitting the second part on "-" gives "9AM" and "12PM)". A
            // non-empty value without "(" or "-" leaves no second element to read.
            var splitDate = cartData.deliveryInfo.deliveryDate.split("(")
            val deliverDate = splitDate[0]
            val deliveryTime = splitDate[1].split("-")
            val deliveryFromTimeString = deliveryTime[0]
            // Drops the last character, the closing ")", so "12PM)" becomes "12PM".
            val deliveryToTimeString =
                deliveryTime[1].substring(startIndex = 0, endIndex = deliveryTime[1].length - 1)

            orderReq.deliveryInfo.deliveryDate = deliverDate
            orderReq.deliveryInfo.fromTime = deliveryFromTimeString
            orderReq.deliveryInfo.toTime = deliveryToTimeString
        } else {
            orderReq.deliveryInfo.deliveryDate = ""
            orderReq.deliveryInfo.fromTime = ""
            orderReq.deliveryInfo.toTime = ""
        }
        if (isFromBank)
            // Every payment line uses !!, so orderReq.paymentInfo must be non-null before any
            // order method runs.
            orderReq.paymentInfo!!.bankId = selectedBankID
        else
            orderReq.paymentInfo!!.bankId = 0
        if (isCashOnDelivery) {
            orderReq.paymentInfo!!.approvalImage.approvalImage = ""
            orderReq.paymentInfo!!.approvalImage.approvalImageExtension = "jpg"
            // Cash on delivery sends the fixed id 7 and the delivery phone number instead of the
            // gateway's id and the user-entered phone.
            orderReq.paymentInfo!!.paymentServiceId = 7
            orderReq.paymentInfo!!.phoNo = cartData.deliveryInfo.phoNo
            orderReq.paymentInfo!!.remark = null
        } else {
            orderReq.paymentInfo!!.approvalImage.approvalImage = encodedImage
            orderReq.paymentInfo!!.approvalImage.approvalImageExtension = "jpg"
            orderReq.paymentInfo!!.paymentServiceId = paymentServiceGateWay.id
            // A "0" is put before the entered phone, e.g. "9123" becomes "09123". When the phone
            // is empty, phoNo is not assigned and keeps the value from an earlier call on this
            // shared orderReq.
            if (paymentPhone.isNotEmpty())
                orderReq.paymentInfo!!.phoNo = "0" + paymentPhone
            orderReq.paymentInfo!!.remark = paymentRemark
        }

        orderReq.totalAmt = cartData.totalAmt
        return repository.createOrder(orderReq)
    }

    /**
     * Builds the same amounts, items and delivery info as createOrder, then fills the payment
     * section from the selected gateway and the proof image, with bankId always 0.
     */
    fun createOrderByKBZPay(): LiveData<Resource<PostOrderResponse>> {
        orderReq.totalAmt = cartData.totalAmt
        orderReq.deliveryFee = cartData.deliveryInfo.deliveryAmt
        orderReq.netAmt = cartData.totalAmt + cartData.deliveryInfo.deliveryAmt
        orderReq.productInfo = cartData.productInfo.map {
            OrderReq.ProductInfo(it.price, it.productId, it.qty, it.skuId)
        }

        orderReq.deliveryInfo.address = cartData.deliveryInfo.address
        orderReq.deliveryInfo.cityId = cartData.deliveryInfo.cityId
        orderReq.deliveryInfo.deliverServiceId = cartData.deliveryInfo.deliveryServiceId
        orderReq.deliveryInfo.name = cartData.deliveryInfo.name
        orderReq.deliveryInfo.phoNo = cartData.deliveryInfo.phoNo
        orderReq.deliveryInfo.remark = cartData.deliveryInfo.remark
        orderReq.deliveryInfo.townshipId = cartData.deliveryInfo.townshipId

        if (!cartData.deliveryInfo.deliveryDate.isNullOrEmpty()) {
            var splitDate = cartData.deliveryInfo.deliveryDate.split("(")
            val deliverDate = splitDate[0]
            val deliveryTime = splitDate[1].split("-")
            val deliveryFromTimeString = deliveryTime[0]
            val deliveryToTimeString =
                deliveryTime[1].substring(startIndex = 0, endIndex = deliveryTime[1].length - 1)

            orderReq.deliveryInfo.deliveryDate = deliverDate
            orderReq.deliveryInfo.fromTime = deliveryFromTimeString
            orderReq.deliveryInfo.toTime = deliveryToTimeString
        } else {
            orderReq.deliveryInfo.deliveryDate = ""
            orderReq.deliveryInfo.fromTime = ""
            orderReq.deliveryInfo.toTime = ""
        }
        orderReq.paymentInfo!!.bankId = 0
        orderReq.paymentInfo!!.approvalImage.approvalImage = encodedImage
        orderReq.paymentInfo!!.approvalImage.approvalImageExtension = "jpg"
        orderReq.paymentInfo!!.paymentServiceId = paymentServiceGateWay.id
        // Unlike createOrder, the phone is sent as entered, with no "0" added and even when empty.
        orderReq.paymentInfo!!.phoNo = paymentPhone
        orderReq.paymentInfo!!.remark = paymentRemark
        orderReq.totalAmt = cartData.totalAmt

        return repository.createOrderByKBZPay(orderReq)
    }

    /**
     * The id is passed in and does not have to be the transactionID field; the repository call is
     * made each time the method is called.
     */
    fun checkKPayStatus(transactionID: String): MutableLiveData<Resource<CheckKBZPayResponse>> {
        return repository.checkKPayStatus(transactionID)
    }


    /**
     * Only returns the LiveData; the caller must copy the loaded data into cartData and the item
     * lists itself.
     */
    fun getCartDetail(): MutableLiveData<Resource<CartResponseData>> {
        return repository.getCartDetail()
    }

    fun getCity(): MutableLiveData<Resource<CityListResponse>> {
        return repository.getCity()
    }

    fun getTownData(cityID: Int): MutableLiveData<Resource<TownData>> {
        return repository.getTown(cityID)
    }

    /**
     * The two day counts are passed through unchanged; the result is not stored into
     * deliverySlotData here.
     */
    fun getDeliverySlot(
        fromEstDeliveryDay: Int,
        toEstDeliveryDay: Int
    ): MutableLiveData<Resource<DeliverySlotResponseData>> {
        return repository.getDeliverySlot(fromEstDeliveryDay, toEstDeliveryDay)
    }

    fun getBanks(): MutableLiveData<Resource<List<BankResponse>>> {
        return repository.getBanks()
    }

    fun postOrder(orderID: Int): MutableLiveData<Resource<MessageResponse>> {
        return repository.postOrder(orderID)
    }

    fun getPaymentServiceDetail(paymentServiceId: Int): MutableLiveData<Resource<PaymentServiceDetail>> {
        return repository.getPaymentServiceDetail(paymentServiceId)
    }

    /**
     * Shares the order-building steps with the other two order methods, but sends no image, a
     * fixed remark and no bank, and posts to the WavePay endpoint.
     */
    fun postOrderByWavePay(): LiveData<Resource<WavePayResponse>> {
        orderReq.totalAmt = cartData.totalAmt
        orderReq.deliveryFee = cartData.deliveryInfo.deliveryAmt
        orderReq.netAmt = cartData.totalAmt + cartData.deliveryInfo.deliveryAmt
        orderReq.productInfo = cartData.productInfo.map {
            OrderReq.ProductInfo(it.price, it.productId, it.qty, it.skuId)
        }

        orderReq.deliveryInfo.address = cartData.deliveryInfo.address
        orderReq.deliveryInfo.cityId = cartData.deliveryInfo.cityId
        orderReq.deliveryInfo.deliverServiceId = cartData.deliveryInfo.deliveryServiceId
        orderReq.deliveryInfo.name = cartData.deliveryInfo.name
        orderReq.deliveryInfo.phoNo = cartData.deliveryInfo.phoNo
        orderReq.deliveryInfo.remark = cartData.deliveryInfo.remark
        orderReq.deliveryInfo.townshipId = cartData.deliveryInfo.townshipId

        if (!cartData.deliveryInfo.deliveryDate.isNullOrEmpty()) {
            var splitDate = cartData.deliveryInfo.deliveryDate.split("(")
            val deliverDate = splitDate[0]
            val deliveryTime = splitDate[1].split("-")
            val deliveryFromTimeString = deliveryTime[0]
            val deliveryToTimeString =
                deliveryTime[1].substring(startIndex = 0, endIndex = deliveryTime[1].length - 1)

            orderReq.deliveryInfo.deliveryDate = deliverDate
            orderReq.deliveryInfo.fromTime = deliveryFromTimeString
            orderReq.deliveryInfo.toTime = deliveryToTimeString
        } else {
            orderReq.deliveryInfo.deliveryDate = ""
            orderReq.deliveryInfo.fromTime = ""
            orderReq.deliveryInfo.toTime = ""
        }
        orderReq.paymentInfo!!.bankId = 0
        // The image is empty while the extension is still "jpg", the same as in the
        // cash-on-delivery case.
        orderReq.paymentInfo!!.approvalImage.approvalImage = ""
        orderReq.paymentInfo!!.approvalImage.approvalImageExtension = "jpg"
        orderReq.paymentInfo!!.paymentServiceId = paymentServiceGateWay.id
        orderReq.paymentInfo!!.phoNo = paymentPhone
        orderReq.paymentInfo!!.remark = "default"
        orderReq.totalAmt = cartData.totalAmt

        return repository.createOrderByWavePay(orderReq)
    }

    /**
     * Returns the same response type as the KBZPay check, so callers can read both results the
     * same way.
     */
    fun checkWavePayStatus(wavePayStatusReq: CheckWavePayStatusReq): MutableLiveData<Resource<CheckKBZPayResponse>> {
        return repository.checkWavePayStatus(wavePayStatusReq)
    }


}
