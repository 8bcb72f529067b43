/*
 * Exposes the notification list as a StateFlow and sends "viewed" marks to the interactor in
 * batches. markAsViewed opens the notification's deep link and adds unviewed ids to a shared
 * in-memory buffer. The buffer is flushed when it holds ten ids, by a ticker every three seconds
 * after a two-second delay, and once more when the ViewModel is cleared. Each flush copies and
 * clears the buffer before the suspend call, so ids added during the call wait for the next flush.
 */
package ru.zalririx.sushiwok.ui.profile.notifications.model

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import ru.zalririx.sushiwok.domain.usernotifications.interactors.GetUserNotificationsFlowInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.MarkUserNotificationViewedInteractor
import ru.zalririx.sushiwok.ui.activities.ContextUtils
import ru.zalririx.sushiwok.util.tickerFlow

class UserNotificationsViewModel(
    getUserNotificationsFlowInteractor: GetUserNotificationsFlowInteractor,
    private val markUserNotificationViewedInteractor: MarkUserNotificationViewedInteractor,
) : ViewModel() {
    private val viewedBuffer: MutableSet<Long> = mutableSetOf()

    val notifications: StateFlow<List<UserNotificationDomain>> =
        getUserNotificationsFlowInteractor.getUserNotificationsFlow().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    init {
        tickerFlow(
            period = VIEWED_BUFFER_FLUSH_INTERVAL_MS.toDuration(DurationUnit.MILLISECONDS),
            initialDelay = INITIAL_TICKER_DELAY_MS.toDuration(DurationUnit.MILLISECONDS),
        ).onEach {
            processViewedBuffer()
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Flushes the remaining buffer outside of the already cancelled viewModelScope
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch {
            processViewedBuffer()
        }
    }

    fun markAsViewed(notificationId: Long, context: Context?) {
        viewModelScope.launch {
            // Searches only the list currently held, which starts empty, so a call made before the
            // first emission, or with an unknown id, does nothing.
            val notification = this@UserNotificationsViewModel.notifications.value.find {
                it.id == notificationId
            } ?: return@launch

            // The deep link opens even for a notification that is already viewed, and a null
            // context only skips navigation while the viewed mark still proceeds.
            notification.deeplink?.let { deeplink ->
                context?.let { ContextUtils.deeplinkIntent(it, deeplink) }
            }

            if (notification.isViewed) return@launch

            // Because this is a set, repeated taps on the same notification count only once toward
            // the batch size.
            viewedBuffer.add(notification.id)
            if (viewedBuffer.size >= VIEWED_BUFFER_SIZE) {
                processViewedBuffer()
            }
        }
    }

    private suspend fun processViewedBuffer() {
        if (viewedBuffer.isNotEmpty()) {
            val viewedBufferDiff = viewedBuffer.toSet()
            viewedBuffer.clear()
            markUserNotificationViewedInteractor.markViewed(viewedBufferDiff)
        }
    }

    companion object {
        // 3 seconds
        private const val VIEWED_BUFFER_FLUSH_INTERVAL_MS = 3000

        // 2 seconds
        private const val INITIAL_TICKER_DELAY_MS = 2000

        private const val VIEWED_BUFFER_SIZE = 10
    }
}
