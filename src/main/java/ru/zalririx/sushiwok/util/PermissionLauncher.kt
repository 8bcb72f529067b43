/*
 * Queues runtime permission requests and runs them one at a time through an Activity Result
 * launcher, then reports each permission's outcome to the delegate given with the request. The
 * queue and the in-progress flag live in the companion object, so every instance shares them under
 * one mutex. Each instance keeps its own launcher and the delegate of the request in flight. The
 * launcher exists only after this observer's onCreate runs, so the observer must be attached to a
 * lifecycle before requests can launch. Denials that still allow a rationale go to an explanation
 * dialog, where confirming asks again first in line and cancelling reports them as denied.
 */
package ru.zalririx.sushiwok.util

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.PermissionDialog
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

/**
 * Lifecycle observer that turns a multiple-permission request's raw Boolean results into
 * PermissionResult maps. The context is used for strings and for showing the explanation dialog.
 */
class PermissionLauncher(
    private val context: Context,
    private val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    /**
     * Links a manifest permission string to two string resources that fill the two slots of the
     * common explanation message.
     */
    enum class Permission(
        val permissionName: String,
        val explanationPlaceholders: List<Int>,
    ) {
        CALL_PHONE(android.Manifest.permission.CALL_PHONE, listOf(R.string.permission_call_placeholder1, R.string.permission_call_placeholder2)),
        POST_NOTIFICATIONS(
            android.Manifest.permission.POST_NOTIFICATIONS,
            listOf(R.string.permission_post_notification_placeholder1, R.string.permission_post_notification_placeholder2),
        ),
        ACCESS_FINE_LOCATION(android.Manifest.permission.ACCESS_FINE_LOCATION, listOf(R.string.permission_gps_placeholder1, R.string.permission_gps_placeholder2)),
        ACCESS_COARSE_LOCATION(android.Manifest.permission.ACCESS_COARSE_LOCATION, listOf(R.string.permission_gps_placeholder1, R.string.permission_gps_placeholder2)),
        READ_EXTERNAL_STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE, listOf(R.string.permission_storage_placeholder1, R.string.permission_storage_placeholder2)),
        WRITE_EXTERNAL_STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, listOf(R.string.permission_storage_placeholder1, R.string.permission_storage_placeholder2)),
        ;

        companion object {
            /**
             * Maps a manifest permission string to its entry, returning null for any unlisted
             * string. showExplanationDialog drops those nulls, so such permissions add no text to
             * the dialog.
             */
            fun init(permissionString: String): Permission? = when (permissionString) {
                android.Manifest.permission.CALL_PHONE -> CALL_PHONE
                android.Manifest.permission.ACCESS_FINE_LOCATION -> ACCESS_FINE_LOCATION
                android.Manifest.permission.ACCESS_COARSE_LOCATION -> ACCESS_COARSE_LOCATION
                android.Manifest.permission.READ_EXTERNAL_STORAGE -> READ_EXTERNAL_STORAGE
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> WRITE_EXTERNAL_STORAGE
                // The notification permission exists only from Android 13 on
                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    permissionString == android.Manifest.permission.POST_NOTIFICATIONS
                ) {
                    POST_NOTIFICATIONS
                } else {
                    null
                }
            }
        }
    }

    /**
     * Receives one map per request, keyed by manifest permission string.
     */
    interface PermissionResultDelegate {
        fun onPermissionResult(results: Map<String, PermissionResult>)
    }

    enum class PermissionResult {
        DENIED,
        SHOW_RATIONALE,
        GRANTED,
    }

    /**
     * Null until onCreate registers it. requestNextPermission uses a safe call, so nothing is
     * launched before then.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * The delegate of the request now in flight. The launcher callback and the dialog read it when
     * results arrive.
     */
    var currentHandler: PermissionResultDelegate? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The key embeds the owner's string form, so each owner registers under its own key in the
        // registry.
        permissionLauncher = registry.register(
            "Permissions_$owner",
            owner,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            if (result.isEmpty()) {
                // An empty result is logged, and the handler gets it too, so the request ends and
                // the next one can start.
                Logger.recordException(Exception("Permissions requested too frequently, might be an error"))
                isPermissionRequestStarted = false
                currentHandler?.onPermissionResult(emptyMap())
                return@register
            }
            // Rationale checks need an Activity; when the owner is not one, every denial is
            // treated as DENIED.
            val owner = owner as? Activity
            val grantedPermissions = result.filterValues { value -> value }.keys.toList()
            val deniedPermissions = result.filterValues { value -> !value }.keys.toList()

            val resultsMapGranted = grantedPermissions.associateWithTo(mutableMapOf()) { PermissionResult.GRANTED }
            // Splits denials by whether the system would show a rationale. For example,
            // {CALL_PHONE=true, FINE=false (rationale), COARSE=false (none)} gives granted
            // {CALL_PHONE} and groups {SHOW_RATIONALE=[FINE], DENIED=[COARSE]}.
            val resultsMapDenied = deniedPermissions.groupBy {
                when (owner) {
                    null -> PermissionResult.DENIED
                    else -> {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(owner, it)) {
                            PermissionResult.SHOW_RATIONALE
                        } else {
                            PermissionResult.DENIED
                        }
                    }
                }
            }
            // Clears the flag before the rationale branch, which sets it again only when a dialog
            // is shown.
            isPermissionRequestStarted = false
            if (resultsMapDenied.isNotEmpty()) {
                // Hard denials join the map first, so the dialog below receives grants and hard
                // denials as its otherResults. In the example, that is {CALL_PHONE=GRANTED,
                // COARSE=DENIED}.
                resultsMapDenied[PermissionResult.DENIED]?.let {
                    val dd = it.associateWith { PermissionResult.DENIED }
                    resultsMapGranted.putAll(dd)
                }
                resultsMapDenied[PermissionResult.SHOW_RATIONALE]?.let {
                    // Keeps the request marked as running while the dialog is open, so
                    // requestNextPermission starts nothing else meanwhile.
                    isPermissionRequestStarted = true
                    showExplanationDialog(
                        context,
                        it,
                        resultsMapGranted,
                    )
                }
            }
            // The delegate is called here only when no dialog was opened; otherwise the dialog
            // branch delivers the combined map later.
            if (!isPermissionRequestStarted) {
                currentHandler?.onPermissionResult(
                    resultsMapGranted,
                )
            }
        }
    }

    /**
     * The resume, pause, start and destroy overrides only call the defaults; onStop is the one
     * that changes state.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // After stop, late launcher results and dialog answers find no handler. The dialog's Ok
        // branch then queues nothing.
        currentHandler = null
        super.onStop(owner)
    }

    /**
     * Shared by all instances, so requests from different screens are serialized through one
     * queue.
     */
    companion object {
        private val mutex = Mutex()
        private val queue = mutableListOf<Pair<Array<String>, PermissionResultDelegate>>()
        private var isPermissionRequestStarted: Boolean = false
    }

    /**
     * Appends to the end of the queue, then tries to start it. If another request is running, this
     * one waits in line.
     */
    fun requestPermission(
        permission: Array<String>,
        handler: PermissionResultDelegate,
    ) {
        // runBlocking blocks the calling thread until the mutex is free.
        runBlocking {
            mutex.withLock {
                queue.add(permission to handler)
            }
        }
        requestNextPermission()
    }

    /**
     * Starts the head of the queue only when nothing is running. The flag is set inside the lock,
     * so two callers cannot both take an entry.
     */
    fun requestNextPermission() {
        var permission: Array<String>? = null
        var result: PermissionResultDelegate? = null
        runBlocking {
            mutex.withLock {
                if (queue.isNotEmpty() && !isPermissionRequestStarted) {
                    isPermissionRequestStarted = true
                    val nextPermission = queue.removeAt(0)
                    permission = nextPermission.first
                    result = nextPermission.second
                }
            }
        }

        // The launch happens outside the lock. The handler is set first so the callback can find
        // it.
        permission?.let {
            currentHandler = result
            permissionLauncher?.launch(it)
        }
    }

    /**
     * [otherResults] (the grants and hard denials of the same request) are handed on with the
     * answer for [permissionsRaw].
     */
    private fun showExplanationDialog(
        context: Context?,
        permissionsRaw: List<String>,
        otherResults: Map<String, PermissionResult>,
    ) {
        if (context != null) {
            // Turns manifest strings into entries so their explanation resources can be looked up.
            val permissions: List<Permission> = permissionsRaw.mapNotNull { Permission.init(it) }
            val firstPlaceholders: MutableList<String> = mutableListOf()
            val secondPlaceholders: MutableList<String> = mutableListOf()
            for (permission in permissions) {
                val firstExplanationPlaceholderId = permission.explanationPlaceholders.getOrNull(0)
                val secondExplanationPlaceholderId = permission.explanationPlaceholders.getOrNull(1)
                if (firstExplanationPlaceholderId != null && secondExplanationPlaceholderId != null) {
                    val firstExplanationPlaceholder = context.getString(firstExplanationPlaceholderId)
                    val secondExplanationPlaceholder = context.getString(secondExplanationPlaceholderId)
                    // Texts are de-duplicated per slot. FINE and COARSE location share the same
                    // resources, so they add one text each, while CALL_PHONE plus FINE adds two
                    // per slot.
                    if (!firstPlaceholders.contains(firstExplanationPlaceholder)) {
                        firstPlaceholders.add(firstExplanationPlaceholder)
                    }
                    if (!secondPlaceholders.contains(secondExplanationPlaceholder)) {
                        secondPlaceholders.add(secondExplanationPlaceholder)
                    }
                }
            }
            // The names also form the dialog key, for example
            // "request_permission_android.permission.CALL_PHONE|android.permission.ACCESS_FINE_LOCATION".
            val permissionStrings = permissions.joinToString("|") { it.permissionName }
            // The common template takes the comma-joined first texts and the comma-joined second
            // texts as its two format arguments.
            val message = context.getString(R.string.permission_common_placeholder).format(
                firstPlaceholders.joinToString(","),
                secondPlaceholders.joinToString(","),
            )
            (context as? OnFragmentResultListener)?.let {
                PermissionDialog.showDialogForResult(
                    "request_permission_$permissionStrings",
                    R.layout.dialog_app_general,
                    it,
                    message,
                    listOf(
                        DialogAction(
                            title = R.string.dialog_cancel,
                            role = DialogAction.ButtonRole.NEGATIVE,
                        ),
                        DialogAction(
                            title = R.string.dialog_confirm,
                            role = DialogAction.ButtonRole.POSITIVE,
                        ),
                    ),
                ) { result, fArgs ->
                    when (result) {
                        FragmentResult.Ok -> {
                            Logger.debug(message = "Request permission one more time")
                            runBlocking {
                                mutex.withLock {
                                    // Captures the handler of the current request so the wrapper
                                    // still reaches it after currentHandler is replaced by the
                                    // wrapper.
                                    val currentHandler = currentHandler
                                    if (currentHandler != null) {
                                        // Re-queued at the front so the retry runs before any
                                        // other pending request. Only the rationale permissions
                                        // are asked again; their results join the others.
                                        queue.add(0, Pair(permissionsRaw.toTypedArray(), object : PermissionResultDelegate {
                                            // otherResults comes first in the sum, so a permission
                                            // asked again takes its new result over any earlier
                                            // entry.
                                            override fun onPermissionResult(results: Map<String, PermissionResult>) =
                                                currentHandler.onPermissionResult(otherResults + results)
                                        }))
                                        // Releases the running flag so the call below can start
                                        // the retry just placed at the front.
                                        isPermissionRequestStarted = false
                                    }
                                }
                            }
                            requestNextPermission()
                        }

                        FragmentResult.Cancel -> {
                            Logger.debug(message = "Request was denied")
                            // Cancelling reports every permission from the dialog as DENIED, with the
                            // others as they were.
                            val deniedMap = permissionsRaw.associateWith { PermissionResult.DENIED }
                            // The delegate gets one map covering the whole original request.
                            currentHandler?.onPermissionResult(
                                otherResults + deniedMap,
                            )
                            // The flag is released only after the delegate has been called, and
                            // then the next queued request is started.
                            runBlocking {
                                mutex.withLock {
                                    isPermissionRequestStarted = false
                                }
                            }
                            requestNextPermission()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
