/*
 * Shows an update prompt that uses the dialog_need_update layout as its body and takes its buttons
 * from the caller. An optional message string resource is resolved through the result listener's
 * context. The fragment is then built with empty input data and handed to DialogFragmentPresenter
 * under a fixed tag.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle
import androidx.annotation.StringRes
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.ui.dialogs.core.resolveContext

class NeedUpdateDialog : CommonDialogFragment() {

  companion object {
    const val DIALOG_REQUEST = "need_update_dialog_request"

    private const val FRAGMENT_TAG = "NeedUpdateDialog"

    fun showDialogForResult(
      requestKey: String = DIALOG_REQUEST,
      resultListener: OnFragmentResultListener?,
      @StringRes messageRes: Int? = null,
      actions: List<DialogAction>,
    ) {
      // Stays null when no resource id is given or no context can be resolved from the listener,
      // and that null goes into the arguments.
      val message = messageRes?.let { resultListener?.resolveContext()?.getString(it) }
      // Instantiated through the first constructor found by reflection
      val dialog = NeedUpdateDialog::class.constructors.firstOrNull()?.call()?.apply {
        arguments = Bundle().apply {
          putParcelable("input_data", null)
          putString("request_key", requestKey)
          putInt("view_id", R.layout.dialog_need_update)
          putString("title", null)
          putString("message", message)
        }
      }
      dialog?.dialogActions = actions
      DialogFragmentPresenter.performTransaction(dialog, resultListener, requestKey, FRAGMENT_TAG)
    }
  }
}
