/*
 * Declares Retrofit endpoints for login, registration, password and OTP flows, and profile
 * changes, plus one paged course list. Each method returns an unexecuted Call that the caller runs
 * with execute() or enqueue(). Paths are relative, so they resolve against the base URL of the
 * Retrofit instance that creates this interface. Most calls send a JSON body, two send multipart
 * form data and two use query parameters; response types differ by endpoint, so callers must
 * expect a token response from some and only a message from others.
 */
package com.jalroza.unyilaysilverbuyer.network

import com.jalroza.unyilaysilverbuyer.model.Course
import com.jalroza.unyilaysilverbuyer.model.FacebookUserData
import com.jalroza.unyilaysilverbuyer.model.ForgotPasswordData
import com.jalroza.unyilaysilverbuyer.model.UserData
import com.jalroza.unyilaysilverbuyer.model.request.OtpResendData
import com.jalroza.unyilaysilverbuyer.model.request.PhoneNumberVerify
import com.jalroza.unyilaysilverbuyer.model.response.ChangeAddressData
import com.jalroza.unyilaysilverbuyer.model.response.ChangePasswordData
import com.jalroza.unyilaysilverbuyer.model.response.ChangePhoneNumberData
import com.jalroza.unyilaysilverbuyer.model.response.FacebookUserTokenResponse
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.MyAccountResponse
import com.jalroza.unyilaysilverbuyer.model.response.OtpData
import com.jalroza.unyilaysilverbuyer.model.response.ResetPasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserMessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenResponse

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface AuthApi {

    @POST("Auth/login")
    fun loginUser(
        @Body loginData: UserData
    ): Call<UserTokenResponse>

    @POST("Auth/facebookLogin")
    fun facebookLogin(
        @Body facebookUserData: FacebookUserData
    ): Call<FacebookUserTokenResponse>

    /**
     * Both values go into the query string under the exact names Id and ApplicationConfigId, so
     * those names must match the server's spelling.
     */
    @GET("Auth/myaccount")
    fun getMyAccount(
        @Query("Id") userId: Int,
        @Query("ApplicationConfigId") applicationConfigId: Int
    ): Call<MyAccountResponse>

    @Multipart
    @POST("Auth/registration")
    fun registration(
        @Part files: MultipartBody.Part?,
        @PartMap data: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<UserMessageResponse>

    @POST("Auth/forgotpassword")
    fun forgotPassword(
        @Body forgetPasswordData: ForgotPasswordData
    ): Call<UserTokenMessageResponse>

    @POST("Auth/passwordreset")
    fun resetPassword(
        @Body resetPasswordData: ResetPasswordData
    ): Call<UserTokenMessageResponse>

    /**
     * Returns only a message, while verifyRegister below takes the same OtpData body and returns a
     * token response.
     */
    @POST("Auth/verifycode")
    fun verifyOTP(
        @Body otpData: OtpData
    ): Call<UserMessageResponse>

    @POST("Auth/verifyregister")
    fun verifyRegister(
        @Body otpData: OtpData
    ): Call<UserTokenResponse>

    @POST("Auth/resendcode")
    fun resendOTP(
        @Body otpResendData: OtpResendData
    ): Call<UserMessageResponse>

    @POST("Auth/changepassword")
    fun changePassword(
        @Body changePasswordData: ChangePasswordData
    ): Call<UserTokenMessageResponse>

    /**
     * Built the same way as registration: the logo file part may be null and be left out, while
     * the name and other fields travel as map entries.
     */
    @Multipart
    @POST("Auth/changenameandlogo")
    fun changeNameAndLogo(
        @Part files: MultipartBody.Part?,
        @PartMap data: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<MessageResponse>

    @POST("Auth/addandchangeuseraddress")
    fun changeAddress(
        @Body changeAddressData: ChangeAddressData
    ): Call<MessageResponse>

    @POST("Auth/changephonenumber")
    fun changePhoneNo(
        @Body changePhoneNumberData: ChangePhoneNumberData
    ): Call<UserResponse>

    @POST("Auth/verifychangedphonenumber")
    fun verifyPhoneNo(
        @Body phoneNumberVerify: PhoneNumberVerify
    ): Call<UserTokenMessageResponse>

    /**
     * The defaults apply only to Kotlin callers, giving PageNumber=0 and PageSize=10. Passing null
     * for either makes Retrofit leave that parameter out of the URL.
     */
    @GET("course")
    fun getCourse(
        @Query("PageNumber")  pageNumber : Int? = 0,
        @Query("PageSize") pageSize : Int? = 10
    ): Call<ArrayList<Course>>
}
