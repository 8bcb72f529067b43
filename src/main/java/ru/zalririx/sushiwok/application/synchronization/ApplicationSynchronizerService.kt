/*
 * Keeps locally cached data fresh by re-syncing each data model entity on a ten-minute timer
 * whenever its stored last-sync date is too old. Each timer tick launches a coroutine that walks
 * the entities in a fixed order, syncs each entity's dependencies before the entity itself, and
 * runs the matching interactor only when the entity counts as outdated. Results are written back
 * to DataModelSynchronizationStorage, whose date flow feeds isUpToDateFlow, so the combined
 * freshness state updates as each sync completes. syncInProgress, guarded by mLock, skips a tick
 * while a cycle is still running, and any exception that escapes a cycle resets all dates and
 * restarts the timer.
 */
package ru.zalririx.sushiwok.application.synchronization

import android.content.Context
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.domain.country.interactors.SyncCountryCityInteractor
import ru.zalririx.sushiwok.domain.menu.interactors.SyncMenuListInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.SyncOfferListInteractor
import ru.zalririx.sushiwok.domain.product.interactors.SyncProductListInteractor
import ru.zalririx.sushiwok.domain.store.interactors.SyncStoreListInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.SyncUserNotificationsInteractor
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.util.Logger

class ApplicationSynchronizerService(
	applicationContext: Context,
	private val appInfoProvider: DIAppInfoProvider,
	private val syncCountryCityInteractor: SyncCountryCityInteractor,
	private val syncUserNotificationsInteractor: SyncUserNotificationsInteractor,
	private val syncProductListInteractor: SyncProductListInteractor,
	private val syncMenuListInteractor: SyncMenuListInteractor,
	private val syncOfferListInteractor: SyncOfferListInteractor,
	private val syncStoreListInteractor: SyncStoreListInteractor,
	coroutineContext: CoroutineContext
) {

	companion object {
		private const val TAG = ">>SYNCHRONIZER<<"
		/**
		 * 10 * 60 * 1000 = 600000 ms, or ten minutes between the starts of successive timer ticks.
		 */
		private const val APPLICATION_DATA_MODEL_CHECK_INTERVAL_MS: Long = 10 * 60 * 1000

	}

	/**
	 * Blocks the caller, but a StateFlow always holds a value, so first() returns the current one
	 * at once; it is false until the mapping has produced its first result.
	 */
	fun isUpToDate(): Boolean = runBlocking { isUpToDateFlow.first() }

	@Volatile
	var syncInProgress: Boolean = false

	/**
	 * Replaced by startService and cleared by stopService; a cancelled Timer cannot be
	 * rescheduled, so each start creates a new one.
	 */
	private var timer: Timer? = null

	/* Обработчик исключений синхронизации */
	private val syncExceptionHandler = CoroutineExceptionHandler { _, exception ->
		handleFailureSync(exception)
	}

	/**
	 * Uses its own Job, so cancelChildren on coroutineScope in stop or restart does not stop
	 * isUpToDateFlow from collecting.
	 */
	private val flowScope = CoroutineScope(Job())
	/**
	 * The handler receives exceptions that escape coroutines launched here, so a crashed cycle
	 * leads to a reset and restart.
	 */
	private val coroutineScope = CoroutineScope(coroutineContext + syncExceptionHandler)
	private val dataModelSynchronizationStorage = DataModelSynchronizationStorage(applicationContext)

	/**
	 * The lock that guards reads and writes of syncInProgress across timer threads and coroutines.
	 */
	val mLock = Any()

	/* Состояние данных в flow */
	private val isUpToDateFlow: StateFlow<Boolean> = dataModelSynchronizationStorage.syncDateFlow
		.map { syncDates ->
			isUpToDate(DataModelEntity.City, syncDates.citySyncDate)
			&& isUpToDate(DataModelEntity.Menu, syncDates.menuSyncDate)
			&& isUpToDate(DataModelEntity.Product, syncDates.productSyncDate)
			&& isUpToDate(DataModelEntity.Store, syncDates.storeSyncDate)
			&& isUpToDate(DataModelEntity.Offer, syncDates.offerSyncDate)
			&& isUpToDate(DataModelEntity.UserNotification, syncDates.userNotificationSyncDate)
		}
		.onEach { isUpToDate ->
			if (isUpToDate) NotificationCenter.post(NotificationCenter.dataModelDidUpdate, null)
			// onEach sits before stateIn, so the notification above is posted for every true
			// result from the storage flow, even when the previous value was already true.
			Logger.debug(TAG, "New value of flow: ${isUpToDate}")
		}
		.stateIn(flowScope, SharingStarted.Eagerly, false)

	fun restartService() {
		coroutineScope.coroutineContext.cancelChildren()
		stopService()
		startService()
	}

	fun startService() {
		Logger.debug(TAG, "🟢 Starting the service")

		// Prevents two timers from running if start is called twice without a stop.
		timer?.cancel()
		timer = Timer().apply {
			schedule(object : TimerTask() {
				override fun run() {
					coroutineScope.launch {
						// A tick that arrives while the previous cycle is still running is logged
						// and dropped, not queued.
						if (synchronized(mLock) { syncInProgress }) {
							val exception = IllegalStateException("Sync is already in progress")
							Logger.recordException(exception)
							Logger.debug(TAG, "Sync is already in progress")
							return@launch
						}
						Logger.debug(TAG, "➡️ Scheduling new sync cycle")
						synchronized(mLock) { syncInProgress = true }
						/* Создание или обновление отсутствующих/устаревших сущностей */
						syncIfNeeded()
						/* По окончанию синхронизации */
						synchronized(mLock) { syncInProgress = false }
					}
				}
			}, 0, APPLICATION_DATA_MODEL_CHECK_INTERVAL_MS)
		}
	}

	fun stopService() {
		// Cancels any running cycle. The flag is then cleared so the next start is not blocked by
		// a cycle that was cancelled before it reset the flag.
		coroutineScope.coroutineContext.cancelChildren()
		synchronized(mLock) { syncInProgress = false }
		Logger.debug(TAG, "🔴 Stopping the service")
		timer?.cancel()
		timer?.purge()
		timer = null
	}

	/* Метод для создания или обновления сущностей */
	private suspend fun syncIfNeeded(): Result<Unit> {
		// Stops at the first entity that fails: later entities are left for the next tick, and the
		// failure notification is posted once.
		getAllEntities().forEach { dataModelEntity ->
			syncIfNeeded(dataModelEntity).onFailure {
				NotificationCenter.post(NotificationCenter.dataModelUpdateFailed, null)
				return Result.failure(it)
			}
		}

		return Result.success(Unit)
	}

	/* Метод для создания или обновления сущностей */
	suspend fun syncIfNeeded(dataModelEntity: DataModelEntity): Result<Unit> {
		/* Обновляем зависимости */
		dataModelEntity.dependencies.forEach { entity ->
			syncIfNeeded(entity).onFailure { return Result.failure(it) }
		}

		// The when has no else branch, so every entity type needs a branch here, in isUpToDate and
		// in getAllEntities.
		return when (dataModelEntity) {
			is DataModelEntity.City -> syncEntityIfNeeded(dataModelEntity, syncCountryCityInteractor::sync)
			is DataModelEntity.Menu -> syncEntityIfNeeded(dataModelEntity, syncMenuListInteractor::sync)
			is DataModelEntity.Product -> syncEntityIfNeeded(dataModelEntity, syncProductListInteractor::sync)
			is DataModelEntity.Store -> syncEntityIfNeeded(dataModelEntity, syncStoreListInteractor::sync)
			is DataModelEntity.Offer -> syncEntityIfNeeded(dataModelEntity, syncOfferListInteractor::sync)
			is DataModelEntity.UserNotification -> syncEntityIfNeeded(dataModelEntity, syncUserNotificationsInteractor::sync)
		}
	}

	private suspend fun syncEntityIfNeeded(dataModelEntity: DataModelEntity, syncFunction: suspend () -> Result<Unit>): Result<Unit> {
		/* Получаем дату последней синхронизации */
		val lastSyncDateMs = dataModelSynchronizationStorage.getLastSyncDate(dataModelEntity)
		// A dependency shared by several entities is synced once per cycle, because after it
		// succeeds this check sees a fresh date.
		if (isUpToDate(dataModelEntity, lastSyncDateMs)) {
			Logger.debug(TAG, "✅ $dataModelEntity entity is up-to-date")
			return Result.success(Unit)
		} else Logger.debug(TAG, "❌ $dataModelEntity entity is outdated")
		/* Начат процесс синхронизации */
		Logger.debug(TAG, "Started syncing for: $dataModelEntity")
		// If this throws instead of returning a failure, the date is not updated and the exception
		// goes to syncExceptionHandler.
		val result = syncFunction()
		// A success stores the current time; a failure resets the date so the next cycle retries.
		dataModelSynchronizationStorage.updateSyncData(
			dataModelEntity = dataModelEntity,
			reset = result.isFailure
		)
		/* Закончен процесс синхронизации */
		Logger.debug(TAG, "Finished syncing for: $dataModelEntity")

		return result
	}

	/* Проверки на необходимость синхронизации */
	private suspend fun isUpToDate(dataModelEntity: DataModelEntity, lastSyncDateMs: Long): Boolean {
		// -1 marks an entity with no recorded sync. Example: with a 600000 ms interval, a sync
		// 300000 ms ago gives 300000 <= 600000, so the entity is fresh.
		val isSyncedRecently: () -> Boolean = {
			when (lastSyncDateMs) {
				-1L -> false
				else -> (DateUtil.now.time - lastSyncDateMs) <= dataModelEntity.syncIntervalMs
			}
		}

		return when(dataModelEntity) {
			is DataModelEntity.City -> isSyncedRecently()
			is DataModelEntity.Product,
			is DataModelEntity.Menu,
			is DataModelEntity.Store,
			is DataModelEntity.Offer -> {
				// With no city selected, the stored date is cleared and the entity counts as up to
				// date. It is skipped for now and fetched in full once a city is set.
				if (appInfoProvider.appInfo.cityInfo == null) dataModelSynchronizationStorage.reset(dataModelEntity)
				appInfoProvider.appInfo.cityInfo == null || isSyncedRecently()
			}
			is DataModelEntity.UserNotification -> {
				// The same pattern applies to user notifications: without an auth token they are
				// cleared and skipped; with a token they need a recent sync.
				if (appInfoProvider.appInfo.authToken == null) dataModelSynchronizationStorage.reset(dataModelEntity)
				if (appInfoProvider.appInfo.authToken != null && !isSyncedRecently()) return false
				else true
			}
		}
	}

	/**
	 * Runs the reset in the service's own coroutine context, with its dispatcher and exception
	 * handler.
	 */
	suspend fun resetSyncData() = coroutineScope.coroutineContext.let { coroutineContext ->
		withContext(coroutineContext) {
			Logger.debug(TAG, "Resetting sync data")
			dataModelSynchronizationStorage.resetAll()
			Logger.debug(TAG, "Finished resetting sync data")
		}
	}

	/**
	 * Sets the order in which a cycle visits entities, after each entity's dependencies.
	 */
	private fun getAllEntities() = listOf(
		DataModelEntity.City,
		DataModelEntity.Menu,
		DataModelEntity.Product,
		DataModelEntity.Store,
		DataModelEntity.Offer,
		DataModelEntity.UserNotification
	)

	/**
	 * Runs the reset before restartService in the same coroutine, so the restarted timer's first
	 * immediate tick sees every entity as outdated.
	 */
	private fun handleFailureSync(throwable: Throwable) {
		Logger.recordException(Exception("Something goes wrong with coroutines", throwable))
		coroutineScope.launch {
			resetSyncData()
			restartService()
		}
	}

}
