/*
 * Exposes stored notifications to the UI as LiveData and runs deletion and selection on the given
 * main scope. Selecting a notification marks it seen in the repository if needed, then publishes
 * it as the selection.
 */
package com.opera.cryptobrowser.notifications.uiModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.opera.cryptobrowser.notifications.models.NotificationRepository
import com.opera.cryptobrowser.notifications.models.SimpleNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val repository: NotificationRepository,
    private val mainScope: CoroutineScope,
) : ViewModel() {

    /**
     * asLiveData collects the repository stream only while this LiveData has active observers.
     */
    val notifications: LiveData<List<SimpleNotification>> = repository.observeNotifications()
        .asLiveData()

    private val selectedNotification = MutableLiveData<SimpleNotification>()

    fun getSelectedNotification(): LiveData<SimpleNotification> = selectedNotification

    fun removeNotifications(): Job = mainScope.launch { repository.deleteAll() }

    fun selectNotification(it: SimpleNotification): Job = mainScope.launch {
        // The repository write happens only for unseen notifications, so reselecting a seen one
        // skips it.
        if (!it.metaData.seen) {
            val metaData = it.metaData.copy(seen = true)
            repository.updateMetaData(it.id, metaData)
        }
        // Assigning value directly requires the main thread, so this relies on mainScope
        // dispatching there.
        selectedNotification.value = it
    }
}
