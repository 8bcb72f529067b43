/*
 * Shows cities in a dropdown and uses one layout for both the closed field and the open list,
 * while SelectableArrayAdapter handles selection. Both view methods go through customView. It
 * reuses a recycled view when one is given, otherwise inflates the layout. It writes the city name
 * only when the view is a TextView.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.ui.core.SelectableArrayAdapter

class CityListArrayAdapter(
    context: Context,
    items: List<City>,
    initialValue: City?,
    onItemSelected: (City) -> Unit
) : SelectableArrayAdapter<City>(
    context,
    R.layout.list_item_dropdown,
    items,
    initialValue,
    onItemSelected
) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return customView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return customView(position, convertView, parent)
    }

    private fun customView(position: Int, convertView: View?, parent: ViewGroup): View {
        var _convertView = convertView
        if (_convertView == null) {
            val inflater = LayoutInflater.from(context)
            _convertView = inflater.inflate(layoutId, parent, false)
        }
        if (_convertView is TextView) {
            // A null item or a null city name leaves the text untouched, so a reused view keeps
            // whatever it showed before.
            getItem(position)?.let {
                it.cityName?.let { cityName ->
                    _convertView.text = cityName
                }
            }
        }
        return _convertView ?: View(parent.context)
    }

    /**
     * Relies on City equality over the adapter's items and returns -1 when the city is absent.
     */
    fun indexOf(city: City): Int {
        return items.indexOf(city)
    }
}
