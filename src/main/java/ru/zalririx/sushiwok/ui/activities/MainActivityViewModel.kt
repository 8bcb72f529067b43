/*
 * Main activity's view model. It exposes notification state and the selected city as StateFlows,
 * and launches config, static-page, city and clearing work in viewModelScope. getConfigInfo and
 * clearDb register their coroutine jobs in syncQueue. syncDataModel waits for every registered job
 * before restarting the synchronizer service, so those calls should come before it.
 */
package ru.zalririx.sushiwok.ui.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import ru.zalririx.sushiwok.application.synchronization.ApplicationSynchronizerService
import ru.zalririx.sushiwok.domain.city.CountryAndCity
import ru.zalririx.sushiwok.domain.city.interactors.GetSelectedCountryAndCityFlowInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SyncCityInfoInteractor
import ru.zalririx.sushiwok.domain.launch.GetConfigInfoInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.CheckOfferIfExistsInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.ClearOfferListInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.domain.staticpage.interactors.SyncStaticPagesInteractor
import ru.zalririx.sushiwok.domain.user.interactors.ResetUserDataInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.CheckIsUserNotificationsEmptyInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.ClearUserNotificationsInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.GetNotViewedUserNotificationsCountFlowInteractor
import ru.zalririx.sushiwok.model.City

class MainActivityViewModel(
    private val getConfigInfoInteractor: GetConfigInfoInteractor,
    private val syncStaticPagesInteractor: SyncStaticPagesInteractor,
    private val applicationSynchronizerService: ApplicationSynchronizerService,
    getSelectedCountryAndCityFlowInteractor: GetSelectedCountryAndCityFlowInteractor,
    private val syncCityInfoInteractor: SyncCityInfoInteractor,
    getNotViewedUserNotificationsCountFlowInteractor: GetNotViewedUserNotificationsCountFlowInteractor,
    checkIsUserNotificationsEmptyInteractor: CheckIsUserNotificationsEmptyInteractor,
    private val clearUserNotificationsInteractor: ClearUserNotificationsInteractor,
    private val checkOfferIfExistsInteractor: CheckOfferIfExistsInteractor,
    private val clearOfferListInteractor: ClearOfferListInteractor,
    private val resetUserDataInteractor: ResetUserDataInteractor
) : ViewModel() {
    // Jobs that must finish before the synchronizer service is restarted
    private var syncQueue = mutableListOf<Job?>()
    /**
     * Collected eagerly so its value is current whenever notificationsInfoFlow starts. Until the
     * first emission it reads false, which makes notifications count as existing.
     */
    private val userNotificationsIsEmptyFlow = checkIsUserNotificationsEmptyInteractor.getFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )
    private val notViewed = getNotViewedUserNotificationsCountFlowInteractor.getFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0
        )
    /**
     * Built from both eager flows, so with isEmpty = false and count = 3 it yields
     * NotificationInfo(3, true). The combine stops 5 seconds after the last subscriber leaves and
     * resumes from the inputs' current values. The initial value is NotificationInfo(0, false).
     */
    val notificationsInfoFlow = combine(
        userNotificationsIsEmptyFlow,
        notViewed
    ) { isEmpty, count ->
        NotificationInfo(count, !isEmpty)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        NotificationInfo.empty()
    )

    /**
     * Read by value alone (getCurrentCity, getSelectedCountryAndCity), so it is kept current from
     * the start; null until the first city arrives.
     */
    val currentCityFlow = getSelectedCountryAndCityFlowInteractor.getFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Null when no country and city pair has been emitted yet.
     */
    fun getCurrentCity(): City? {
        return currentCityFlow.value?.city
    }

    fun getSelectedCountryAndCity(): CountryAndCity? {
        return currentCityFlow.value
    }

    fun getConfigInfo() {
        viewModelScope.launch {
            // coroutineContext.job is this launched coroutine's own job. It is queued before the
            // fetch suspends, so a later syncDataModel waits for the fetch to end.
            syncQueue.add(coroutineContext.job)
            getConfigInfoInteractor.getConfigInfo()
        }
    }

    fun updateStaticPages() {
        viewModelScope.launch {
            // The same pages as the launch syncs: a sync of no pages would store none.
            syncStaticPagesInteractor.sync("terms", "rules")
        }
    }

    /**
     * Both clears run concurrently as children of this block, and awaitAll returns when both are
     * done. If one fails, the failure propagates and its sibling is cancelled.
     */
    private suspend fun clearData() = withContext(viewModelScope.coroutineContext) {
        listOf(
            async { clearOfferListInteractor.clear() },
            async { clearUserNotificationsInteractor.clearUserNotifications() }
        ).awaitAll()
    }

    /**
     * Delegates to the synchronizer service and does not suspend.
     */
    fun isUpToDate(): Boolean {
        return applicationSynchronizerService.isUpToDate()
    }

    fun syncCityInfo() {
        viewModelScope.launch {
            syncCityInfoInteractor.syncCityInfo()
        }
    }

    fun clearDb() {
        viewModelScope.launch {
            // Queued first so that syncDataModel cannot restart the service while the clear or
            // reset is still running.
            syncQueue.add(coroutineContext.job)
            clearData()
            // Runs only after clearData has finished both clears, so sync data is reset once the
            // local offers and notifications are gone.
            resetDataModel()
        }
    }

    fun clearUserData() {
        viewModelScope.launch {
            resetUserDataInteractor.resetUserData()
        }
    }

    private suspend fun resetDataModel() = withContext(viewModelScope.coroutineContext) {
        applicationSynchronizerService.resetSyncData()
    }

    fun syncDataModel() {
        // Restarts the synchronizer only after every job registered by getConfigInfo or clearDb
        // has finished. Joined jobs are removed after the joins, and jobs registered meanwhile are
        // awaited as well.
        viewModelScope.launch {
            // A snapshot is used so the loop never iterates syncQueue itself while new jobs are
            // added. For example, with queue [A, B] and C added during the joins, A and B are
            // removed, the next round is [C], and the restart follows once the queue is empty.
            var jobs = syncQueue.toList()
            while (jobs.isNotEmpty()) {
                // Null entries are skipped by the safe call. join returns immediately for jobs
                // that are already complete.
                jobs.forEach { it?.join() }
                syncQueue.removeAll(jobs)
                jobs = syncQueue.toList()
            }
            applicationSynchronizerService.restartService()
        }
    }

    /**
     * Suspends in the caller's coroutine instead of launching in viewModelScope, so the caller
     * receives the result directly.
     */
    suspend fun checkIfOfferExists(fetchOption: OfferDetailsFetchOption): Boolean {
        return checkOfferIfExistsInteractor.check(fetchOption)
    }

    data class NotificationInfo(val notViewedNotificationsCount: Int, val userNotificationsExists: Boolean) {
        companion object {
            /**
             * Same value that notificationsInfoFlow holds before its first combined emission.
             */
            fun empty(): NotificationInfo {
                return NotificationInfo(0, false)
            }
        }
    }
}
