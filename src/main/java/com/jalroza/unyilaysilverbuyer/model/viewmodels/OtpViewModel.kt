/*
 * Forwards OTP verification, code resend, registration verification and phone-number verification
 * to the repository. It also holds a login flag that nothing here sets.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.request.OtpResendData
import com.jalroza.unyilaysilverbuyer.model.request.PhoneNumberVerify
import com.jalroza.unyilaysilverbuyer.model.response.OtpData

class OtpViewModel(application: Application):AndroidViewModel(application) {

    fun verifyCode(verify: OtpData) = repository.verifyCode(verify)
    fun resendCode(resendData: OtpResendData) = repository.resendCode(resendData)
    fun verifyRegistration(verify: OtpData) = repository.verifyRegistration(verify)
    fun verifyPhoneNumber(verify: PhoneNumberVerify) = repository.verifyPhoneNumber(verify)
    /**
     * Declared after the functions that use it. This works because they read it only when called,
     * after construction has finished.
     */
    private val repository = BaseRepository(application)
    var isfbLogin : Boolean = false
}
