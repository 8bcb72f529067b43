/*
 * Shows a permission-related dialog whose body layout, message and buttons all come from the
 * caller. The fragment carries no input data and is registered under a fixed tag. The optional
 * resultHandler is passed straight to DialogFragmentPresenter together with the listener and the
 * request key.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle
import androidx.annotation.LayoutRes
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class PermissionDialog : CommonDialogFragment() {

  companion object {
    const val DIALOG_REQUEST = "permission_dialog_request"

    private const val FRAGMENT_TAG = "PermissionDialog"

    fun showDialogForResult(
      requestKey: String = DIALOG_REQUEST,
      @LayoutRes bodyResId: Int,
      resultListener: OnFragmentResultListener?,
      message: String? = null,
      actions: List<DialogAction>,
      resultHandler: ((FragmentResult, Bundle?) -> Unit)? = null,
    ) {
      // Instantiated through the first constructor found by reflection
      val dialog = PermissionDialog::class.constructors.firstOrNull()?.call()?.apply {
        arguments = Bundle().apply {
          putParcelable("input_data", null)
          putString("request_key", requestKey)
          // Unlike the other dialogs here, the body layout is not fixed and comes from bodyResId.
          putInt("view_id", bodyResId)
          putString("title", null)
          putString("message", message)
        }
      }
      dialog?.dialogActions = actions
      DialogFragmentPresenter.performTransaction(
        dialog,
        resultListener,
        requestKey,
        FRAGMENT_TAG,
        resultHandler
      )
    }
  }
}
