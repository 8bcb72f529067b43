/*
 * Shows one promo code with its description, an apply button and a terms link, reporting taps to a
 * weakly held TapListener. The init block wires both buttons, underlines the terms label and draws
 * the rounded outlined background once per holder; bind then fills the text. Each tap reads the
 * values current at tap time, so they follow the last bind.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.PromoCodeListAdapter
import ru.zalririx.sushiwok.di.AppCommonLocalization
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.extensions.setCornerRadius
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.model.PromoCode

class PromoCodeViewHolder(private val root: View,
                          listener: PromoCodeListAdapter.TapListener
): RecyclerView.ViewHolder(root) {

    private val context: Context
        get() = root.context

    private val promoTextTv = root.findViewById<TextView>(R.id.promo_text_tv)
    private val promoDescriptionTv = root.findViewById<TextView>(R.id.promo_description_tv)
    private val applyPromoBtn: View = root.findViewById(R.id.promo_apply_btn)
    private val promoLinkBtn: View = root.findViewById(R.id.promo_info_btn)
    private var listenerRef: WeakReference<PromoCodeListAdapter.TapListener>? = null

    private var promoTermsLink: String? = null

    init {
        listenerRef = WeakReference(listener)

        promoLinkBtn.setOnClickListener {
            // Passes the link stored by the last bind, null before any bind.
            listenerRef?.get()?.promoTermsTapped(promoTermsLink)
        }

        applyPromoBtn.setOnClickListener {
            // Sends the code as displayed in promoTextTv.
            listenerRef?.get()?.applyPromo(promoTextTv.text?.toString())
        }

        promoLinkBtn.findViewById<TextView>(R.id.promo_info_tv).paintFlags =
                promoLinkBtn.findViewById<TextView>(R.id.promo_info_tv).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        prepareBackground(root)
    }

    fun bind(promoCode: PromoCode) {
        promoTextTv.text = promoCode.promoCodeText
        promoTermsLink = promoCode.promoTermsLink

        val formattedDate = formatDate(promoCode.expirationDate)

        val promoDescription = SpannableStringBuilder()

        if (!promoCode.promoCodeTitle.isNullOrEmpty()) {
            promoDescription.append(promoCode.promoCodeTitle)
        }

        if (formattedDate.isNotEmpty()) {
            // The ". " separator goes in only when a title precedes the expiry text.
            if (promoDescription.isNotEmpty()) {
                promoDescription.append(". ")
            }
            promoDescription.append(String.format(context.getString(R.string.profile_promo_expiry), formattedDate))
        }

        // An empty builder, with no title and no parsable date, hides the description view.
        promoDescriptionTv.isVisible = promoDescription.isNotEmpty()
        // The terms button is hidden when the link is null or empty, so promoTermsTapped is only
        // reachable with a link set.
        promoLinkBtn.isVisible = !promoCode.promoTermsLink.isNullOrEmpty()

        promoDescriptionTv.text = promoDescription
    }

    private fun prepareBackground(rootView: View) {
        val bg = MaterialShapeDrawable()
        // Rounded corners of 16 and a stroke of 2 converted by toPx, white fill, stroke in the
        // theme's appColorPrimary.
        bg.setCornerRadius(16f.toPx(context).toFloat())
        bg.fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))
        bg.strokeColor = ColorStateList.valueOf(context.getColorFromAttr(R.attr.appColorPrimary))
        bg.strokeWidth = 2f.toPx(context).toFloat()
        ViewCompat.setBackground(rootView, bg)
    }

    private fun formatDate(inputDate: String?): String {
        inputDate ?: return ""

        // One formatter parses the server form, then applyPattern switches it to dd.MM.yyyy for
        // output, in the app's locale.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppCommonLocalization.appLocale)
        try {
            var date = df.parse(inputDate)
            // A null parse result falls back to the current time, so the current day is shown.
            if (date == null) date = Calendar.getInstance().time
            df.applyPattern("dd.MM.yyyy")
            return df.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
