/*
 * Shows a Material bottom sheet built from an optional inflated layout plus a bar of action
 * buttons, and reports which button or back press ended it through the parent FragmentManager's
 * fragment-result API. showDialogForResult puts the request key, layout id, title, message and
 * input data into the arguments and sets the actions on a new instance. onCreate reads them back,
 * and onCreateView builds the sheet and calls insertLayoutTo and then insertButtonsTo. A one-shot
 * pre-draw listener then adjusts button wrapping and the custom view's height. Each exit goes
 * through setFragmentResult, which encodes the FragmentResult as JSON, attaches outputData and
 * dismisses; subclasses hook in through customize and customizeButtons.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.math.roundToInt

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.constrainToParent
import ru.zalririx.sushiwok.extensions.getDimenFromAttr
import ru.zalririx.sushiwok.extensions.isTextFitBounds
import ru.zalririx.sushiwok.extensions.setPadding
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction.ButtonRole
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.DialogMaterialButton
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

/**
 * Базовый [BottomSheetDialogFragment] – объединяет встраиваемый кастомный view,
 * кнопки [DialogAction]
 *
 * Чтобы показать диалог – используй [GeneralBottomSheetDialogFragment.showDialogForResult]
 */
open class GeneralBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Filled in onCreate from the "input_data" argument and left null when that parcelable is not
     * a Bundle, so other Parcelable types passed to showDialogForResult do not reach subclasses
     * here.
     */
    protected var inputData: Bundle? = null
    private var title: String? = null
    private var message: String? = null
    /**
     * Null or -1 means no custom layout; insertLayoutTo returns early in both cases.
     */
    private var viewResId: Int? = null
    private var requestKey: String? = null
    /**
     * Collects values written through addToOutputUserData and is sent as "user_data" with
     * whichever result ends the dialog; it is not written to the saved state.
     */
    private val outputData: Bundle = Bundle()

    /**
     * showDialogForResult sets this on the instance rather than in the arguments, so
     * onSaveInstanceState and onCreate carry it across recreation.
     */
    protected var dialogActions: List<DialogAction> = emptyList()
    /**
     * Copied into isCancelable in onCreate, which governs the dialog's own cancel handling.
     */
    var cancelOnTouchOutside: Boolean = true

    /**
     * Gates the key listener installed in onStart; when false, no Cancel result is posted on back.
     */
    var cancelOnBackPressed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Saved values replace the fields; when a key is absent the current value is kept.
            dialogActions = BundleCompat.getParcelableArrayList(it, "actions", DialogAction::class.java) ?: dialogActions
            cancelOnTouchOutside = it.getBoolean("cancel_on_touch_outside", cancelOnTouchOutside)
            cancelOnBackPressed = it.getBoolean("cancel_on_back_pressed", cancelOnBackPressed)
        }
        title = arguments?.getString("title")
        message = arguments?.getString("message")
        inputData = arguments?.let {
            // Android 13 added the typed getParcelable overload and older versions use the
            // deprecated untyped one; either way the value is kept only if it is a Bundle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("input_data", Parcelable::class.java) as? Bundle
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("input_data") as? Bundle
            }
        }
        // Gives -1 when arguments exist without "view_id" (showDialogForResult omits it for a null
        // viewId) and null when there are no arguments at all.
        viewResId = arguments?.getInt("view_id", -1)
        requestKey = arguments?.getString("request_key")

        // Runs after the saved-state restore so that a restored flag takes effect.
        isCancelable = cancelOnTouchOutside
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("actions", ArrayList(dialogActions))
        outState.putBoolean("cancel_on_touch_outside", cancelOnTouchOutside)
        outState.putBoolean("cancel_on_back_pressed", cancelOnBackPressed)
    }

    /**
     * Создаёт корневую view диалога:
     * ```
     * bottom_sheet_common.xml
     * |-- ConstraintLayout
     *    |-- (кастомный view, если задан)
     *    |-- (кнопки [DialogAction])
     * ```
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_common, container, false)
        context?.let {
            // The attribute dimension comes back in pixels and is divided by density to get dp;
            // for example, 32 px at density 2 gives 16 dp.
            view.outlineProvider = TopRoundedOutlineProvider(
                currentRadiusDp = it.getDimenFromAttr(R.attr.appBottomSheetCornerRadius)
                        / it.resources.displayMetrics.density
            )
            view.clipToOutline = true
            view.background = ColorDrawable(ContextCompat.getColor(it, R.color.colorWhite))
        }

        // The custom view must be added before the buttons, because insertButtonsTo rewires
        // dialog_base_view's bottom constraint to the button bar.
        insertLayoutTo(view, inflater)
        if (dialogActions.isNotEmpty()) insertButtonsTo(view)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A dialog that is not a BottomSheetDialog is returned without the dim or sheet settings.
        val bsd = (dialog as? BottomSheetDialog) ?: return dialog

        bsd.window?.setDimAmount(DEFAULT_DIM)

        // The collapsed state is skipped, so dragging down hides the sheet instead of stopping
        // part-way.
        bsd.behavior.skipCollapsed = true

        bsd.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
            // The dim follows the slide offset: 0 keeps 0.5, -0.5 gives 0.25, and -1 (hidden)
            // gives 0, so the backdrop clears as the sheet is dragged away.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                (dialog as BottomSheetDialog).window
                    ?.setDimAmount(DEFAULT_DIM * (1 + slideOffset))
            }
        })

        return bsd
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start and replaces any earlier key listener. No listener is set when there
        // is no request key.
        if (cancelOnBackPressed) requestKey?.let(::enableBackPress)
    }

    /**
     * The lambda runs against the shared outputData bundle, so repeated calls add to it. All
     * values set before a button or back press are delivered together.
     */
    fun addToOutputUserData(value: Bundle.() -> Unit) {
        outputData.value()
    }

    /**
     * По отпусканию кнопки "Назад" отправляет результат [FragmentResult.Cancel]
     * по ключу [requestKey] и закрывает диалог
     */
    private fun enableBackPress(requestKey: String) {
        // Only the release or a null event triggers the Cancel result. The down event returns
        // false and passes on, while the handled release returns true so the dialog's own key
        // handling does not also act on it.
        dialog?.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                (keyEvent == null || keyEvent.action != KeyEvent.ACTION_DOWN)
            ) {
                setFragmentResult(requestKey = requestKey, result = FragmentResult.Cancel)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Отправить результат работы диалога [result] вызывающему компоненту
     * по ключу [requestKey] и закрыть диалог
     */
    private fun setFragmentResult(requestKey: String, result: FragmentResult) {
        // The listener receives the JSON-encoded FragmentResult under "result_key" and outputData
        // under "user_data", and must decode the first with a matching Json setup.
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf(
                "result_key" to Json.encodeToString(result),
                "user_data" to outputData,
            )
        )
        // The dismiss comes after the result is posted, so the listener is notified before the
        // dialog closes.
        dialog?.dismiss()
    }

    /**
     * Перед отрисовкой выстраивает кнопки в столбец, если текст какой-то из них
     * не влезает, и ограничивает высоту кастомной view, чтобы кнопки поместились
     */
    private fun addOnPreDrawListener(rootView: View?) {
        rootView?.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Runs once, because the listener removes itself on both return paths, so later
                // frames are not re-measured.
                override fun onPreDraw(): Boolean {

                    val btnsTextFlowHelper = rootView.findViewById<Flow>(
                        R.id.dialog_button_bar
                    )
                    // A missing button bar means no actions were inserted, so there is nothing to
                    // adjust.
                    if (btnsTextFlowHelper == null) {
                        rootView.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                    val referencedIds = btnsTextFlowHelper.referencedIds

                    // Проверяем каждую кнопку – все ли тексты влезают в строку рендера
                    // если хоть один не влезает – значит делаем wrapMode CHAIN
                    for (id in referencedIds) {
                        val button = rootView.findViewById<View>(id)
                        // The cast holds because insertButtonsTo references only the
                        // DialogMaterialButtons it creates; the fit test itself comes from
                        // isTextFitBounds.
                        if (!(button as TextView).isTextFitBounds()) {
                            btnsTextFlowHelper.setWrapMode(Flow.WRAP_CHAIN)
                            break
                        }
                    }
                    // Zero when no custom view was inserted.
                    var customViewMeasuredHeight = rootView.findViewById<View?>(
                        R.id.dialog_base_view
                    )?.measuredHeight ?: 0
                    // When the two heights together exceed the root, the custom view gets what is
                    // left minus a 50 dp margin. For example, a 1000 px root, 200 px of buttons
                    // and a 900 px custom view at density 2 give 1000 - 200 - 100 = 700 px; a null
                    // context falls back to density 1.
                    val btnsContainerMeasuredHeight = btnsTextFlowHelper.measuredHeight
                    val contLayout = getContainerView(rootView)

                    // sumHeight больше, чем высота корневой view?
                    if (customViewMeasuredHeight + btnsContainerMeasuredHeight > rootView.measuredHeight) {
                        // Корректируем
                        customViewMeasuredHeight = rootView.measuredHeight -
                                btnsContainerMeasuredHeight -
                                (50 * (context?.resources?.displayMetrics?.density ?: 1f)).roundToInt()
                    }

                    // The height is pinned to a pixel value even when no correction was made,
                    // which replaces the WRAP_CONTENT set in insertLayoutTo with the measured
                    // size.
                    ConstraintSet().apply {
                        clone(contLayout)
                        constrainHeight(
                            R.id.dialog_base_view,
                            customViewMeasuredHeight
                        )
                        applyTo(contLayout)
                    }

                    rootView.viewTreeObserver.removeOnPreDrawListener(this)
                    // Returning true lets the current frame draw.
                    return true
                }
            }
        )
    }

    //region insert view

    internal fun getContainerView(rootView: View?): ConstraintLayout? =
        rootView?.findViewById(R.id.bottom_sheet_container)

    private fun insertLayoutTo(rootView: View?, inflater: LayoutInflater) {
        // viewResId is null without arguments and -1 when no layout id was given.
        if (viewResId == null || viewResId == -1) return

        // The view is inflated without a parent, so the layout's own root params are dropped and
        // replaced below with a match-constraint width and a wrap-content height.
        val view = inflater.inflate(viewResId!!, null)

        // Title and message are applied only if the custom layout contains views with these ids.
        val titleView = view.findViewById<TextView?>(R.id.dialog_title)
        val messageView = view.findViewById<TextView?>(R.id.dialog_message)

        titleView?.text = title
        messageView?.text = message
        rootView?.clipToOutline = true

        // This fixed id is what the constraint sets here, in insertButtonsTo and in the pre-draw
        // listener refer to.
        view.id = R.id.dialog_base_view

        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        val layout = getContainerView(rootView)

        layout?.addView(view)

        ConstraintSet().apply {
            clone(layout)
            constrainToParent(
                R.id.dialog_base_view,
                ConstraintSet.TOP,
                ConstraintSet.START,
                ConstraintSet.END,
                ConstraintSet.BOTTOM,
            )
            constrainHeight(
                R.id.dialog_base_view,
                ConstraintSet.WRAP_CONTENT
            )
            // constrainedHeight lets the constraints cap the wrap-content height, so a tall custom
            // view cannot grow past the container.
            constrainedHeight(R.id.dialog_base_view, true)
            applyTo(layout)
        }

        // Called after the view is attached and constrained, so overrides see it in the hierarchy.
        customize(view)
    }

    /**
     * Кастомизировать кастомный [rootView], созданный из [viewResId]
     */
    open fun customize(rootView: View?) {}

    //endregion

    //region buttons

    /**
     * Добавить контейнер для кнопок и сами кнопки (список кнопок [DialogAction],
     * которые были объявлены в теле диалого)
     */
    private fun insertButtonsTo(rootView: View?) {
        // контейнер
        val container = Flow(context)
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        // The 8 dp gap and the 16 dp padding below are both converted to pixels by toPx.
        val edgeInDp = 8f.toPx(container.context)

        container.apply {
            id = R.id.dialog_button_bar
            layoutParams = lp
            setPadding(16f.toPx(context = container.context))
            setWrapMode(androidx.constraintlayout.core.widgets.Flow.WRAP_CHAIN_NEW)
            setMaxElementsWrap(1)
            setHorizontalGap(edgeInDp)
            setVerticalGap(edgeInDp)
        }

        val layout = getContainerView(rootView)

        // Without the container the Flow is never attached, yet buttons are still built below, and
        // layout?.addView skips them as well.
        if (layout != null) {
            layout.addView(container)

            ConstraintSet().apply {
                clone(layout)
                // The custom view's bottom is moved from the parent to the top of the bar, so it
                // sits above the buttons, while the bar is pinned to the parent's start, end and
                // bottom.
                clear(R.id.dialog_base_view, ConstraintSet.BOTTOM)
                constrainHeight(
                    R.id.dialog_button_bar,
                    ConstraintSet.WRAP_CONTENT
                )
                constrainToParent(
                    R.id.dialog_button_bar,
                    ConstraintSet.START,
                    ConstraintSet.END,
                    ConstraintSet.BOTTOM,
                )
                connect(
                    R.id.dialog_base_view,
                    ConstraintSet.BOTTOM,
                    R.id.dialog_button_bar,
                    ConstraintSet.TOP
                )
                applyTo(layout)
            }
        }

        // кнопки
        val ctx = context ?: return
        // Reads the same argument as the requestKey field; the literal fallback applies only when
        // none was given.
        val hostFragmentResultKey = arguments?.getString("request_key") ?: "request_key"
        val buttons = mutableListOf<DialogMaterialButton>()
        // NEUTRAL results carry the action's position in the whole list, not among neutral actions
        // only; for [POSITIVE, NEUTRAL, NEUTRAL] the neutral buttons send Neutral(1) and
        // Neutral(2). A customStyleId themes the button over the standard Material button style,
        // while otherwise the role's styleId is the default style attribute.
        dialogActions.forEachIndexed { index, action ->
            // Результат, который отправится вверх
            val result = when (action.role) {
                ButtonRole.POSITIVE -> FragmentResult.Ok
                ButtonRole.NEGATIVE -> FragmentResult.Cancel
                ButtonRole.NEUTRAL -> FragmentResult.Neutral(index)
            }
            // кнопка кастомная, либо M3 в зависимости от роли
            val button = action.customStyleId?.let { customStyle ->
                DialogMaterialButton(
                    context = ContextThemeWrapper(ctx, customStyle),
                    attrs = null,
                    defStyleAttr = com.google.android.material.R.attr.materialButtonStyle
                )
            } ?: DialogMaterialButton(
                context = ctx,
                attrs = null,
                defStyleAttr = action.role.styleId
            )

            // A width of 0 leaves the horizontal size to the Flow; ConstraintLayout converts these
            // params when the button is added.
            val lp = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )

            button.apply {
                // result is read at click time, so customizeButtons can still replace it, and a
                // null result falls back to Ok.
                purpose = action.role
                this.result = result
                text = action.title?.let(ctx::getString)
                setPadding(12f.toPx(context = ctx))
                layoutParams = lp
                setOnClickListener {
                    val useResult = this.result ?: FragmentResult.Ok
                    setFragmentResult(
                        requestKey = hostFragmentResultKey,
                        result = useResult
                    )
                }
                // Each button needs its own generated id because the Flow refers to buttons by id.
                id = View.generateViewId()
            }
            buttons.add(button)
            // Buttons are children of the ConstraintLayout itself; the Flow only positions them
            // through referencedIds, which is set once every button has been added.
            layout?.addView(button)
        }
        container.referencedIds = buttons.map { it.id }.toIntArray()

        // Called before the pre-draw pass, so text or style changes made here are included in the
        // fit check.
        customizeButtons(container, btns = buttons)

        addOnPreDrawListener(rootView)
    }

    /**
     * Кастомизировать кнопки диалога относительно тела кастомной view
     */
    open fun customizeButtons(
        rootView: Flow?,
        btns: List<DialogMaterialButton>,
    ) {
    }

    companion object {
        private const val DEFAULT_DIM = 0.5f
        private const val FRAGMENT_TAG = "GeneralBottomSheetDialogFragment"

        fun showDialogForResult(
            tag: String = FRAGMENT_TAG,
            requestKey: String,
            resultListener: OnFragmentResultListener,
            viewId: Int?,
            title: String? = null,
            message: String? = null,
            data: Parcelable? = null,
            actions: List<DialogAction> = emptyList(),
        ) {
            // Takes the first constructor of this class and calls it with no arguments, so the
            // base class is what gets shown. If none were found the fragment would be null and the
            // null-safe calls below would skip configuration.
            val fragment = GeneralBottomSheetDialogFragment::class.constructors.firstOrNull()?.call()
            Bundle().apply {
                // Stored as given, but onCreate keeps it only if it is a Bundle.
                putParcelable("input_data", data)
                putString("request_key", requestKey)
                // A null viewId leaves the key out, which onCreate reads as -1, so no custom
                // layout is inserted.
                viewId?.let { putInt("view_id", it) }
                putString("title", title)
                putString("message", message)
            }.also {
                fragment?.arguments = it
            }
            fragment?.dialogActions = actions
            // Both flags are true for every dialog shown through this method.
            fragment?.cancelOnTouchOutside = true
            fragment?.cancelOnBackPressed = true

            // Any failure while showing is logged, and the dialog simply does not appear.
            try {
                // Passes the same requestKey that the buttons and the back press post their
                // results under.
                DialogFragmentPresenter.performTransaction(
                    fragment = fragment,
                    resultListener = resultListener,
                    requestKey = requestKey,
                    tag = tag,
                )
            } catch (e: Exception) {
                Log.e(FRAGMENT_TAG, "Failed to show dialog", e)
            }
        }
    }
}
