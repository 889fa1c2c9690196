/*
 * Declares the Retrofit requests the buyer app makes to its shopping backend: banners, categories,
 * product listing and search, cart and wishlist, orders with several payment routes, delivery
 * scheduling, notifications and reward redemption. Each method only describes a request (its HTTP
 * verb, a path relative to the Retrofit base URL, query parameters and an optional JSON body) and
 * returns a Call that sends nothing until it is executed or enqueued. Responses are deserialized
 * into the named model types, except for the cart, delivery and repayment updates, which return a
 * raw Gson JsonObject for the caller to read by field name. Paged endpoints take a page number and
 * a page size; where these are nullable with defaults, leaving them out sends the default and
 * passing null drops the parameter.
 */
package com.jalroza.unyilaysilverbuyer.network

import com.google.gson.JsonObject
import com.jalroza.unyilaysilverbuyer.model.request.AddToCartRequestData
import com.jalroza.unyilaysilverbuyer.model.request.CheckWavePayStatusReq
import com.jalroza.unyilaysilverbuyer.model.request.OrderCancelReq
import com.jalroza.unyilaysilverbuyer.model.request.OrderReq
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.model.request.RedeemOrderReq
import com.jalroza.unyilaysilverbuyer.model.request.RemoveFromCartReq
import com.jalroza.unyilaysilverbuyer.model.request.UpdateDeliveryDateTimeReq
import com.jalroza.unyilaysilverbuyer.model.request.UpdateDeliveryInfoReq
import com.jalroza.unyilaysilverbuyer.model.request.UpdateProductCartReq
import com.jalroza.unyilaysilverbuyer.model.request.VariantValueReq
import com.jalroza.unyilaysilverbuyer.model.response.AllCategory
import com.jalroza.unyilaysilverbuyer.model.response.BankResponse
import com.jalroza.unyilaysilverbuyer.model.response.BannerItem
import com.jalroza.unyilaysilverbuyer.model.response.BannerLinkItem
import com.jalroza.unyilaysilverbuyer.model.response.Brand
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.CategoryData
import com.jalroza.unyilaysilverbuyer.model.response.CheckKBZPayResponse
import com.jalroza.unyilaysilverbuyer.model.response.CityListResponse
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySlotResponseData
import com.jalroza.unyilaysilverbuyer.model.response.EachCategoryData
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.NewItems
import com.jalroza.unyilaysilverbuyer.model.response.NotificationResponse
import com.jalroza.unyilaysilverbuyer.model.response.OrderDetailResponse
import com.jalroza.unyilaysilverbuyer.model.response.OrderHistoryItem
import com.jalroza.unyilaysilverbuyer.model.response.POSVoucher
import com.jalroza.unyilaysilverbuyer.model.response.PaymentServiceDetail
import com.jalroza.unyilaysilverbuyer.model.response.Policy
import com.jalroza.unyilaysilverbuyer.model.response.PopularItems
import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.model.response.PriceRangeResponse
import com.jalroza.unyilaysilverbuyer.model.response.ProductByRelatedCategory
import com.jalroza.unyilaysilverbuyer.model.response.ProductDetailResponse
import com.jalroza.unyilaysilverbuyer.model.response.ProductListByBrand
import com.jalroza.unyilaysilverbuyer.model.response.ProductListByRelatedTagResponse
import com.jalroza.unyilaysilverbuyer.model.response.ProductSuggestionResponse
import com.jalroza.unyilaysilverbuyer.model.response.PromotionItems
import com.jalroza.unyilaysilverbuyer.model.response.RewardCartDetail
import com.jalroza.unyilaysilverbuyer.model.response.RewardItem
import com.jalroza.unyilaysilverbuyer.model.response.RewardPDResponse
import com.jalroza.unyilaysilverbuyer.model.response.RewardProductResponse
import com.jalroza.unyilaysilverbuyer.model.response.SearchItem
import com.jalroza.unyilaysilverbuyer.model.response.SubAndMainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.TagData
import com.jalroza.unyilaysilverbuyer.model.response.TownData
import com.jalroza.unyilaysilverbuyer.model.response.VariantValue
import com.jalroza.unyilaysilverbuyer.model.response.VoucherResponse
import com.jalroza.unyilaysilverbuyer.model.response.WavePayResponse
import com.jalroza.unyilaysilverbuyer.model.response.WishListItemResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EcommerceApi {

    @GET("Miscellaneous/GetBannerList")
    fun getBannerList(@Query("bannerType") bannerType: Int): Call<List<BannerItem>>

    @GET("Miscellaneous/GetBannerById")
    fun getBannerById(@Query("id") id: Int): Call<BannerItem>

    /**
     * Retrofit URL-encodes searchText, so spaces and non-ASCII text can be passed as typed; the
     * suggestions come back as an Array rather than a List.
     */
    @GET("Product/GetProductNameSuggestion")
    fun getAutoSuggestText(
        @Query("SearchText") searchText: String,

        @Query("PageNumber") pageNumber: Int,
        @Query("PageSize") pageSize: Int
    ): Call<Array<ProductSuggestionResponse>>


    /**
     * Has the same paging shape as the product suggestion call, but is limited to one UserId and
     * is answered with bare voucher number strings.
     */
    @GET("Order/GetVoucherNoSuggestion")
    fun getAutoSuggestVoucherNumber(
        @Query("UserId") userId: Int,
        @Query("SearchText") searchText: String,

        @Query("PageNumber") pageNumber: Int,
        @Query("PageSize") pageSize: Int
    ): Call<Array<String>>

    @GET("Miscellaneous/GetMainCategoryById")
    fun getMainCategoryById(
        @Query("productCategoryId") productCategoryId: Int
    ): Call<CategoryData>

    /**
     * addToCart, updateProductCart and deleteCartItem serialize their request object as the JSON
     * body and hand back an untyped JsonObject, so callers must read result fields by name.
     */
    @POST("Order/AddToCart")
    fun addToCart(
        @Body addToCart: AddToCartRequestData
    ): Call<JsonObject>

    @POST("Order/UpdateProductCart")
    fun updateProductCart(
        @Body updateProductCartReq: UpdateProductCartReq
    ): Call<JsonObject>

    @POST("Order/removefromcart")
    fun deleteCartItem(
        @Body removeRequest: RemoveFromCartReq
    ): Call<JsonObject>

    @GET("Miscellaneous/GetPolicy")
    fun getPolicy(): Call<List<Policy>>

    @GET("Miscellaneous/GetMainCategory")
    fun getMainCategoryList(): Call<List<MainCategoryResponseItem>>


    /**
     * Both paging values are nullable and default to 0: calling with no arguments sends
     * PageNumber=0&PageSize=0, while passing null leaves that parameter out of the URL.
     */
    @GET("Product/GetLandingProductPromotion")
    fun getPromotionItemList(
        @Query("PageNumber") pageNumber:Int?=0,
        @Query("PageSize")pageSize:Int?=0
    ): Call<List<PromotionItems>>

    @GET("Product/GetLandingProductCategory")
    fun getEachCategoryDataList(
        @Query("ProductCategoryId") productCategoryId: Int ,
        @Query("PageNumber") pageNumber:Int,
        @Query("pageSize") pageSize:Int
    ): Call<EachCategoryData>


    @GET("Product/GetBestSellingProduct")
    fun getPopularItemList(
        @Query("PageNumber") pageNumber:Int,
        @Query("PageSize")pageSize:Int
    ): Call<List<PopularItems>>

    @GET("Product/GetLandingProductLatest")
    fun getNewItemList(
        @Query("PageNumber") pageNumber:Int,
        @Query("PageSize")pageSize:Int
    ): Call<List<NewItems>>

    @GET("Product/GetProductDetail")
    fun getProductDetail(
        @Query("ProductId") productId: Int
    ): Call<ProductDetailResponse>

    @GET("Product/GetProductByBrand")
    fun getProductListByBrand(
        @Query("BrandId") brandId: Int,
        @Query("PageNumber") pageNumber:Int,
        @Query("PageSize")pageSize:Int
    ): Call<ProductListByBrand>
    @GET("Order/GetCartDetail")
    fun getCartDetail(): Call<CartResponseData>

    @GET("Miscellaneous/GetMinMaxProductPrice")
    fun getMinMaxProductPrice(): Call<PriceRangeResponse>

    @GET("Miscellaneous/GetTag")
    fun getSearchTag(): Call<List<TagData>>

    /**
     * The defaults ask for page 0 with 10 items, so getProductByRelatedCategory(5) requests
     * CategoryId=5&PageNumber=0&PageSize=10.
     */
    @GET("Product/GetProductByRelatedCategry")
    fun getProductByRelatedCategory(
        @Query("CategoryId") categoryId: Int,

        @Query("PageNumber") pageNumber:Int?=0,
        @Query("PageSize")pageSize:Int?=10
    ): Call<List<ProductByRelatedCategory>>

    @GET("Product/GetProductByRelatedTag")
    fun getProductByRelatedTag(
        @Query("TagIDs") tagIDs: ArrayList<Int>,

        @Query("PageNumber") pageNumber:Int?=0,
        @Query("PageSize")pageSize:Int?=10
    ): Call<ProductListByRelatedTagResponse>

    @GET("Product/GetWishlist")
    fun getWishList(): Call<List<WishListItemResponse>>

    /**
     * Every filter is a required non-null argument, so all eight values always appear in the
     * query; the date strings are sent exactly as the caller formats them.
     */
    @GET("Order/GetOrderHistory")
    fun getOrderHistoryList(
        @Query("UserId") userId:Int,
        @Query("VoucherNo") voucherNo:String,
        @Query("PaymentStatusId") paymentStatusId:Int,
        @Query("OrderStatusId") orderStatusId:Int,
        @Query("OrderDate") orderDate: String,
        @Query("PaymentDate") paymentDate: String,
        @Query("PageNumber") orderHistoryPageNo: Int,
        @Query("PageSize") orderHistoryPageSize: Int
    ): Call<List<OrderHistoryItem>>

    /**
     * This is a POST with no body: productId and isFav travel in the query string, with isFav
     * written as true or false.
     */
    @POST("Product/UpdateWishlist")
    fun updateWishList(
        @Query("productId") productId: Int,
        @Query("isFav") isFav: Boolean
    ): Call<MessageResponse>

    @GET("Miscellaneous/GetCity")
    fun getCity(): Call<CityListResponse>

    /**
     * Townships are requested for one city at a time, identified by CityId.
     */
    @GET("Miscellaneous/GetTownship")
    fun getTown(
        @Query("CityId") cityID: Int
    ): Call<TownData>

    @GET("Product/GetAllProductListBuyer")
    fun getRequireCategoryListLanding(
        @Query("PageNumber") pageNumber:Int,
        @Query("pageSize")pageSize:Int
    ): Call<AllCategory>

    @GET("Miscellaneous/GetPaymentServiceDetail")
    fun getPaymentServiceDetail(@Query("paymentServiceId") paymentServiceId: Int): Call<PaymentServiceDetail>


    /**
     * Like the cart updates, delivery info changes post a request object and return a raw
     * JsonObject.
     */
    @POST("Order/UpdateDeliveryinfo")
    fun updateDeliveryInfo(
        @Body updateDeliveryInfoReq: UpdateDeliveryInfoReq
    ): Call<JsonObject>

    @GET("Miscellaneous/GetBank")
    fun getBanks(): Call<List<BankResponse>>

    @GET("Order/GetVoucher")
    fun getVoucher(
        @Query("orderId") orderId: Int
    ): Call<VoucherResponse>

    /**
     * createOrder, createOrderByWavePay and createOrderByKBZPay post the same OrderReq body to
     * different routes; only the WavePay route is read into WavePayResponse, and the other two are
     * read into PostOrderResponse.
     */
    @POST("Order/PostOrder")
    fun createOrder(
        @Body orderReq: OrderReq
    ): Call<PostOrderResponse>
    @POST("Order/PostOrderByWavePay")
    fun createOrderByWavePay(
        @Body orderReq: OrderReq
    ): Call<WavePayResponse>
    /**
     * This Wave status check posts a body object but is read into the same CheckKBZPayResponse
     * model as checkKBZPayStatus, so the two checks share one result type.
     */
    @POST("Order/CheckWaveTransactionStatus")
    fun checkWavePayStatus(
        @Body checkWavePayStatusReq: CheckWavePayStatusReq
    ): Call<CheckKBZPayResponse>
    @POST("Order/PostOrderByKBZPay")
    fun createOrderByKBZPay(
        @Body orderReq: OrderReq
    ): Call<PostOrderResponse>

    /**
     * Only the orderId is sent, as a query parameter on a bodyless POST, and a MessageResponse
     * comes back.
     */
    @POST("Order/PostOrderActivity")
    fun postOrder(
        @Query("orderId")  orderId:Int
    ):Call<MessageResponse>

    /**
     * Unlike the Wave check, the KBZ check passes its transaction id in the query string rather
     * than in a body.
     */
    @POST("Order/CheckKPayStatus")
    fun checkKBZPayStatus(
        @Query("transactionId")  transactionId:String
    ):Call<CheckKBZPayResponse>

    @GET("Order/GetOrderDetail")
    fun getOrderDetail(
        @Query("orderId")  orderID:Int
    ):Call<OrderDetailResponse>

    /**
     * Both bounds of the estimated delivery day range are required; for example, 2 and 5 send
     * FromEstDeliveryDay=2&ToEstDeliveryDay=5.
     */
    @GET("Order/GetDeliverySlot")
    fun getDeliverySlot(
        @Query("FromEstDeliveryDay")  fromEstDeliveryDay:Int,
        @Query("ToEstDeliveryDay")  toEstDeliveryDay:Int,
    ):Call<DeliverySlotResponseData>

    @GET("Miscellaneous/GetBrand")
    fun getBrand( ):
    Call<ArrayList<Brand>>

    @POST("Order/PaymentAgain")
    fun paymentAgain(
        @Body  payAgainRequestData: PayAgainRequestData
    ):Call<JsonObject>

    /**
     * Reaches the SeenNotification route with a GET that carries only the notification Id, and
     * returns a MessageResponse.
     */
    @GET("Order/SeenNotification")
    fun decreaseNotificationCount(
        @Query("Id") notificationId: Int
    ): Call<MessageResponse>

    @POST("Order/BuyerOrderCancel")
    fun cancelOrder(
        @Body orderCancel: OrderCancelReq
    ):Call<MessageResponse>

    /**
     * Variant values are requested with a POST body instead of query parameters and come back as
     * an ArrayList.
     */
    @POST("Product/GetVariantValue")
    fun getVariantValue(
        @Body variantValueReq: VariantValueReq
    ): Call<ArrayList<VariantValue>>

    @POST("Order/UpdateDeliveryDateAndTime")
    fun updateDeliveryDateAndTime(
    @Body updateDeliveryDateTimeReq: UpdateDeliveryDateTimeReq
    ):Call<JsonObject>


    /**
     * Two getRewardProduct overloads share one route: this one takes non-null Ints and parses
     * RewardItem, while the next takes nullable Ints with defaults and parses
     * RewardProductResponse. On the JVM, Int and Int? become int and Integer, which keeps the
     * signatures distinct; a call with two non-null Int arguments picks this more specific
     * overload.
     */
    @GET("MemberPoint/GetRewardProduct")
    fun getRewardProduct(
        @Query("PageNumber") pageNumber:Int,
        @Query("PageSize")pageSize:Int
    ): Call<List<RewardItem>>

    /**
     * Only this overload has defaults, so getRewardProduct() with no arguments resolves here and
     * sends PageNumber=0&PageSize=10.
     */
    @GET("MemberPoint/GetRewardProduct")
    fun getRewardProduct(
        @Query("PageNumber") pageNumber:Int?=0,
        @Query("PageSize")pageSize:Int?=10
    ): Call<List<RewardProductResponse>>

    @GET("MemberPoint/GetRewardProductDetail")
    fun getRewardProductDetail(
        @Query("ProductId")  productId:Int
    ): Call<RewardPDResponse>

    @GET("Miscellaneous/GetBannerLink")
    fun getBannerLink(): Call<List<BannerLinkItem>>

    /**
     * getVoucher and getPOSVoucher both take an orderId query and differ only in route and
     * response model.
     */
    @GET("Order/GetPOSVoucher")
    fun getPOSVoucher(
        @Query("orderId")  orderId:Int
    ): Call<POSVoucher>

    @GET("Order/GetNotificationBuyer")
    fun getNotification(
        @Query("PageNumber") pageNumber:Int?=0,
        @Query("PageSize")pageSize:Int?=10
    ): Call<List<NotificationResponse>>

    @GET("Product/GetProductByMainAndSub")
    fun getSubAndMainCategoryItemList(
        @Query("mainCategoryId")  mainCategoryId:Int,
        @Query("subCategoryId")  subCategoryId:Int
    ): Call<List<SubAndMainCategoryResponseItem>>

    /**
     * All ten filters are required and always sent, and tagIds is expanded into one tagIds
     * parameter per element, so a search with no tags sends no tagIds at all.
     */
    @GET("Product/ProductSearch")
    fun getSearchItem(
        @Query("SearchType")   searchType:Int,
        @Query("ProductName")   productName:String,
        @Query("FromPrice")   fromPrice:Double,
        @Query("ToPrice")   toPrice:Double,
        @Query("ProductCategoryId")   productCategoryId:Int,
        @Query("tagIds")   tagId:ArrayList<Int>,
        @Query("BrandId")   brandId:Int,
        @Query("Choose")   choose:Int,
        @Query("PageNumber") pageNumber:Int,
        @Query("PageSize") pageSize:Int
    ): Call<SearchItem>

    /**
     * Both redemption routes take the same RedeemOrderReq and return PostOrderResponse, differing
     * only in path.
     */
    @POST("MemberPoint/RedeemOrderByKBZPay")
    fun redeemOrderByKBZPay(
        @Body redeemOrderReq: RedeemOrderReq
    ): Call<PostOrderResponse>

    @POST("MemberPoint/RedeemOrder")
    fun redeemOrder(
        @Body redeemOrderReq: RedeemOrderReq
    ): Call<PostOrderResponse>

    /**
     * Reward cart detail is fetched for one productId and skuId pair, both passed as query values.
     */
    @GET("MemberPoint/GetCartDetailForReward")
    fun getRewardCartDetail(
        @Query("productId")   productId:Int,
        @Query("skuId")   skuId:Int


        ): Call<RewardCartDetail>

}
