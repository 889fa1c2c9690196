/*
 * Fetches one page of notifications at a time and asks the repository to lower the notification
 * count for a given ID. It keeps no state.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jalroza.unyilaysilverbuyer.data.BaseRepository

class NotificationViewModel(application: Application):AndroidViewModel(application) {
    private val repository = BaseRepository(application)
    fun getNotifications(pageNumber: Int) = repository.getNotification(pageNumber)
    fun decreaseNotificationCount(id: Int) = repository.decreaseNotificationCount(id)
}
