/*
 * Lets the user type an address, waits for a pause in typing, then asks the host activity's
 * network layer for suggestions in the host's current city. processSuggestList puts the results
 * into the list and hides the progress overlay. Picking a row hands the address back to the host,
 * together with the map state taken from the arguments. The host must implement Listener, or
 * attaching fails. onCreateView binds the views before wiring the search view and list, because
 * both setup steps reach the views through nullable fields.
 */
package ru.zalririx.sushiwok.ui.fragments.order.search

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.ui.activities.MainActivityProviderInterface
import ru.zalririx.sushiwok.ui.core.BaseFragment
import ru.zalririx.sushiwok.ui.views.hud.AbstractHud
import ru.zalririx.sushiwok.ui.views.hud.BubbleHud
import ru.zalririx.sushiwok.ui.views.hud.SushiStoryHud
import ru.zalririx.sushiwok.ui.views.hud.WinterHud

class AddressSearchFragment : BaseFragment() {

    companion object {
        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.fragments.AddressSearchFragment"
        private const val MAP_STATE: String = "map_state"

        /**
         * mapState may be null. It goes into the arguments bundle so that it survives when the
         * fragment is recreated.
         */
        fun newInstance(mapState: MapState?) = AddressSearchFragment().apply {
            arguments = bundleOf(MAP_STATE to mapState)
        }
    }

    interface Listener : MainActivityProviderInterface {
        fun onAddressSelected(address: SuggestGeocode?, mapState: MapState?)
    }

    private var listener: Listener? = null

    private var mapState: MapState? = null

    private var addressSearchView: SearchView? = null
    private var addressListRecycleView: RecyclerView? = null
    private var noAddressTv: TextView? = null
    private var progressBar: FrameLayout? = null
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where it updates
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The pending debounced search is kept here so the next keystroke can cancel it.
     */
    private var runnable: Runnable? = null
    /**
     * Generated once per fragment instance and used to find the overlay again inside progressBar.
     */
    private val hudId = View.generateViewId()
    /**
     * Looks the overlay up by id on each access, so it is null before initHud runs or after the
     * views are gone.
     */
    private val hud get() = progressBar?.findViewById(hudId) as? AbstractHud
    private val searchAdapter get() = addressListRecycleView?.adapter as? AddressSearchAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here at attach time surfaces a missing interface at once, instead of address
        // selections silently going nowhere later.
        listener = context as? Listener ?: throw RuntimeException("$context must implement AddressSearchFragment Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getSerializable. Older versions cast the result,
            // which gives null on a type mismatch.
            mapState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(MAP_STATE, MapState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(MAP_STATE) as? MapState
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_address_search, container, false)
        bindViews(root)
        initHud()
        initSearchView()
        initRecyclerView()
        return root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun bindViews(root: View) {
        addressSearchView = root.findViewById(R.id.address_search_view)
        addressListRecycleView = root.findViewById(R.id.address_list)
        noAddressTv = root.findViewById(R.id.no_addresses_tv)
        progressBar = root.findViewById(R.id.progress_bar)
    }

    private fun initHud() {
        val hud: AbstractHud? = context?.let {
            when ("Bubble") {
                "Winter" -> WinterHud(it)
                "SushiStory" -> SushiStoryHud(it)
                "Bubble" -> BubbleHud(it)
                else -> BubbleHud(it)
            }
        }
        // The id must be set before the overlay is added, or the hud getter cannot find it.
        hud?.id = hudId
        progressBar?.addView(hud, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initSearchView() {
        addressSearchView?.apply {
            visibility = View.VISIBLE
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting is consumed and does nothing; searches are driven only by text
                // changes.
                override fun onQueryTextSubmit(query: String?) = true

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Debounce: only search after typing pauses
                    runnable?.let { this@AddressSearchFragment.handler.removeCallbacks(it) }
                    // For example, if "Len" and then "Leni" are typed within 500 ms, the first
                    // search is cancelled and only "Leni" is searched, 500 ms after the last
                    // keystroke.
                    runnable = Runnable {
                        searchAddress(newText)
                    }
                    runnable?.let { this@AddressSearchFragment.handler.postDelayed(it, 500) }
                    // Returning false leaves the SearchView free to apply its default handling as
                    // well.
                    return false
                }
            })
        }
    }

    private fun searchAddress(address: String?) {
        // Queries under 3 characters clear the list and show the empty label without a request.
        // For example, "Le" clears the list and "Len" searches.
        if (address == null || address.length < 3) {
            searchAdapter?.setNewList(listOf())
            toggleNoAddressLabelVisibility(true)
        } else {
            startSearching()
            // If no current city is provided, the overlay is still shown but no request is made.
            listener?.provideCurrentCity()?.let { city ->
                listener?.provideNetworkLayer()?.suggestGeoCode(city, address)
            }
        }
    }

    fun processSuggestList(list: List<SuggestGeocode>?) {
        // A null list is treated as empty, so both null and empty results show the empty label.
        searchAdapter?.setNewList(list ?: listOf())
        hud?.hide()
        progressBar?.visibility = View.GONE
        toggleNoAddressLabelVisibility(list.isNullOrEmpty())
    }

    private fun initRecyclerView() {
        addressListRecycleView?.apply {
            adapter = AddressSearchAdapter(object : AddressSearchAdapter.ClickListener {
                override fun onAddressSelected(address: SuggestGeocode?) {
                    // Pairs the tapped address with the mapState read from the arguments in
                    // onCreate.
                    listener?.onAddressSelected(address, mapState)
                }
            })
            layoutManager = LinearLayoutManager(this@AddressSearchFragment.context)
        }
    }

    private fun startSearching() {
        // The overlay shows and the empty label hides while a request is pending;
        // processSuggestList reverses both.
        hud?.show()
        progressBar?.visibility = View.VISIBLE
        noAddressTv?.visibility = View.GONE
    }

    private fun toggleNoAddressLabelVisibility(isVisible: Boolean) {
        if (isVisible) {
            noAddressTv?.visibility = View.VISIBLE
        } else {
            noAddressTv?.visibility = View.GONE
        }
    }
}
