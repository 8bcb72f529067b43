/*
 * Binds one offer to a list row. The init block looks up the card, image and text views once,
 * rounds the image outline and the card corners, and installs a single click handler on the row.
 * bind stores the offer id, names the image for shared-element transitions, loads the image and
 * sets both texts. A tap passes the stored id and the image view to the listener, which is held
 * only weakly. Taps before the first bind, or after the listener has been collected, are dropped.
 */
package ru.zalririx.sushiwok.ui.fragments.offer.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.setCornerRadius
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.model.Offer
import ru.zalririx.sushiwok.ui.views.RoundedOutlineProvider
import ru.zalririx.sushiwok.util.ImageUtils

class OfferViewHolder(root: View, listener: OfferAdapter.TapListener) :
    RecyclerView.ViewHolder(root) {

    /**
     * Null until bind runs; the click handler reads it to decide whether a tap is passed on.
     */
    private var offerId: Long? = null
    private var listenerRef: WeakReference<OfferAdapter.TapListener>
    private var radiusView: MaterialCardView
    private var offerIv: ImageView
    private var titleTv: TextView
    private var shortDescTv: TextView
    private val weakSharedElement: WeakReference<ImageView>

    fun bind(offer: Offer) {

        offerId = offer.id
        // Set on every bind because a recycled holder would otherwise keep the previous offer's
        // transition name.
        ViewCompat.setTransitionName(
            offerIv,
            offerSharedElementImageViewName(offer.id)
        )
        ImageUtils.processLargeImage(
            offer.mobileImageUrl,
            offerIv,
            false
        )
        titleTv.text = offer.title
        shortDescTv.text = offer.description
    }

    companion object {
        const val OFFER_SHARED_ELEMENT_IMAGE_VIEW_RADIUS = 8f
        /**
         * The name depends only on the id, so another screen can rebuild it; for example, id 42
         * gives "offer_iv_42".
         */
        fun offerSharedElementImageViewName(offerId: Long): String {
            return "offer_iv_$offerId"
        }
    }

    init {
        listenerRef = WeakReference(listener)
        radiusView = root.findViewById(R.id.radius_card_view)
        offerIv = root.findViewById(R.id.offer_image_view)
        titleTv = root.findViewById(R.id.offer_title_tv)
        shortDescTv = root.findViewById(R.id.offer_short_desc_tv)
        weakSharedElement = WeakReference(offerIv)
        root.setOnClickListener(View.OnClickListener {
            if (offerId == null) {
                return@OnClickListener
            }
            val id: Long = offerId ?: return@OnClickListener
            val listenerRefLocal = listenerRef.get() ?: return@OnClickListener
            listenerRefLocal.openOfferDetails(id, weakSharedElement.get())
        })
        offerIv.outlineProvider = RoundedOutlineProvider(OFFER_SHARED_ELEMENT_IMAGE_VIEW_RADIUS)
        // The radius constant is converted with toPx before it is applied to the card corners.
        radiusView.setCornerRadius(OFFER_SHARED_ELEMENT_IMAGE_VIEW_RADIUS.toPx(root.context).toFloat())
    }
}
