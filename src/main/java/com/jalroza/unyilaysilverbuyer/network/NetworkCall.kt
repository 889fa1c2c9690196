package com.jalroza.unyilaysilverbuyer.network

import android.os.Looper

import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs one Retrofit call and reports it as LOADING, then SUCCESS with the body or ERROR with a
 * message. LOADING is set at once when called on the main thread (an observer added right after
 * sees it); the answers arrive on OkHttp's threads, so they are posted to the main thread.
 */
class NetworkCall<T> {

    fun makeCall(call: Call<T>): MutableLiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.value = Resource.loading(null)
        } else {
            result.postValue(Resource.loading(null))
        }
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // SUCCESS needs both a 2xx code and a non-null body.
                if (response.isSuccessful && body != null) {
                    result.postValue(Resource.success(body))
                } else if (response.isSuccessful) {
                    // A 2xx without a body carries nothing the screens could show.
                    result.postValue(Resource.error("Empty response (HTTP ${response.code()})"))
                } else {
                    // A non-2xx answer is turned into a message from the error response.
                    result.postValue(Resource.error(ErrorHandler.apiError(response)))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A Throwable's message can be null, so toString stands in for it.
                result.postValue(Resource.error(ErrorHandler.networkError(t.message ?: t.toString())))
            }
        })
        // This returns at once, before any answer. Each call gets its own LiveData, so observers
        // of an earlier call never see this one.
        return result
    }
}
