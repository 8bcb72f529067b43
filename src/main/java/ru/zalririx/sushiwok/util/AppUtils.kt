/*
 * Formatting and view-setup helpers for the shop screens: prices, dates, banknote lists, product
 * composition text, clickable text spans and country lookups. processPrice calls the Float
 * formatPrice overloads to fill the price texts. It then gives the current price a right-rounded
 * offer background when the product is on promotion. Several helpers read the currency symbol from
 * AppModule.appDic.localization and the locale from AppCommonLocalization, so those must be ready
 * before these helpers are called. Most helpers return early, or return an empty string, when
 * given a null view or context.
 */
package ru.zalririx.sushiwok.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.di.AppCommonLocalization
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.model.Country
import ru.zalririx.sushiwok.model.Product

object AppUtils {

    /**
     * formatDate parses stored timestamps with this pattern before rewriting them in the display
     * pattern.
     */
    const val DATE_FORMATTER_TO_STORE: String = "yyyy-MM-dd HH:mm:ss"
    private const val DATE_FORMATTER_TO_SHOW = "dd MMMM yyyy, HH:mm"

    /**
     * Maps country ids to string resource ids for their display names; countryIsoCodes below
     * covers the same eight ids.
     */
    var countries: Map<Long, Int> = hashMapOf(
        Country.RUSSIA_ID to R.string.russia,
        Country.UKRAINE_ID to R.string.ukraine,
        Country.BELARUS_ID to R.string.belarus,
        Country.KYRGYZSTAN_ID to R.string.kyrgyzstan,
        Country.POLAND_ID to R.string.poland,
        Country.KAZAHSTAN_ID to R.string.kazakhstan,
        Country.MONTENEGRO_ID to R.string.montenegro,
        Country.ARMENIA_ID to R.string.armenia
    )

    private val countryIsoCodes: Map<Long, String> = hashMapOf(
        Country.RUSSIA_ID to "RU",
        Country.UKRAINE_ID to "UA",
        Country.BELARUS_ID to "BY",
        Country.KYRGYZSTAN_ID to "KG",
        Country.POLAND_ID to "PL",
        Country.KAZAHSTAN_ID to "KZ",
        Country.MONTENEGRO_ID to "ME",
        Country.ARMENIA_ID to "AM"
    )

    /**
     * A null id, or an id missing from the table, gives null.
     */
    fun getIsoCode(countryId: Long?): String? {
        return countryId?.let {
            countryIsoCodes[it]
        }
    }

    /**
     * Reads the top of the window's visible display frame. A context that is not an
     * AppCompatActivity leaves the Rect at its default zeros, so the result is 0.
     */
    fun getStatusBarHeight(context: Context): Int {
        val rectangle = Rect()
        (context as? AppCompatActivity)?.window.let {
            it?.decorView?.getWindowVisibleDisplayFrame(rectangle)
        }
        return rectangle.top
    }

    /**
     * With no listed banknotes this returns the generic change text. Otherwise it joins the
     * values, so [5000, 1000] becomes "5000, 1000", and fills that list and the currency symbol
     * into the exception template. A null context gives an empty string.
     */
    fun formatUnacceptableBanknotes(unacceptableBanknotes: List<Int>?, context: Context?): String {
        context ?: return ""
        if (unacceptableBanknotes == null || unacceptableBanknotes.isEmpty()) {
            return context.getString(R.string.order_reg_change_for_banknote)
        }
        var str = ""
        for (unacceptableBanknote in unacceptableBanknotes) {
            str += "$unacceptableBanknote, "
        }
        // Drops the trailing ", " left by the loop.
        str = str.substring(startIndex = 0, endIndex = str.length - 2)
        return String.format(
            context.getString(R.string.order_reg_except_for_banknotes), str,
            AppModule.appDic.localization.currencySymbol
        )
    }

    /**
     * Sorts the composition by title and joins the titles with commas. Promotional products get a
     * coloured special-offer label in front. The view is hidden when the list is empty or when its
     * first title after sorting is null or empty.
     */
    fun processComposition(product: Product, compositionView: TextView?) {
        val composition = (product.composition ?: emptyList()).sortedBy { it.title }
        if (composition.isNotEmpty() && composition.getOrNull(0)?.title.isNullOrEmpty().not()) {
            // A null view ends the call here without changes.
            val context = compositionView?.context ?: return
            val spannableStringBuilder = SpannableStringBuilder()
            if (product.isAction) {
                val specialOffer = context.getString(R.string.product_composition_special_offer)
                spannableStringBuilder.append(specialOffer)
                spannableStringBuilder.append(", ")
                // The span runs from 0 to the label length plus one, so it covers the label and
                // the comma after it; a 10-character label is coloured over indices 0 to 11.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(context.getColorFromAttr(R.attr.priceOfferColor)),
                    0,
                    specialOffer.length + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            for (i in composition.indices) {
                spannableStringBuilder.append(composition.getOrNull(i)?.title)
                if (i != composition.size - 1) {
                    spannableStringBuilder.append(", ")
                }
            }
            compositionView.text = spannableStringBuilder
            compositionView.visibility = View.VISIBLE
        } else {
            compositionView?.visibility = View.GONE
        }
    }

    /**
     * A null input or a parse error gives an empty string, and a null parse result falls back to
     * the current time. Both patterns use the app locale, not the device default.
     */
    fun formatDate(storedDate: String?): String {
        storedDate ?: return ""
        val appLocale = AppCommonLocalization.appLocale
        val inputFormat = SimpleDateFormat(DATE_FORMATTER_TO_STORE, appLocale)
        val outputFormat = SimpleDateFormat(DATE_FORMATTER_TO_SHOW, appLocale)
        return try {
            outputFormat.format(inputFormat.parse(storedDate) ?: Calendar.getInstance().time)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Uses the short date style of the device default locale; a null date gives an empty string.
     */
    fun formatDateDisplayShort(date: Date?): String {
        date ?: return ""
        val df = DateFormat.getDateInstance(DateFormat.SHORT)
        return try {
            df.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Takes the first product with exactly one item in the cart. It checks the radio button whose
     * view id equals that product's id, unchecks every other radio button, and returns the
     * product. When no product matches, it returns null and leaves the group as it was.
     */
    fun checkSelected(radioGroup: RadioGroup, products: List<Product>): Product? {
        var selectedProduct: Product? = null
        for (product in products) {
            if (product.countInCart == 1) {
                for (i in radioGroup.childCount - 1 downTo 0) {
                    if (radioGroup.getChildAt(i) is RadioButton) {
                        val rb = radioGroup.getChildAt(i) as RadioButton
                        rb.isChecked = rb.id.toLong() == product.id
                    }
                }
                selectedProduct = product
                break
            }
        }
        return selectedProduct
    }

    /**
     * Makes the field read-only: dropping the key listener stops typing, and clicks, long clicks
     * and the cursor are turned off.
     */
    fun disableEditText(editText: EditText?) {
        editText?.isClickable = false
        editText?.isCursorVisible = false
        editText?.keyListener = null
        editText?.isLongClickable = false
    }

    /**
     * Makes the first occurrence of str in the view's current text clickable so that it runs
     * action. The value passed as textColorId is used directly as the colour, falling back to the
     * view's current text colour. LinkMovementMethod lets the span receive taps, and the
     * transparent highlight hides the press highlight.
     */
    fun makeTextLink(
        textView: TextView?,
        str: String,
        underlined: Boolean,
        textColorId: Int?,
        action: (() -> Unit)? = null
    ) {
        val spannableString = SpannableString(textView?.text)
        val textColor: Int? = textColorId ?: textView?.currentTextColor
        val noUnderlineSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
                ds.color = textColor!!
            }
        }
        val startIndexOfLink: Int = spannableString.indexOf(str)
        spannableString.setSpan(
            noUnderlineSpan, startIndexOfLink, startIndexOfLink + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.text = spannableString
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.highlightColor = Color.TRANSPARENT
    }

    /**
     * Here a missing or non-positive price never shows the free label; it formats as a zero
     * amount.
     */
    fun formatPrice(price: Float?, context: Context?): String {
        return formatPrice(price, context, false)
    }

    /**
     * Sums the product and toppings prices with null taken as 0, so 250 and 40.5 format as 290.5.
     */
    fun formatPrice(productPrice: Float?, toppingsPrice: Float?, context: Context?): String {
        return formatPrice((productPrice ?: 0f) + (toppingsPrice ?: 0f), context, false)
    }

    /**
     * Get formatted price from BigDecimal with the currency symbol
     */
    fun formatPrice(
        price: BigDecimal?,
        context: Context?,
    ): String {
        // Unlike the Float overloads, negative amounts are not clamped to zero here.
        if (price == null || context == null) {
            Logger.error(message = "in formatPrice price=$price, context=$context")
            return ""
        }
        val priceInt = context.getString(R.string.price_formatter_int)
        val priceFloat = context.getString(R.string.price_formatter_float)
        // A zero remainder picks the integer template: 120.00 takes it, while 120.50 takes the
        // fractional one.
        val formatter = if (price.remainder(BigDecimal.ONE).signum() == 0) priceInt else priceFloat
        val finalPrice = price
        val thousandCarrier = AppModule.appDic.localization.currencySymbol
        return String.format(formatter, finalPrice, thousandCarrier)
    }

    /**
     * Rounds only the right corners, with the radius converted to pixels, and fills the shape with
     * the theme's offer price colour.
     */
    private fun prepareBackgroundForPrice(radius: Float, context: Context): MaterialShapeDrawable {
        val radiusPx = radius.toPx(context).toFloat()
        val rightRounded =
            ShapeAppearanceModel.Builder().setTopRightCorner(CornerFamily.ROUNDED, radiusPx)
                .setBottomRightCorner(CornerFamily.ROUNDED, radiusPx).build()
        val materialShapeDrawable = MaterialShapeDrawable(rightRounded)
        materialShapeDrawable.fillColor = ColorStateList.valueOf(context.getColorFromAttr(R.attr.priceOfferColor))
        return materialShapeDrawable
    }

    fun processPrice(product: Product, priceTv: TextView?, oldPriceTv: TextView?, context: Context?, radius: Float) {
        priceTv ?: return
        oldPriceTv ?: return
        context ?: return
        val priceOld = product.priceOld
        val price = product.price
        priceTv.text = formatPrice(price, context)
        oldPriceTv.text = formatPrice(priceOld, context)
        // The old price shows only for a promotional product whose non-zero old price is strictly
        // above the current price; a null on either side hides it.
        val showOldPrice = priceOld != null && price != null &&
                priceOld > price && priceOld != 0f && price != priceOld && product.isAction
        oldPriceTv.visibility = if (showOldPrice) View.VISIBLE else View.GONE
        // The old price is always struck through, and the OR keeps the view's other paint flags.
        oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val background: Drawable?
        val textColor: Int
        // Promotional products get the rounded offer background with white text. Other products
        // have any earlier background cleared and use the theme's title colour.
        if (product.isAction) {
            background = prepareBackgroundForPrice(radius, context)
            textColor = ContextCompat.getColor(context, R.color.colorWhite)
        } else {
            background = null
            textColor = context.getColorFromAttr(R.attr.appColorTitleText)
        }
        priceTv.background = background
        priceTv.setTextColor(textColor)
    }

    /**
     * Get formatted price from Float with the currency symbol;
     * a non-positive price gives the free label when [couldBeFree] is set
     */
    fun formatPrice(
        price: Float?,
        context: Context?,
        couldBeFree: Boolean
    ): String {
        context ?: return ""
        // Null and non-positive prices both become 0, so -5 formats the same as 0.
        val cleanPrice = if (price == null) {
            0f
        } else {
            if (price <= 0f) 0f else price
        }
        val priceInt = context.getString(R.string.price_formatter_int)
        val priceFloat = context.getString(R.string.price_formatter_float)
        // A price of 199f takes the integer template, and 199.5f takes the fractional one.
        val formatter = if (cleanPrice % 1 == 0f) priceInt else priceFloat

        // A zero price shows the free label only when couldBeFree is set. Otherwise it logs an
        // error and still formats 0 with the currency symbol.
        return if (cleanPrice <= 0f && couldBeFree) {
            context.getString(R.string.price_formatter_free)
        } else {
            if (cleanPrice <= 0f) {
                Logger.error(message = "in formatPrice price=$price, context=$context")
            }
            // Number formatting uses the device default locale, while formatDate uses the app
            // locale.
            String.format(Locale.getDefault(), formatter, cleanPrice, AppModule.appDic.localization.currencySymbol)
        }
    }
}
