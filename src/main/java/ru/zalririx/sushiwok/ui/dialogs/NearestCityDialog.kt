/*
 * Shows a dialog that offers a detected nearest city and returns that city as its result.
 * showDialogForResult puts the city into an input bundle, builds the fragment with its arguments,
 * default actions and back-press cancelling, and hands it to DialogFragmentPresenter. onCreate
 * then reads the city back, swaps the message for a formatted country-and-city line and stores the
 * city as output data.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.Locale
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.ui.dialogs.core.CONFIRM_ACTION
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.util.AppUtils

class NearestCityDialog : CommonDialogFragment() {

  private var closestCity: City? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Reads the city that putAdditionalDataInBundle stored; closestCity stays null when inputData
    // or that entry is missing.
    closestCity = inputData?.let {
      // From API 33 the typed getParcelable overload is used; older levels have only the untyped,
      // now deprecated, form.
      if (Build.VERSION.SDK_INT >= 33) {
        it.getParcelable(CLOSEST_CITY_INPUT, City::class.java)
      } else {
        it.getParcelable(CLOSEST_CITY_INPUT)
      }
    }
    // When there is no city, or formatting returns null, the message already set by the base class
    // is kept.
    message = closestCity?.let { prepareCityMessage(it) } ?: message

    // Set once here, so the output bundle holds whatever city was parsed, which may be null.
    setOutput()
  }

  private fun setOutput() {
    setOutputUserData(
      bundleOf(
        CLOSEST_CITY_OUTPUT to closestCity
      )
    )
  }

  private fun prepareCityMessage(city: City?): String? {
    if (city == null) return null
    val context = context ?: return null
    // If no resource is found for countryId, the country name is empty, so the template gets ""
    // and the city name.
    val countryRes = AppUtils.countries.getOrNull(city.countryId)
    val countryName: String? =
      if (countryRes != null) this.context?.getString(countryRes) else ""
    return String.format(
      Locale.getDefault(),
      context.getString(R.string.launch_your_city_label),
      countryName,
      city.cityName
    )
  }

  companion object {
    const val CLOSEST_CITY_OUTPUT = "closest_city_output"

    private const val CLOSEST_CITY_INPUT = "closest_city_input"

    const val DIALOG_REQUEST = "nearest_city_dialog_request"
    const val FRAGMENT_TAG = "NearestCityDialog"

    /**
     * Two default buttons: a negative one for choosing another city, then the shared confirm
     * action.
     */
    private val defaultActions = listOf(
      DialogAction(
        R.string.dialog_nearest_city_choose_other,
        DialogAction.ButtonRole.NEGATIVE
      ),
      DialogAction.CONFIRM_ACTION,
    )

    fun showDialogForResult(
      tag: String = FRAGMENT_TAG,
      requestKey: String = DIALOG_REQUEST,
      resultListener: OnFragmentResultListener?,
      city: City,
      actions: List<DialogAction> = defaultActions,
    ) {
      val additionalBundle = putAdditionalDataInBundle(city)
      // Instantiated through the first constructor found by reflection
      val dialog = NearestCityDialog::class.constructors.firstOrNull()?.call()?.apply {
        arguments = Bundle().apply {
          putParcelable("input_data", additionalBundle)
          putString("request_key", requestKey)
          putInt("view_id", R.layout.dialog_nearest_city_body)
          putString("title", null)
          putString("message", null)
        }
      }
      dialog?.dialogActions = actions
      // A back press dismisses the dialog; cancelling on a touch outside is not set here.
      dialog?.cancelOnBackPressed = true
      DialogFragmentPresenter.performTransaction(dialog, resultListener, requestKey, tag)
    }

    private fun putAdditionalDataInBundle(city: City) =
      bundleOf(
        CLOSEST_CITY_INPUT to city
      )
  }
}
