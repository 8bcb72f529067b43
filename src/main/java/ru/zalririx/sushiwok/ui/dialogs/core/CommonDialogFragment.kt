/*
 * Shows a general dialog fragment and reports the tapped button, or a back press, to the caller as
 * a fragment result under a request key. The arguments carry the title, the message, a content
 * layout id, the request key and an input bundle. The companion's showDialog and
 * showDialogForResult overloads resolve string resources, build the instance and pass it to
 * DialogFragmentPresenter, and dismiss removes the dialog by tag. onCreate reads saved state and
 * then arguments. onCreateView inflates a container, adds the content layout and a Flow of buttons
 * built from the actions, and a one-shot pre-draw pass then sets button wrapping and caps the
 * content height.
 */
package ru.zalririx.sushiwok.ui.dialogs.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.constrainToParent
import ru.zalririx.sushiwok.extensions.isTextFitBounds
import ru.zalririx.sushiwok.extensions.setPadding
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.util.hashValue

/**
 * The class is open so subclasses can override customize and customizeButtons, but the companion's
 * builders always create this class itself.
 */
open class CommonDialogFragment : DialogFragment() {

    ////////////////////////////////////////////////////////////////
    // Public structures

    companion object {

        /**
         * Default tag for the show helpers; dismiss has no default tag, so callers must pass the
         * same tag to find the dialog again.
         */
        private const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.dialogs.GeneralDialogFragmentV2"

        /**
         * RESULT_KEY and USER_DATA are also the keys of the result bundle built in
         * setFragmentResult, so receivers read results with them.
         */
        const val MESSAGE = "message"
        const val TITLE = "title"
        const val VIEW_ID = "view_id"
        const val REQUEST_KEY = "request_key"
        const val INPUT_DATA = "input_data"
        const val USER_DATA = "user_data"
        const val RESULT_KEY = "result_key"
        /**
         * These private keys are used only for saved instance state, never for arguments.
         */
        private const val ACTIONS = "actions"
        private const val CANCEL_ON_TOUCH_OUTSIDE = "cancel_on_touch_outside"
        private const val CANCEL_ON_BACK_PRESSED = "cancel_on_back_pressed"

        /**
         * The other overloads all end here. A null viewId leaves VIEW_ID absent, which onCreate
         * reads as -1, so no content layout is inserted.
         */
        fun showDialogForResult(
            tag: String = FRAGMENT_TAG,
            requestKey: String,
            resultListener: OnFragmentResultListener?,
            @LayoutRes viewId: Int? = R.layout.dialog_general,
            title: String? = null,
            message: String? = null,
            data: Parcelable? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            // Builds the instance through the first declared constructor, called with no
            // arguments, so the result is never a subclass. If no constructor is found, the
            // property assignments below are skipped and null reaches performTransaction.
            val fragment = CommonDialogFragment::class.constructors.firstOrNull()?.call()?.apply {
                arguments = Bundle().apply {
                    putParcelable(INPUT_DATA, data)
                    putString(REQUEST_KEY, requestKey)
                    viewId?.let { putInt(VIEW_ID, it) }
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                }
            }
            // Actions and both cancel flags are set on the instance; onSaveInstanceState keeps
            // them for a fragment the system recreates.
            fragment?.dialogActions = actions
            // With both flags off, onCreate sets isCancelable to false, so neither an outside
            // touch nor back closes a dialog shown this way.
            fragment?.cancelOnTouchOutside = false
            fragment?.cancelOnBackPressed = false

            // Failures while showing the dialog are deliberately ignored
            try {
                DialogFragmentPresenter.performTransaction(fragment, resultListener, requestKey, tag)
            } catch (e: Exception) {
            }
        }

        /**
         * Resource strings are resolved through the listener's resolveContext, so a null listener
         * or context gives a null title or message.
         */
        fun showDialogForResult(
            tag: String = FRAGMENT_TAG,
            requestKey: String,
            resultListener: OnFragmentResultListener?,
            @LayoutRes viewId: Int? = R.layout.dialog_general,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            data: Parcelable? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            showDialogForResult(
                tag = tag,
                requestKey = requestKey,
                resultListener = resultListener,
                viewId = viewId,
                title = titleRes?.let {
                    resultListener?.let {
                        resultListener.resolveContext()?.getString(titleRes)
                    }
                },
                message = messageRes?.let {
                    resultListener?.let {
                        resultListener.resolveContext()?.getString(messageRes)
                    }
                },
                data = data,
                actions = actions,
            )
        }

        /**
         * Mixed overload: the title comes from a resource and the message is a plain string.
         */
        fun showDialogForResult(
            tag: String = FRAGMENT_TAG,
            requestKey: String,
            resultListener: OnFragmentResultListener?,
            @LayoutRes viewId: Int? = R.layout.dialog_general,
            @StringRes titleRes: Int? = null,
            message: String? = null,
            data: Parcelable? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            showDialogForResult(
                tag = tag,
                requestKey = requestKey,
                resultListener = resultListener,
                viewId = viewId,
                title = titleRes?.let {
                    resultListener?.let {
                        resultListener.resolveContext()?.getString(titleRes)
                    }
                },
                message = message,
                data = data,
                actions = actions,
            )
        }

        /**
         * The request key comes from hashValue(title, message), so two dialogs with the same texts
         * share a key. The context becomes the listener only if it implements
         * OnFragmentResultListener; otherwise the listener is null. This variant always uses
         * dialog_general and passes no input data.
         */
        fun showDialog(
            tag: String = FRAGMENT_TAG,
            context: Context?,
            title: String? = null,
            message: String? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            showDialogForResult(
                tag = tag,
                requestKey = hashValue(title, message).toString(),
                resultListener = context as? OnFragmentResultListener?,
                viewId = R.layout.dialog_general,
                title = title,
                message = message,
                data = null,
                actions = actions,
            )
        }

        /**
         * Strings are resolved from the context before delegating; a null context gives null texts
         * and a null listener.
         */
        fun showDialog(
            tag: String = FRAGMENT_TAG,
            context: Context?,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            showDialog(
                tag = tag,
                context = context,
                title = titleRes?.let { context?.getString(titleRes) },
                message = messageRes?.let { context?.getString(messageRes) },
                actions = actions,
            )
        }

        fun showDialog(
            tag: String = FRAGMENT_TAG,
            context: Context?,
            title: String? = null,
            @StringRes messageRes: Int? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            showDialog(
                tag = tag,
                context = context,
                title = title,
                message = messageRes?.let { context?.getString(messageRes) },
                actions = actions,
            )
        }

        fun showDialog(
            tag: String = FRAGMENT_TAG,
            context: Context?,
            @StringRes titleRes: Int? = null,
            message: String? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            showDialog(
                tag = tag,
                context = context,
                title = titleRes?.let { context?.getString(titleRes) },
                message = message,
                actions = actions,
            )
        }

        /**
         * Picks the activity's supportFragmentManager or the fragment's childFragmentManager by
         * listener type; any other listener, or null, does nothing.
         */
        fun dismiss(
            resultListener: OnFragmentResultListener?,
            tag: String,
        ) {
            val sm = when (resultListener) {
                is BaseCompatActivity -> resultListener.supportFragmentManager
                is BaseAppFragment -> resultListener.childFragmentManager
                else -> null
            }

            // A destroyed manager cannot run transactions.
            if (sm == null || sm.isDestroyed)
                return

            val existing = sm.findFragmentByTag(tag)
            val fragment = existing as? DialogFragment?
            if (fragment?.dialog?.isShowing == true) {
                fragment?.dismissAllowingStateLoss()
                return
            }

            // Otherwise any fragment under the tag, shown or not, is removed; when none exists, an
            // empty transaction is committed.
            val transaction = sm.beginTransaction()
            existing?.let { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }

    }

    ////////////////////////////////////////////////////////////////
    // Design, structures and intentions

    protected var title: String? = null
    protected var message: String? = null

    /**
     * Null when INPUT_DATA is missing or is a Parcelable other than a Bundle.
     */
    protected var inputData: Bundle? = null
    /**
     * Sent under USER_DATA with every result. It starts from the same INPUT_DATA argument as
     * inputData, so the input is echoed back unless setOutputUserData or addToOutputUserData
     * change it.
     */
    private var outputData: Bundle? = null

    /**
     * -1 means no content layout; null only when the fragment has no arguments.
     */
    @LayoutRes
    private var viewResId: Int? = null
    var requestKey: String? = null
        private set

    /**
     * Buttons in display order; a neutral button's index in this list becomes its Neutral result
     * index.
     */
    protected var dialogActions: List<DialogAction> = listOf()

    var cancelOnTouchOutside: Boolean = false
    /**
     * When true, onStart installs a key listener that turns back into a Cancel result.
     */
    var cancelOnBackPressed: Boolean = false

    ////////////////////////////////////////////////////////////////
    // Init

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values override the fields, which a recreated fragment has only at their defaults.
        // Each read falls back to the current value when its key is missing.
        savedInstanceState?.let {
            dialogActions = BundleCompat.getParcelableArrayList(it, ACTIONS, DialogAction::class.java) ?: dialogActions
            cancelOnTouchOutside = it.getBoolean(CANCEL_ON_TOUCH_OUTSIDE, cancelOnTouchOutside)
            cancelOnBackPressed = it.getBoolean(CANCEL_ON_BACK_PRESSED, cancelOnBackPressed)
        }

        title = arguments?.getString(TITLE)
        message = arguments?.getString(MESSAGE)

        // API 33 has a typed getParcelable; older versions use the deprecated call, hence the
        // Suppress.
        inputData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(INPUT_DATA, Parcelable::class.java) as? Bundle
        } else {
            arguments?.getParcelable<Parcelable>(INPUT_DATA) as? Bundle
        }

        outputData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(INPUT_DATA, Parcelable::class.java) as? Bundle
        } else {
            arguments?.getParcelable<Parcelable>(INPUT_DATA) as? Bundle
        }

        // A missing VIEW_ID yields -1, which insertLayoutTo treats as no content.
        viewResId = arguments?.getInt(VIEW_ID, -1)

        requestKey = arguments?.getString(REQUEST_KEY)

        // Only the touch-outside flag sets isCancelable. When it is true, back also cancels the
        // dialog the normal way, without posting a result unless enableBackPress consumes the key.
        isCancelable = cancelOnTouchOutside
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The Bundle API takes an ArrayList, so the list is wrapped; DialogAction must be
        // Parcelable for this to compile.
        outState.putParcelableArrayList(ACTIONS, ArrayList(dialogActions))
        outState.putBoolean(CANCEL_ON_TOUCH_OUTSIDE, cancelOnTouchOutside)
        outState.putBoolean(CANCEL_ON_BACK_PRESSED, cancelOnBackPressed)
    }

    ////////////////////////////////////////////////////////////////
    // Rendering

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is inflated without being attached; content and buttons go into its
        // dialog_common ConstraintLayout.
        val layout = inflater.inflate(R.layout.dialog_container, container, false)
        insertLayoutTo(rootView = layout, inflater = inflater)

        // With no actions there is no Flow and no pre-draw pass, so the content keeps its
        // wrap-content height.
        if (dialogActions.isNotEmpty()) {
            insertButtonsTo(layout)
        }

        return layout
    }

    override fun onStart() {
        super.onStart()

        // A transparent window background lets the container's own shape show; the width matches
        // the screen and the height wraps the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // The dialog exists by onStart; without a request key, back gets no special handling.
        if (cancelOnBackPressed)
            requestKey?.let { enableBackPress(it) }
    }

    ////////////////////////////////////////////////////////////////
    // Custom

    fun setOutputUserData(data: Bundle?) {
        // Replaces the bundle sent with the next result; passing null sends USER_DATA as null.
        outputData = data
    }

    fun addToOutputUserData(value: (bundle: Bundle?) -> Unit) {
        // Passes the current bundle to the caller for in-place edits. It may be null, and then
        // nothing can be stored until setOutputUserData supplies a bundle.
        value(outputData)
    }

    ////////////////////////////////////////////////////////////////
    // Private

    private fun enableBackPress(requestKey: String) {
        // Acts on any non-down action (or a null event), so one press posts one Cancel and
        // consumes the key; down events return false.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (
                keyCode == KeyEvent.KEYCODE_BACK && (event == null || event.action != KeyEvent.ACTION_DOWN)
            ) {
                setFragmentResult(requestKey, FragmentResult.Cancel)
                true
            } else {
                false
            }
        }
    }

    private fun insertLayoutTo(rootView: View?, inflater: LayoutInflater) {
        // Both null and -1 skip the content, leaving a dialog of buttons only.
        if (viewResId == null || viewResId == -1)
            return

        // Inflated without a parent, so the layout's own root params are dropped and replaced
        // below.
        val view = inflater.inflate(viewResId!!, null)

        // Layouts without these ids simply ignore the title and message.
        view.findViewById<TextView>(R.id.dialog_title)?.text = title
        view.findViewById<TextView>(R.id.dialog_message)?.text = message

        // Clips children to the root's outline so the content follows its shape.
        rootView?.clipToOutline = true

        // This fixed id lets the ConstraintSets and the pre-draw pass find the content view.
        view.id = R.id.dialog_base_view
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        val container = getContainerView(rootView)
        container?.addView(view)

        // constrainedHeight keeps the wrap-content height within the constraints, so long content
        // cannot grow past the container.
        val set = ConstraintSet().apply {
            clone(container)
            constrainToParent(R.id.dialog_base_view, ConstraintSet.TOP, ConstraintSet.START, ConstraintSet.END, ConstraintSet.BOTTOM)
            constrainHeight(R.id.dialog_base_view, ConstraintSet.WRAP_CONTENT)
            constrainedHeight(R.id.dialog_base_view, true)
        }
        set.applyTo(container)

        // The subclass hook runs after the content view is attached and constrained; it receives
        // the content view, not the container.
        customize(view)
    }

    open fun customize(rootView: View?) { /* nop */ }

    internal fun getContainerView(rootView: View?): ConstraintLayout? {
        return rootView?.findViewById(R.id.dialog_common)
    }
    private fun insertButtonsTo(rootView: View?) {
        // Flow is a virtual layout: the buttons are added to the container itself, and the Flow
        // only arranges the ids in referencedIds.
        val dialogFlowField = Flow(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // 8dp gaps between buttons in both directions and 16dp padding around the bar.
            val margin = 8f.toPx(context)
            id = R.id.dialog_button_bar
            setPadding(16f.toPx(context))
            // The pre-draw pass may replace this wrap mode with WRAP_CHAIN.
            setWrapMode(3)
            setMaxElementsWrap(1)
            setHorizontalGap(margin)
            setVerticalGap(margin)
        }
        val container = getContainerView(rootView)
        if (container != null) {
            container.addView(dialogFlowField)
            // The content's bottom moves from the parent to the top of the bar, so the content
            // sits above the buttons and the bar stays at the bottom.
            ConstraintSet().apply {
                clone(container)
                clear(R.id.dialog_base_view, ConstraintSet.BOTTOM)
                constrainHeight(R.id.dialog_button_bar, ConstraintSet.WRAP_CONTENT)
                constrainToParent(R.id.dialog_button_bar, ConstraintSet.START, ConstraintSet.END, ConstraintSet.BOTTOM)
                connect(R.id.dialog_base_view, ConstraintSet.BOTTOM, R.id.dialog_button_bar, ConstraintSet.TOP)
                applyTo(container)
            }
        }

        // Without a context no buttons are made, the Flow stays empty and no pre-draw pass is
        // added.
        val safeContext = context ?: return
        // Falls back to the literal key name when the argument is missing; enableBackPress reads
        // the field instead and is skipped in that case.
        val safeRequestKey = arguments?.getString(REQUEST_KEY) ?: REQUEST_KEY

        // The index counts all actions, so [POSITIVE, NEUTRAL, NEUTRAL] yields Ok, Neutral(1) and
        // Neutral(2). A customStyleId replaces the role's style: it is applied through a
        // ContextThemeWrapper with materialButtonStyle as the default attribute; otherwise the
        // role's styleId is that attribute.
        val buttons = dialogActions.mapIndexed { index, action ->
            val result: FragmentResult = when (action.role) {
                DialogAction.ButtonRole.POSITIVE -> FragmentResult.Ok
                DialogAction.ButtonRole.NEGATIVE -> FragmentResult.Cancel
                DialogAction.ButtonRole.NEUTRAL -> FragmentResult.Neutral(index)
            }
            (action.customStyleId?.let { customStyleId ->
                DialogMaterialButton(
                    ContextThemeWrapper(safeContext, customStyleId),
                    null,
                    com.google.android.material.R.attr.materialButtonStyle,
                )
            } ?: DialogMaterialButton(safeContext, null, action.role.styleId))
                .apply {
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                    purpose = action.role
                    this.result = result
                    text = action.title?.let { safeContext.getString(it) }
                    setPadding(12f.toPx(safeContext))
                    setOnClickListener {
                        // result was set just above, so Ok is used only if customizeButtons clears
                        // it.
                        setFragmentResult(safeRequestKey, this.result ?: FragmentResult.Ok)
                    }
                    // Generated ids let the Flow reference the buttons.
                    id = View.generateViewId()
                }
                .also {
                    // With no container, the buttons are built but never attached.
                    container?.addView(it)
                }
        }

        dialogFlowField.referencedIds = buttons.map { it.id }.toIntArray()
        // The hook sees the buttons after they are wired and referenced, before layout.
        customizeButtons(dialogFlowField, buttons)

        // Sizes are known only after measuring, so the final adjustment waits for the first
        // pre-draw.
        addOnPreDrawListener(rootView = rootView)
    }

    open fun customizeButtons(rootView: Flow?, btns: List<DialogMaterialButton>) { /* nop */ }

    private fun setFragmentResult(requestKey: String, result: FragmentResult) {
        // Posted on parentFragmentManager. The FragmentResult is stored as a JSON string, so
        // receivers must decode it with the same serializer; outputData may be null.
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf(
                RESULT_KEY to Json.encodeToString(FragmentResult.serializer(), result),
                USER_DATA to outputData
            )
        )
        // Button clicks and back both dismiss right after posting.
        dialog?.dismiss()
    }

    private fun addOnPreDrawListener(rootView: View?) {
        rootView ?: return
        rootView.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // With no bar there is nothing to adjust, so the listener removes itself.
                    val dialogBasefield = rootView.findViewById<Flow>(R.id.dialog_button_bar)
                    if (dialogBasefield == null) {
                        rootView.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }

                    // One button whose text does not fit its bounds switches the whole Flow to
                    // WRAP_CHAIN.
                    for (id in dialogBasefield.referencedIds) {
                        val view = rootView.findViewById<View>(id) as TextView
                        if (!view.isTextFitBounds()) {
                            dialogBasefield.setWrapMode(Flow.WRAP_CHAIN)
                            break
                        }
                    }

                    // 0 when no content view was inserted.
                    var contentHeight = rootView.findViewById<View>(R.id.dialog_base_view)?.measuredHeight ?: 0
                    val buttonsHeight = dialogBasefield.measuredHeight
                    val container = getContainerView(rootView)

                    // Example: root 1000px, buttons 200px, content 900px, density 2. Since 1100 >
                    // 1000, the content gets 1000 − 200 − 64 = 736px. Otherwise its height is
                    // fixed at its measured value.
                    if (contentHeight + buttonsHeight > rootView.measuredHeight) {
                        val maxAvailableHeight = rootView.measuredHeight - buttonsHeight
                        // A 32dp margin, using density 1 if the context is gone.
                        val offset = (32f * (context?.resources?.displayMetrics?.density ?: 1f)).roundToInt()
                        contentHeight = maxAvailableHeight - offset
                    }

                    ConstraintSet().apply {
                        clone(container)
                        constrainHeight(R.id.dialog_base_view, contentHeight)
                        applyTo(container)
                    }

                    // Removed so the adjustment runs only once; returning true lets this frame
                    // draw.
                    rootView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            }
        )
    }
}
