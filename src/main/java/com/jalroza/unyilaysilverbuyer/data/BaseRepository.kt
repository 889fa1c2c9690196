/*
 * Wraps each backend request the app makes behind one method per endpoint, over three services:
 * shop, auth and member points. At construction it reads the saved token and language from shared
 * preferences and asks RequestBuilder for five service clients. Shop and auth each get one client
 * with and one without the token and language, and member points gets only a client with them.
 * Each public method picks a client, builds the endpoint call and hands it to a new NetworkCall,
 * returning what makeCall gives back as MutableLiveData of a Resource. All fields are fixed at
 * construction, so a token or language saved later reaches only repositories built after that.
 */
package com.jalroza.unyilaysilverbuyer.data

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.jalroza.unyilaysilverbuyer.model.FacebookUserData
import com.jalroza.unyilaysilverbuyer.model.ForgotPasswordData
import com.jalroza.unyilaysilverbuyer.model.UserData
import com.jalroza.unyilaysilverbuyer.model.request.AddToCartRequestData
import com.jalroza.unyilaysilverbuyer.model.request.CheckWavePayStatusReq
import com.jalroza.unyilaysilverbuyer.model.request.OrderCancelReq
import com.jalroza.unyilaysilverbuyer.model.request.OrderReq
import com.jalroza.unyilaysilverbuyer.model.request.OtpResendData
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.model.request.PhoneNumberVerify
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
import com.jalroza.unyilaysilverbuyer.model.response.ChangeAddressData
import com.jalroza.unyilaysilverbuyer.model.response.ChangePasswordData
import com.jalroza.unyilaysilverbuyer.model.response.ChangePhoneNumberData
import com.jalroza.unyilaysilverbuyer.model.response.CheckKBZPayResponse
import com.jalroza.unyilaysilverbuyer.model.response.CityListResponse
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySlotResponseData
import com.jalroza.unyilaysilverbuyer.model.response.EachCategoryData
import com.jalroza.unyilaysilverbuyer.model.response.FacebookUserTokenResponse
import com.jalroza.unyilaysilverbuyer.model.response.MPResponse
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.MemberInfo
import com.jalroza.unyilaysilverbuyer.model.response.MemberLevel
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.MyAccountResponse
import com.jalroza.unyilaysilverbuyer.model.response.NewItems
import com.jalroza.unyilaysilverbuyer.model.response.NotificationResponse
import com.jalroza.unyilaysilverbuyer.model.response.OrderDetailResponse
import com.jalroza.unyilaysilverbuyer.model.response.OrderHistoryItem
import com.jalroza.unyilaysilverbuyer.model.response.OtpData
import com.jalroza.unyilaysilverbuyer.model.response.POSVoucher
import com.jalroza.unyilaysilverbuyer.model.response.PaymentServiceDetail
import com.jalroza.unyilaysilverbuyer.model.response.PointHistory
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
import com.jalroza.unyilaysilverbuyer.model.response.ResetPasswordData
import com.jalroza.unyilaysilverbuyer.model.response.RewardCartDetail
import com.jalroza.unyilaysilverbuyer.model.response.RewardItem
import com.jalroza.unyilaysilverbuyer.model.response.RewardPDResponse
import com.jalroza.unyilaysilverbuyer.model.response.RewardProductResponse
import com.jalroza.unyilaysilverbuyer.model.response.SearchItem
import com.jalroza.unyilaysilverbuyer.model.response.SubAndMainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.TagData
import com.jalroza.unyilaysilverbuyer.model.response.TownData
import com.jalroza.unyilaysilverbuyer.model.response.UserMessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenResponse
import com.jalroza.unyilaysilverbuyer.model.response.VariantValue
import com.jalroza.unyilaysilverbuyer.model.response.VoucherResponse
import com.jalroza.unyilaysilverbuyer.model.response.WavePayResponse
import com.jalroza.unyilaysilverbuyer.model.response.WishListItemResponse
import com.jalroza.unyilaysilverbuyer.network.AuthApi
import com.jalroza.unyilaysilverbuyer.network.EcommerceApi
import com.jalroza.unyilaysilverbuyer.network.MemberPointAPI
import com.jalroza.unyilaysilverbuyer.network.NetworkCall
import com.jalroza.unyilaysilverbuyer.network.RequestBuilder
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uses the Application only to open the two preference stores during construction. It is a plain
 * constructor parameter, not a property, so the instance keeps no reference to it.
 */
class BaseRepository(application: Application) {
    /**
     * baseUrl is read only by the field initializers below, while an instance's clients are built.
     * Assigning it later has no effect on repositories that already exist. It must end with a
     * slash, because segments such as shop/api/ are appended directly: a root ending in "/" gives
     * root + "shop/api/", but without the slash the segment runs into the last part of the root.
     */
    companion object {
        /** Root of the three services (shop, auth, member points); runs and tests may point it elsewhere. */
        var baseUrl = "https://api.store.example/"
    }

    /**
     * Both preference stores are read only here, during construction; no method below reads them
     * again.
     */
    private val sharedPref = AppSharedPreference(application)
    private val langSharedPref = LanguageSharedPreference(application)
    /**
     * Captured once as a val. After a login stores a new token, this instance's authenticated
     * clients are still built from the old value, and only a new BaseRepository picks up the new
     * one.
     */
    private val apiToken = sharedPref.getValueString("token")
    private val deviceID = sharedPref.getValueString("deviceID")
    /**
     * Read once like the token. A language change made while this instance lives does not reach
     * the clients created below.
     */
    private val langValue = langSharedPref.getValueString("language")

    /**
     * Shop client built without token or language. Only getEcommerce uses it, and it hands the
     * client out directly.
     */
    private val ecommerce = RequestBuilder
        .createService(EcommerceApi::class.java, "${baseUrl}shop/api/")

    /**
     * Shop client built with the stored token and language. Every shop wrapper method in this
     * class goes through this one.
     */
    private val ecommerceAuth = RequestBuilder.createService(
            EcommerceApi::class.java,
            "${baseUrl}shop/api/",
            apiToken,
            langValue
    )

    /**
     * Auth client built without token or language. facebookLogin is the only method that uses it.
     */
    private val api = RequestBuilder
            .createService(AuthApi::class.java, "${baseUrl}auth/api/")

    /**
     * Auth client built with the stored token and language. It also serves login, OTP,
     * forgot-password and registration, so those calls come from the same client as signed-in
     * account changes.
     */
    private val apiAuth = RequestBuilder.createService(
            AuthApi::class.java,
            "${baseUrl}auth/api/",
            apiToken,
            langValue
    )

    /**
     * Member-point client. Only this token-and-language variant exists, so every member-point
     * method uses it.
     */
    private val mpAuth = RequestBuilder.createService(
            MemberPointAPI::class.java,
            "${baseUrl}memberpoint/api/",
            apiToken,
            langValue
    )

    /**
     * Returns the tokenless shop client so callers can reach endpoints no wrapper here covers.
     * Calls made on it bypass NetworkCall, so their results are not wrapped in Resource.
     */
    fun getEcommerce(): EcommerceApi {
        return ecommerce
    }

    /**
     * Like every method after getEcommerce, it builds the endpoint call, gives it to a fresh
     * NetworkCall and returns makeCall's LiveData. Nothing is cached or retried at this level.
     */
    fun forgotPassword(forgotPasswordData: ForgotPasswordData): MutableLiveData<Resource<UserTokenMessageResponse>> {
        return NetworkCall<UserTokenMessageResponse>().makeCall(apiAuth.forgotPassword(forgotPasswordData))
    }

    /**
     * Takes the same OtpData as verifyRegistration but goes to the verifyOTP endpoint and expects
     * only a message back, no token.
     */
    fun verifyCode(verify: OtpData): MutableLiveData<Resource<UserMessageResponse>> {
        return NetworkCall<UserMessageResponse>().makeCall(apiAuth.verifyOTP(verify))
    }

    /**
     * The UserTokenResponse is only passed back. Nothing here stores the returned token, and this
     * instance keeps using the token it read at construction.
     */
    fun login(userData: UserData): MutableLiveData<Resource<UserTokenResponse>> {
        return NetworkCall<UserTokenResponse>().makeCall(apiAuth.loginUser(userData))
    }

    /**
     * This is the only request sent through the tokenless auth client.
     */
    fun facebookLogin(facebookUserData: FacebookUserData): MutableLiveData<Resource<FacebookUserTokenResponse>> {
        return NetworkCall<FacebookUserTokenResponse>().makeCall(api.facebookLogin(facebookUserData))
    }

    /**
     * Shares its response type with forgotPassword and changePassword. Any token in the response
     * is not applied to this instance.
     */
    fun resetPassword(resetPasswordData: ResetPasswordData): MutableLiveData<Resource<UserTokenMessageResponse>> {
        return NetworkCall<UserTokenMessageResponse>().makeCall(apiAuth.resetPassword(resetPasswordData))
    }

    /**
     * Sends OtpResendData to the resendOTP endpoint and expects only a message back.
     */
    fun resendCode(otpResendData: OtpResendData): MutableLiveData<Resource<UserMessageResponse>> {
        return NetworkCall<UserMessageResponse>().makeCall(apiAuth.resendOTP(otpResendData))
    }

    /**
     * Unlike verifyCode, this sends the OtpData to verifyRegister and expects a token response.
     */
    fun verifyRegistration(verify: OtpData): MutableLiveData<Resource<UserTokenResponse>> {
        return NetworkCall<UserTokenResponse>().makeCall(apiAuth.verifyRegister(verify))
    }

    /**
     * Returns a UserTokenMessageResponse, the same type as forgotPassword, for the phone number
     * check.
     */
    fun verifyPhoneNumber(verify: PhoneNumberVerify): MutableLiveData<Resource<UserTokenMessageResponse>> {
        return NetworkCall<UserTokenMessageResponse>().makeCall(apiAuth.verifyPhoneNo(verify))
    }
    /**
     * file is nullable and is passed through unchanged, so a registration can go out with no file
     * part. partMap carries the other form fields as RequestBody values keyed by field name.
     */
    fun registration(
        file: MultipartBody.Part?,
        partMap: Map<String, RequestBody>
    ): MutableLiveData<Resource<UserMessageResponse>> {
        return NetworkCall<UserMessageResponse>().makeCall(apiAuth.registration(file, partMap))
    }

    /**
     * pageNumber may be null and is forwarded as is. The second argument of the API call is always
     * null from this method.
     */
    fun getNotification(pageNumber: Int?): MutableLiveData<Resource<List<NotificationResponse>>> {
        return NetworkCall<List<NotificationResponse>>().makeCall(ecommerceAuth.getNotification(pageNumber, null))
    }

    /**
     * Only the notification id is sent; the response is a plain message.
     */
    fun decreaseNotificationCount(id: Int): MutableLiveData<Resource<MessageResponse>> {
        return NetworkCall<MessageResponse>().makeCall(ecommerceAuth.decreaseNotificationCount(id))
    }

    /**
     * The second argument is fixed at 17 here. getPointHistory and getMemberConfig pass the same
     * literal, while getMemberPointByUserID and getMemberInfo take that kind of value from their
     * caller.
     */
    fun getMyAccount(userId: Int): MutableLiveData<Resource<MyAccountResponse>> {
        return NetworkCall<MyAccountResponse>().makeCall(
            apiAuth.getMyAccount(
                    userId,
                    17
            )
        )
    }

    /**
     * Takes no arguments; the policy list comes from the authenticated shop client.
     */
    fun getPolicy(): MutableLiveData<Resource<List<Policy>>> {
        return NetworkCall<List<Policy>>().makeCall(
            ecommerceAuth.getPolicy()
        )
    }

    /**
     * Same multipart shape as registration: an optional file part plus named RequestBody fields.
     * It is sent through the authenticated auth client.
     */
    fun changeNameAndLogo(
        file: MultipartBody.Part?,
        partMap: Map<String, RequestBody>
    ): MutableLiveData<Resource<MessageResponse>> {
        return NetworkCall<MessageResponse>().makeCall(apiAuth.changeNameAndLogo(file, partMap))
    }

    /**
     * Returns a UserResponse rather than the plain message that changeAddress returns.
     */
    fun changePhoneNumber(changePhoneNumberData: ChangePhoneNumberData): MutableLiveData<Resource<UserResponse>> {
        return NetworkCall<UserResponse>().makeCall(
            apiAuth.changePhoneNo(
                changePhoneNumberData
            )
        )
    }

    fun changeAddress(changeAddressData: ChangeAddressData): MutableLiveData<Resource<MessageResponse>> {
        return NetworkCall<MessageResponse>().makeCall(
            apiAuth.changeAddress(
                changeAddressData
            )
        )
    }

    /**
     * Any token in the UserTokenMessageResponse is only passed back. This instance's clients stay
     * on the token read at construction.
     */
    fun changePassword(changePasswordData: ChangePasswordData): MutableLiveData<Resource<UserTokenMessageResponse>> {
        return NetworkCall<UserTokenMessageResponse>().makeCall(
            apiAuth.changePassword(
                    changePasswordData
            )
        )
    }

    /**
     * Fetches one product by its id through the authenticated shop client.
     */
    fun getProductDetail(productID: Int): MutableLiveData<Resource<ProductDetailResponse>> {
        return NetworkCall<ProductDetailResponse>().makeCall(
                    ecommerceAuth.getProductDetail(
                           productID
                    )
        )
    }

    /**
     * The three Int arguments are forwarded in the same order. Swapping categoryId with a page
     * value would still compile, so keep the order when editing.
     */
    fun getProductByRelatedCategory(
            categoryId: Int,
            pageNumber: Int,
            pageSize: Int
    ): MutableLiveData<Resource<List<ProductByRelatedCategory>>> {
        return NetworkCall<List<ProductByRelatedCategory>>().makeCall(
                    ecommerceAuth.getProductByRelatedCategory(
                            categoryId,pageNumber,pageSize
                    )
        )
    }


    /**
     * Returns one ProductListByRelatedTagResponse object, not a list like
     * getProductByRelatedCategory. The tagIDs list is forwarded unchanged, including when it is
     * empty.
     */
    fun getProductByRelatedTag(
            tagIDs: ArrayList<Int>,
            pageNumber: Int,
            pageSize: Int
    ):MutableLiveData<Resource<ProductListByRelatedTagResponse>>{
        return NetworkCall<ProductListByRelatedTagResponse>().makeCall(
                    ecommerceAuth.getProductByRelatedTag(tagIDs,pageNumber,pageSize)
        )
    }

    /**
     * The request object travels as the call body, and the result is typed as an ArrayList rather
     * than a List.
     */
    fun getVariantValue(
        variantValueReq: VariantValueReq
    ): MutableLiveData<Resource<ArrayList<VariantValue>>> {
        return NetworkCall<ArrayList<VariantValue>>().makeCall(ecommerceAuth.getVariantValue(variantValueReq))
    }


    /**
     * The response stays a raw Gson JsonObject, so callers read its fields by name.
     * updateDeliveryInfo, updateDeliveryDateAndTime, deleteCartItem, updateProductCart and
     * paymentAgain return the same untyped shape.
     */
    fun addToCart(
            addToCartReqData: AddToCartRequestData
    ): MutableLiveData<Resource<JsonObject>> {
        return NetworkCall<JsonObject>().makeCall(ecommerceAuth.addToCart(addToCartReqData))
    }

    /**
     * Fetches one order's detail by order id through the authenticated shop client.
     */
    fun getOrderDetail(orderID: Int): MutableLiveData<Resource<OrderDetailResponse>> {
        return NetworkCall<OrderDetailResponse>().makeCall(
            ecommerceAuth.getOrderDetail(
                    orderID
            )
        )
    }

    /**
     * Returns a raw JsonObject like the cart updates, not a typed order response.
     */
    fun paymentAgain(payAgainRequestData: PayAgainRequestData):MutableLiveData<Resource<JsonObject>>  {
        return NetworkCall<JsonObject>().makeCall(ecommerceAuth.paymentAgain(payAgainRequestData))
    }
    fun getMainCategoryList(): MutableLiveData<Resource<List<MainCategoryResponseItem>>>{
        return NetworkCall<List<MainCategoryResponseItem>>().makeCall(ecommerceAuth.getMainCategoryList())
    }
    /**
     * Both ids are Ints and are forwarded in this order. Swapping them compiles but asks for a
     * different pairing.
     */
    fun getSubAndMainCategoryItemList(mainCategoryID:Int,subCategoryID:Int):MutableLiveData<Resource<List<SubAndMainCategoryResponseItem>>>{
        return NetworkCall<List<SubAndMainCategoryResponseItem>>().makeCall(ecommerceAuth.getSubAndMainCategoryItemList(mainCategoryID,subCategoryID))
    }
    /**
     * pageNumber and pageSize go through unchanged, and the popular and new-item lists below
     * follow the same paging shape.
     */
    fun getPromotionItemList(pageNumber: Int,pageSize:Int):MutableLiveData<Resource<List<PromotionItems>>>  {
        return NetworkCall<List<PromotionItems>>().makeCall(ecommerceAuth.getPromotionItemList(pageNumber,pageSize))
    }

    fun getPopularItemList(pageNumber: Int,pageSize:Int):MutableLiveData<Resource<List<PopularItems>>> {
        return NetworkCall<List<PopularItems>>().makeCall(ecommerceAuth.getPopularItemList(pageNumber,pageSize))
    }

    fun getNewItemList(pageNumber: Int,pageSize:Int):MutableLiveData<Resource<List<NewItems>>>  {
        return NetworkCall<List<NewItems>>().makeCall(ecommerceAuth.getNewItemList(pageNumber,pageSize))
    }

    /**
     * Wraps getEachCategoryDataList. Unlike the list methods around it, it returns one
     * EachCategoryData object.
     */
    fun getEachCategoryData(productCategoryId: Int,pageNumber: Int,pageSize: Int):MutableLiveData<Resource<EachCategoryData>> {
        return NetworkCall<EachCategoryData>().makeCall(ecommerceAuth.getEachCategoryDataList(productCategoryId,pageNumber,pageSize))
    }

    fun getRequireCategoryListLanding(pageNumber: Int,pageSize:Int):MutableLiveData<Resource<AllCategory>>  {
        return NetworkCall<AllCategory>().makeCall(ecommerceAuth.getRequireCategoryListLanding(pageNumber,pageSize))
    }

    /**
     * Calls the two-argument getRewardProduct and gets RewardItem values. getRewardProduct further
     * down calls the one-argument form with a nullable page and gets RewardProductResponse values
     * instead.
     */
    fun getRewardList(pageNumber: Int,pageSize: Int): MutableLiveData<Resource<List<RewardItem>>> {
        return NetworkCall<List<RewardItem>>().makeCall(ecommerceAuth.getRewardProduct(pageNumber,pageSize))
    }

    /**
     * bannerType is forwarded as is; this class does not check its range.
     */
    fun getBannerList(bannerType: Int):MutableLiveData<Resource<List<BannerItem>>> {
        return NetworkCall<List<BannerItem>>().makeCall(ecommerceAuth.getBannerList(bannerType))
    }

    /**
     * Returns a single BannerItem for one id, unlike getBannerList.
     */
    fun getBannerById(id: Int): MutableLiveData<Resource<BannerItem>> {
        return NetworkCall<BannerItem>().makeCall(ecommerceAuth.getBannerById(id))
    }

    fun getBannerLink():MutableLiveData<Resource<List<BannerLinkItem>>>  {
        return NetworkCall<List<BannerLinkItem>>().makeCall(ecommerceAuth.getBannerLink())
    }

    /**
     * Takes no arguments; the cart comes from the authenticated shop client.
     */
    fun getCartDetail():MutableLiveData<Resource<CartResponseData>> {
        return NetworkCall<CartResponseData>().makeCall(ecommerceAuth.getCartDetail())
    }

    fun getCity():MutableLiveData<Resource<CityListResponse>>{
        return NetworkCall<CityListResponse>().makeCall(ecommerceAuth.getCity())
    }

    /**
     * Takes a city id, such as one from the list getCity returns, and forwards it unchanged.
     */
    fun getTown(cityID: Int):MutableLiveData<Resource<TownData>>{
        return NetworkCall<TownData>().makeCall(ecommerceAuth.getTown(cityID))
    }

    fun updateDeliveryInfo(updateDeliveryInfoReq: UpdateDeliveryInfoReq): MutableLiveData<Resource<JsonObject>> {
        return NetworkCall<JsonObject>().makeCall(ecommerceAuth.updateDeliveryInfo(updateDeliveryInfoReq))
    }

    /**
     * The two day bounds are forwarded as given; this class does not check that the first is less
     * than or equal to the second.
     */
    fun getDeliverySlot(fromEstDeliveryDay: Int, toEstDeliveryDay:Int): MutableLiveData<Resource<DeliverySlotResponseData>> {
        return NetworkCall<DeliverySlotResponseData>().makeCall(ecommerceAuth.getDeliverySlot(fromEstDeliveryDay,toEstDeliveryDay))
    }

    fun updateDeliveryDateAndTime(updateDeliveryDateTimeReq: UpdateDeliveryDateTimeReq): MutableLiveData<Resource<JsonObject>> {
        return NetworkCall<JsonObject>().makeCall(ecommerceAuth.updateDeliveryDateAndTime(updateDeliveryDateTimeReq))
    }

    fun deleteCartItem(req: RemoveFromCartReq): MutableLiveData<Resource<JsonObject>> {
        return NetworkCall<JsonObject>().makeCall(ecommerceAuth.deleteCartItem(req))
    }

    fun updateProductCart(updateProductCartReq: UpdateProductCartReq): MutableLiveData<Resource<JsonObject>> {
        return NetworkCall<JsonObject>().makeCall(ecommerceAuth.updateProductCart(updateProductCartReq))
    }

   /**
    * createOrder and its two payment-service variants below all take the same OrderReq. They
    * differ only in endpoint and response type.
    */
   fun createOrder(orderReq: OrderReq):MutableLiveData<Resource<PostOrderResponse>>{
       return NetworkCall<PostOrderResponse>().makeCall(ecommerceAuth.createOrder(orderReq))
   }


    /**
     * Returns the same PostOrderResponse as createOrder. checkKPayStatus checks that payment by
     * transaction id.
     */
    fun createOrderByKBZPay(orderReq: OrderReq):MutableLiveData<Resource<PostOrderResponse>>{
        return NetworkCall<PostOrderResponse>().makeCall(ecommerceAuth.createOrderByKBZPay(orderReq))
    }

    /**
     * This is the only order-creation variant that returns a WavePayResponse. checkWavePayStatus
     * checks that payment.
     */
    fun createOrderByWavePay(orderReq: OrderReq):MutableLiveData<Resource<WavePayResponse>>{
        return NetworkCall<WavePayResponse>().makeCall(ecommerceAuth.createOrderByWavePay(orderReq))
    }

    /**
     * The transaction id is forwarded as a plain String and is not checked here.
     */
    fun checkKPayStatus(transactionId:String):MutableLiveData<Resource<CheckKBZPayResponse>>{
        return NetworkCall<CheckKBZPayResponse>().makeCall(ecommerceAuth.checkKBZPayStatus(transactionId))
    }

    /**
     * The result is typed as CheckKBZPayResponse, the same class checkKPayStatus uses, so both
     * status checks are parsed into one shape.
     */
    fun checkWavePayStatus(wavePayStatusReq: CheckWavePayStatusReq):MutableLiveData<Resource<CheckKBZPayResponse>>{
        return NetworkCall<CheckKBZPayResponse>().makeCall(ecommerceAuth.checkWavePayStatus(wavePayStatusReq))
    }


    /**
     * Redeem orders use RedeemOrderReq instead of OrderReq but return the same PostOrderResponse.
     */
    fun redeemOrder(redeemOrderReq: RedeemOrderReq):MutableLiveData<Resource<PostOrderResponse>>{
        return NetworkCall<PostOrderResponse>().makeCall(ecommerceAuth.redeemOrder(redeemOrderReq))
    }
    /**
     * The same RedeemOrderReq goes to the KBZPay redeem endpoint and gets the same response type
     * as redeemOrder.
     */
    fun redeemOrderByKBZPay(redeemOrderReq: RedeemOrderReq):MutableLiveData<Resource<PostOrderResponse>>{
        return NetworkCall<PostOrderResponse>().makeCall(ecommerceAuth.redeemOrderByKBZPay(redeemOrderReq))
    }

    /**
     * All eight filters are forwarded in order with no defaults added, so the endpoint decides
     * what an empty string or a zero id means. Several arguments are Ints, and a swap compiles
     * without error.
     */
    fun getOrderHistoryList(userId: Int,
                            voucherNo:String,
                            paymentStatusId:Int,
                            orderStatusId:Int,
                            orderDate:String,
                            paymentDate:String,
                            pageNumber: Int,
                            pageSize:Int):MutableLiveData<Resource<List<OrderHistoryItem>>>{
        return NetworkCall<List<OrderHistoryItem>>().makeCall(ecommerceAuth.getOrderHistoryList(userId,voucherNo,paymentStatusId,orderStatusId,orderDate,paymentDate,pageNumber,pageSize))
    }
    /**
     * Returns a plain String array of voucher numbers matching searchText, paged like the other
     * lists.
     */
    fun getAutoSuggestVoucherNo(userId: Int,
                                searchText: String,
                                pageNumber: Int,
                                pageSize: Int):MutableLiveData<Resource<Array<String>>> {
        return NetworkCall<Array<String>>().makeCall(ecommerceAuth.getAutoSuggestVoucherNumber(userId,searchText,pageNumber,pageSize))
    }

    /**
     * All ten arguments are forwarded in this exact order. productCategoryId, brandId, choose,
     * pageNumber and pageSize are all Int, so a misordered edit still compiles.
     */
    fun getSearchItem(searchType:Int,
                      productName:String,
                      fromPrice:Double,
                      toPrice:Double,
                      productCategoryId:Int,
                      tagIds: ArrayList<Int>,
                      brandId:Int,
                      choose:Int,
                      pageNumber: Int,
                      pageSize:Int):MutableLiveData<Resource<SearchItem>>{
        return NetworkCall<SearchItem>().makeCall(ecommerceAuth.getSearchItem(searchType,productName,fromPrice,toPrice,productCategoryId,tagIds,brandId,choose,pageNumber,pageSize))
    }
    /**
     * Takes no arguments and returns the tag list from the authenticated shop client.
     */
    fun getSearchTag():MutableLiveData<Resource<List<TagData>>>{
        return NetworkCall<List<TagData>>().makeCall(ecommerceAuth.getSearchTag())
    }

    /**
     * Wraps getAutoSuggestText and returns an array, not a list, of product suggestions.
     */
    fun getAutoSuggest(searchText: String,
                   pageNumber: Int,
                   pageSize: Int):MutableLiveData<Resource<Array<ProductSuggestionResponse>>> {
        return NetworkCall<Array<ProductSuggestionResponse>>().makeCall(ecommerceAuth.getAutoSuggestText(searchText,pageNumber,pageSize))
    }

    /**
     * Fetches one category by id and returns a single CategoryData.
     */
    fun getMainCategoryById(productCategoryId:Int):MutableLiveData<Resource<CategoryData>> {
        return NetworkCall<CategoryData>().makeCall(ecommerceAuth.getMainCategoryById(productCategoryId))
    }
    fun getBanks():MutableLiveData<Resource<List<BankResponse>>>{
        return NetworkCall<List<BankResponse>>().makeCall(ecommerceAuth.getBanks())
    }

    /**
     * The OrderCancelReq is sent as is, and only a message comes back.
     */
    fun cancelOrder(orderCancel:OrderCancelReq):MutableLiveData<Resource<MessageResponse>>{
        return NetworkCall<MessageResponse>().makeCall(ecommerceAuth.cancelOrder(orderCancel))
    }

    /**
     * appConfig comes from the caller here, unlike getPointHistory and getMemberConfig, which fix
     * it at 17.
     */
    fun getMemberPointByUserID(userID: Int,appConfig:Int): MutableLiveData<Resource<MPResponse>> {
        return NetworkCall<MPResponse>().makeCall(mpAuth.getMemberPointByUserId(userID,appConfig))
    }
    /**
     * pageNumber may be null and goes to the one-argument getRewardProduct overload. Compare
     * getRewardList above.
     */
    fun getRewardProduct(pageNumber:Int?): MutableLiveData<Resource<List<RewardProductResponse>>> {
        return NetworkCall<List<RewardProductResponse>>().makeCall(ecommerceAuth.getRewardProduct(pageNumber))
    }

    /**
     * The page values are forwarded, and 17 is always appended as the fourth argument.
     */
    fun getPointHistory(userID: Int,pageNumber: Int,pageSize: Int):MutableLiveData<Resource<List<PointHistory>>>{
        return NetworkCall<List<PointHistory>>().makeCall(mpAuth.getPointHistory(userID,pageNumber,pageSize,17))
    }

    /**
     * The only argument sent is the fixed 17.
     */
    fun getMemberConfig():MutableLiveData<Resource<List<MemberLevel>>>{
        return NetworkCall<List<MemberLevel>>().makeCall(mpAuth.getMemberConfig(17))
    }

    /**
     * Fetches reward product detail by product id through the authenticated shop client.
     */
    fun getRewardProductDetail(productID: Int): MutableLiveData<Resource<RewardPDResponse>>{
        return NetworkCall<RewardPDResponse>().makeCall(ecommerceAuth.getRewardProductDetail(productID))
    }


    /**
     * Only the order id is sent, and the result is a plain message.
     */
    fun postOrder(orderID: Int): MutableLiveData<Resource<MessageResponse>>{
        return NetworkCall<MessageResponse>().makeCall(ecommerceAuth.postOrder(orderID))
    }
    /**
     * Wraps getBrand and returns an ArrayList rather than a List.
     */
    fun getBrands(): MutableLiveData<Resource<ArrayList<Brand>>>{
        return NetworkCall<ArrayList<Brand>>().makeCall(ecommerceAuth.getBrand())
    }

    /**
     * Takes no arguments and returns one PriceRangeResponse.
     */
    fun getMinMaxProductPrice(): MutableLiveData<Resource<PriceRangeResponse>> {
        return NetworkCall<PriceRangeResponse>().makeCall(ecommerceAuth.getMinMaxProductPrice())
    }

    /**
     * brandID, pageNumber and pageSize are all Ints and are forwarded in this order.
     */
    fun getProductListByBrand(brandID: Int,pageNumber: Int,pageSize: Int) : MutableLiveData<Resource<ProductListByBrand>> {
        return NetworkCall<ProductListByBrand>().makeCall(ecommerceAuth.getProductListByBrand(brandID,pageNumber,pageSize))
    }

    /**
     * getVoucher and getPOSVoucher take the same order id but call different endpoints with
     * different response types.
     */
    fun getVoucher(orderID: Int): MutableLiveData<Resource<VoucherResponse>> {
        return NetworkCall<VoucherResponse>().makeCall(ecommerceAuth.getVoucher(orderID))
    }

    fun getPOSVoucher(orderID: Int): MutableLiveData<Resource<POSVoucher>> {
        return NetworkCall<POSVoucher>().makeCall(ecommerceAuth.getPOSVoucher(orderID))
    }


    /**
     * The payment service id is forwarded unchanged, and one detail object comes back.
     */
    fun getPaymentServiceDetail(paymentServiceId: Int): MutableLiveData<Resource<PaymentServiceDetail>> {
        return NetworkCall<PaymentServiceDetail>().makeCall(ecommerceAuth.getPaymentServiceDetail(paymentServiceId))
    }

    /**
     * Both ids are Ints and are forwarded in this order, product first, then SKU.
     */
    fun getRewardCartDetail(productID: Int, skuID: Int): MutableLiveData<Resource<RewardCartDetail>> {
        return NetworkCall<RewardCartDetail>().makeCall(ecommerceAuth.getRewardCartDetail(productID,skuID))
    }


    /**
     * appConfigID comes from the caller, as in getMemberPointByUserID.
     */
    fun getMemberInfo(userID: Int, appConfigID:Int): MutableLiveData<Resource<MemberInfo>> {
        return NetworkCall<MemberInfo>().makeCall(mpAuth.getMemberInfo(userID,appConfigID))
    }
    /**
     * Takes no arguments; the wish list comes from the authenticated shop client.
     */
    fun getWishList(): MutableLiveData<Resource<List<WishListItemResponse>>> {
        return NetworkCall<List<WishListItemResponse>>().makeCall(ecommerceAuth.getWishList())
    }

    /**
     * The same endpoint receives both values of isFav, so one method covers setting the flag
     * either way.
     */
    fun updateWishList(productID: Int, isFav: Boolean): MutableLiveData<Resource<MessageResponse>> {
        return NetworkCall<MessageResponse>().makeCall(ecommerceAuth.updateWishList(productID,isFav))
    }


}
