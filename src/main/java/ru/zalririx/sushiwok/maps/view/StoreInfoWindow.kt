/*
 * Shows a store's details in a card used as a map info window. The constructor inflates the layout
 * once and keeps references to the address, schedule, button and phone views. bind takes a JSON
 * string and decodes it into a WrappedMapPlace. It then fills those views from the place's
 * MapPlaceUserData, choosing the button's visibility and label from the map state.
 */
package ru.zalririx.sushiwok.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat

import ru.zalririx.maps.adapter.MapInfoWindow
import ru.zalririx.maps.model.WrappedMapPlace
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.maps.MapPlaceUserData
import ru.zalririx.sushiwok.maps.MapUserDataSerializer

class StoreInfoWindow @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr), MapInfoWindow {

    private var addressTV: TextView? = null
    private var scheduleTV: TextView? = null
    private var takeAwayBtn: Button? = null
    private var phoneTV: TextView? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated balloon layout to this card, so the ids
        // below are found inside it.
        val view = layoutInflater.inflate(R.layout.balloon, this)
        addressTV = view.findViewById(R.id.address)
        scheduleTV = view.findViewById(R.id.schedule_label)
        takeAwayBtn = view.findViewById(R.id.take_away_button)
        phoneTV = view.findViewById(R.id.phone)
    }

    /**
     * Input that is not a String, or whose userData is not a MapPlaceUserData, leaves every view
     * unchanged. A malformed string makes decodeFromString throw, and bind does not catch it.
     */
    override fun bind(data: Any) {
        val jsonStr = data as? String
        jsonStr?.let {
            val value = MapUserDataSerializer.json.decodeFromString(WrappedMapPlace.serializer(), it)
            val userData: MapPlaceUserData? = value.userData as? MapPlaceUserData
            userData?.let {
                addressTV?.text = it.address
                // A null schedule becomes an empty string. trimEnd drops trailing whitespace, such
                // as the newline that compact HTML parsing can leave after a final block.
                scheduleTV?.text = HtmlCompat.fromHtml(it.schedule ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()
                takeAwayBtn?.visibility = if (it.mapState != MapState.DELIVERY) View.VISIBLE else View.GONE

                // Only SELF_CATERING and SHOPS set a label, so any other visible state keeps
                // whatever text the button already had.
                when (it.mapState) {
                    MapState.SELF_CATERING -> {
                        takeAwayBtn?.setText(R.string.map_info_win_take_away)
                    }

                    MapState.SHOPS -> {
                        takeAwayBtn?.setText(R.string.feedback_store_leave_feedback)
                    }

                    else -> {

                    }
                }

                // An empty string hides the phone just as null does. The text is still assigned
                // either way.
                phoneTV?.visibility = if (it.phone != null && it.phone!!.isNotEmpty()) View.VISIBLE else View.GONE
                phoneTV?.text = it.phone
            }
        }
    }

}
