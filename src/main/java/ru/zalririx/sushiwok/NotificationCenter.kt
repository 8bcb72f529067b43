/*
 * Routes integer-identified events to delegates kept in a sparse array of lists keyed by event id.
 * post schedules one main-thread task per observer, while postPendingNotification queues events
 * that have no observers yet. A later addObserver for that id replays the queued events
 * synchronously and drops them from the queue.
 */
package ru.zalririx.sushiwok

import android.util.SparseArray
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.getOrNull

@Suppress("MemberVisibilityCanBePrivate")
object NotificationCenter {

    /**
     * Ids run 1 through 6 in declaration order, e.g. connectionDidChange = 2 + 2 = 4, and
     * totalEvents is 7.
     */
    val dataModelDidUpdate = 1
    val dataModelUpdateFailed = dataModelDidUpdate + 1
    val promoCodeDidUpdate = dataModelUpdateFailed + 1
    val connectionDidChange = dataModelUpdateFailed + 2
    val didChangeLanguage = dataModelUpdateFailed + 3
    val citySelectionDidChange = dataModelUpdateFailed + 4
    private var totalEvents = dataModelUpdateFailed + 5

    interface NotificationCenterDelegate {
        fun didReceiveNotification(id: Int, userInfo: Any?)
    }

    private val pendingNotifications = mutableListOf<Pair<Int, Any?>>()
    private var observers = SparseArray<ArrayList<NotificationCenterDelegate>>()

    fun addObserver(observer: NotificationCenterDelegate, notificationId: Int) {
        var arrayList = observers[notificationId]
        // A missing or empty list is replaced with a new one before the observer is added.
        if (arrayList == null || arrayList.isEmpty()) {
            arrayList = arrayListOf()
            observers.put(notificationId, arrayList)
        }

        // Re-adding the same observer does nothing, so replay happens only on first registration.
        if (!arrayList.contains(observer)) {
            arrayList.add(observer)

            val nl = pendingNotifications
                    .filter { it.first == notificationId }
                    .toMutableList()

            if (nl.isNotEmpty()) {
                // Deliver notifications posted before this observer was registered
                val iterator = nl.iterator()
                while (iterator.hasNext()) {
                    val pending = iterator.next()
                    // Replayed events go to every observer of that id, not only the one just
                    // added.
                    val arr = observers.getOrNull(pending.first) ?: continue
                    val count = arr.size
                    for (i in 0 until count) {
                        val obs = arr.getOrNull(i) ?: continue
                        obs.didReceiveNotification(pending.first, pending.second)
                    }
                    iterator.remove()
                    pendingNotifications.remove(pending)
                }
            }
        }
    }

    fun removeObserver(observer: NotificationCenterDelegate, notificationId: Int) {
        val arrayList = observers[notificationId]
        arrayList?.remove(observer)
    }

    fun post(id: Int, userInfo: Any?) {
        val arrayList = observers.getOrNull(id) ?: return

        val count = arrayList.size
        for (i in 0 until count) {
            // Each task reads the list by index when it runs, so it sees the list as it is then;
            // getOrNull skips indices past its end.
            Dispatching.mainAsync {
                val obs = arrayList.getOrNull(i) ?: return@mainAsync
                obs.didReceiveNotification(id, userInfo)
            }
        }
    }

    fun postPendingNotification(id: Int, userInfo: Any?) {
        val arrayList = observers.getOrNull(id)
        if (arrayList == null || arrayList.isEmpty()) {
            pendingNotifications.add(id to userInfo)
        } else {
            post(id, userInfo)
        }
    }
}
