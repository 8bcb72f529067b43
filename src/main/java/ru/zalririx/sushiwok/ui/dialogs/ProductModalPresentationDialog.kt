/*
 * Shows a read-only product card with image, title, composition, weight, toppings and tag icons,
 * which a close button, a touch outside or a back press dismisses. showDialog serializes the
 * product to a string inside the input bundle. onCreate deserializes it, and onCreateView binds
 * views from the inflated layout and then fills them. Every view field and the product are
 * nullable, so a missing view or a null product leaves that part unfilled.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.addForegroundCircleRipple
import ru.zalririx.sushiwok.model.Composition
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.util.ImageUtils
import ru.zalririx.sushiwok.util.serialization.Serializer

class ProductModalPresentationDialog : CommonDialogFragment() {

  private var closeBtn: ImageButton? = null
  private var imageView: ImageView? = null
  private var titleTV: TextView? = null
  private var compositionTV: TextView? = null
  private var weightTV: TextView? = null
  private var vegetarianTagView: ImageView? = null
  private var spicyTagView: ImageView? = null
  private var additionalToppingsTV: TextView? = null
  private var lockTagIV: ImageView? = null

  private var product: Product? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Reverses putAdditionalDataInBundle: the product travels as a serialized string under
    // PRODUCT_INPUT.
    product =
      Serializer.deserializeObject(inputData?.getString(PRODUCT_INPUT), Product::class)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)

    // The views must be bound before initUi runs, because initUi writes only through these fields
    // and skips any that are null.
    bindViews(view)
    initUi()

    return view
  }

  private fun bindViews(root: View?) {

    closeBtn = root?.findViewById(R.id.close_btn)
    titleTV = root?.findViewById(R.id.productTitle)
    imageView = root?.findViewById(R.id.productImage)
    weightTV = root?.findViewById(R.id.weight)
    compositionTV = root?.findViewById(R.id.composition)
    vegetarianTagView = root?.findViewById(R.id.vegetarian)
    spicyTagView = root?.findViewById(R.id.spicy)
    additionalToppingsTV = root?.findViewById(R.id.additional_toppings)
    lockTagIV = root?.findViewById(R.id.lock_tag)
  }

  private fun initUi() {

    closeBtn?.setOnClickListener(this::closeButtonAction)

    closeBtn?.addForegroundCircleRipple()

    product?.let { product ->
      val composition: List<Composition>? = product.composition
      titleTV?.text = product.title
      // The toppings text is set even when the view is hidden further down for an empty
      // toppingsList.
      additionalToppingsTV?.text = product.buildToppingsString(context)

      // Composition titles are joined with ", " and no trailing separator, so titles "Rice" and
      // "Salmon" give "Rice, Salmon".
      if (!composition.isNullOrEmpty()) {
        val firstChars = StringBuilder()
        for (i in composition.indices) {
          firstChars.append(composition[i].title)
          if (i != composition.size - 1) {
            firstChars.append(", ")
          }
        }
        compositionTV?.text = firstChars.toString()
      }

      // Hidden for a null or empty composition, in which case its text is left unchanged.
      compositionTV?.visibility = if (composition.isNullOrEmpty()) GONE else VISIBLE

      weightTV?.apply {
        // Shown only for a non-null, non-zero weight; the formatted text is assigned in both
        // cases.
        visibility = if (product.weight != null && product.weight != 0f) VISIBLE else GONE
        text = product.getFormattedWeight(this@ProductModalPresentationDialog.context)
      }
      additionalToppingsTV?.visibility =
        if (product.toppingsList.isNullOrEmpty()) GONE else VISIBLE

      ImageUtils.processLargeImage(product, imageView, false)

      vegetarianTagView?.visibility = if (product.isVegetarian) VISIBLE else GONE
      spicyTagView?.visibility = if (product.isSpicy) VISIBLE else GONE

      // The lock icon appears when the product is not available according to its schedule.
      lockTagIV?.visibility = if (product.isAvailableInConsiderOfSchedule()) GONE else VISIBLE
    }
  }

  private fun closeButtonAction(btn: View?) {
    // Dismisses through the fragment's dialog; the clicked view is not used.
    dialog?.dismiss()
  }

  companion object {

    const val DIALOG_REQUEST = "product_modal_request"

    private const val FRAGMENT_TAG = "ProductModalPresentationDialog"
    private const val PRODUCT_INPUT = "product"

    fun showDialog(
      resultListener: OnFragmentResultListener?,
      product: Product,
    ) {
      // No dialogActions are assigned here, unlike the other dialogs, and the request key is
      // always DIALOG_REQUEST.
      val additionalBundle = putAdditionalDataInBundle(product)
      // Instantiated through the first constructor found by reflection
      val dialog =
        ProductModalPresentationDialog::class.constructors.firstOrNull()?.call()?.apply {
          arguments = Bundle().apply {
            putParcelable("input_data", additionalBundle)
            putString("request_key", DIALOG_REQUEST)
            putInt("view_id", R.layout.dialog_product_modal_presentation)
            putString("title", null)
            putString("message", null)
          }
        }
      dialog?.cancelOnTouchOutside = true
      dialog?.cancelOnBackPressed = true
      DialogFragmentPresenter.performTransaction(
        dialog,
        resultListener,
        DIALOG_REQUEST,
        FRAGMENT_TAG
      )
    }

    private fun putAdditionalDataInBundle(product: Product): Bundle {
      return bundleOf(
        PRODUCT_INPUT to Serializer.serializeObject(product),
      )
    }
  }
}
