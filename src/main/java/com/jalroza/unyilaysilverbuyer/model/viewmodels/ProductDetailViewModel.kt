/*
 * Holds the state of a product-detail screen: the loaded product, its images, two variant value
 * lists, and the current variant, SKU and selection IDs. It routes detail, related-product,
 * variant, cart and wish-list calls to a repository. Several calls read this state instead of
 * taking arguments, so the screen must set those fields before calling them.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.google.gson.JsonObject
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.request.AddToCartRequestData
import com.jalroza.unyilaysilverbuyer.model.request.VariantValueReq
import com.jalroza.unyilaysilverbuyer.model.response.ProductDetailResponse
import com.jalroza.unyilaysilverbuyer.model.response.RewardPDResponse
import com.jalroza.unyilaysilverbuyer.model.response.VariantValue
import com.jalroza.unyilaysilverbuyer.network.Resource

class ProductDetailViewModel(application: Application):AndroidViewModel(application) {
    // Built for each call, so a token saved by logging in from this screen is sent at once.
    private val repository get() = BaseRepository(getApplication())

    var productDetailData = ProductDetailResponse()
    var rewardPDetailData = RewardPDResponse()
    var productImageList = arrayListOf<String>()
    var productId = 0
    var s1variantValueList = arrayListOf<VariantValue>()
    var s2variantValueList = arrayListOf<VariantValue>()
    var mainCategoryID  = 0
    var currentVariantId = 0
    var skuID = 0
    var selectedValueId = 0
    var selectedVariantId = 0
    var skuValue = ""
    var selectedImageId = 0
    fun getProductDetail(productID : Int)= repository.getProductDetail(productID)
    /**
     * Uses the stored mainCategoryID, which stays 0 until something assigns it.
     */
    fun getProductByRelatedCategory(pageNumber: Int,pageSize: Int) = repository.getProductByRelatedCategory(mainCategoryID, pageNumber, pageSize)
    fun getProductByRelatedTag(
        tagList : ArrayList<Int>,
        pageNumber: Int,
        pageSize: Int
    ) = repository.getProductByRelatedTag(tagList, pageNumber, pageSize)

    /**
     * Builds its request from four stored fields read at call time, in the order currentVariantId,
     * productId, selectedValueId, selectedVariantId. Update the selection fields before each call.
     */
    fun getVariantValue()= repository.getVariantValue(VariantValueReq(currentVariantId, productId, selectedValueId, selectedVariantId))
    fun addToCart(addToCartReqData: AddToCartRequestData): LiveData<Resource<JsonObject>> = repository.addToCart(addToCartReqData)
    fun getRewardProductDetail(productID : Int)= repository.getRewardProductDetail(productID)
    fun updateWishList(productID: Int, isFav : Boolean) = repository.updateWishList(productID, isFav)
}
