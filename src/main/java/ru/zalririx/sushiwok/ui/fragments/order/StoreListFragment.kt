/*
 * Shows a list of stores in a RecyclerView with a search box and hands a tapped store to the host
 * in a way that depends on the map state. The stores travel as a serialized string in the fragment
 * arguments built by newInstance. onCreate deserializes and sorts them, and the result feeds both
 * the adapter and the search filter. The host must implement Listener, or onAttach throws.
 * onCreateView asks the host for the current city, and without one no adapter is set. The host
 * reference is cleared on detach, so later callbacks do nothing.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.adapters.StoresAdapter
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.serialization.Serializer

class StoreListFragment : Fragment() {

    companion object {
        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.fragments.order.StoreListFragment"
        private const val STORES = "STORES"
        private const val MAP_STATE = "MAP_STATE"

        /**
         * Puts everything the fragment needs into its arguments, which the framework keeps when it
         * recreates the fragment: the stores as a serialized string and the map state as a
         * Serializable.
         */
        fun newInstance(stores: List<Store>, mapState: MapState): StoreListFragment {
            val fragment = StoreListFragment()
            val bundle = Bundle()
            bundle.putString(STORES, Serializer.serializeList(stores))
            bundle.putSerializable(MAP_STATE, mapState)
            fragment.arguments = bundle
            Logger.logBundleSize(bundle)
            return fragment
        }
    }

    interface Listener {
        fun onStoreSelected(store: Store)
        fun onLeaveReviewClicked(store: Store)
        fun provideCurrentCity(): City?
    }

    private var listener: Listener? = null

    private var stores: List<Store>? = null
    private var mapState: MapState? = null

    private var storesList: RecyclerView? = null
    private var adapter: StoresAdapter? = null
    private var storeSearchView: SearchView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements Listener is accepted; any other host fails at attach time
        // with a RuntimeException.
        if (context is Listener) listener = context
        else throw RuntimeException("$context must implement StoreListFragment Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storesString = arguments?.getString(STORES)
        // A missing or unreadable argument gives an empty list rather than null; sorting relies on
        // the natural ordering of Store.
        stores = Serializer.deserializeList(storesString, Array<Store>::class)?.sorted() ?: emptyList()
        mapState = arguments?.let {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped call with a safe cast, so a value of the wrong type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable(MAP_STATE, MapState::class.java)
            else
                @Suppress("DEPRECATION")
                it.getSerializable(MAP_STATE) as? MapState
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_store_list, container, false)
        initUi(root)
        initSearchView()
        // Runs after initUi so the RecyclerView is already found; the city from the host is only
        // checked for null in initStoresList.
        initStoresList(stores, listener?.provideCurrentCity())
        return root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun initUi(root: View) {
        storesList = root.findViewById(R.id.storesList)
        storeSearchView = root.findViewById(R.id.store_search_view)
    }

    private fun initSearchView() {
        if (storeSearchView != null) {
            storeSearchView!!.visibility = View.VISIBLE
            storeSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText == null) return false
                    // Clearing the query restores the full list, copied into a new ArrayList so
                    // the adapter never holds the fragment's own list.
                    if (newText.isEmpty()) {
                        adapter?.setList(ArrayList(stores ?: listOf()))
                        return true
                    }
                    // Filtering starts only from three characters
                    if (newText.length < 3) return false
                    // Case-insensitive substring match on the address, and stores with a null
                    // address never match: "len" matches "Lenina 5". Queries of one or two
                    // characters return false and leave whatever list was last shown.
                    val filteredList = stores?.filter { it.address?.contains(newText, true) == true } ?: listOf()
                    adapter?.setList(ArrayList(filteredList))
                    return true
                }
            })
        }
    }

    private fun initStoresList(stores: List<Store>?, currentCity: City?) {
        // All three must be present; otherwise an error is logged and the RecyclerView stays
        // without an adapter.
        if (context != null && stores != null && currentCity != null) {
            adapter = StoresAdapter(stores.sorted().toMutableList(), object : StoresAdapter.Listener {
                override fun onStoreSelected(store: Store) {
                    // SELF_CATERING forwards the store as a selection and SHOPS forwards it as a
                    // review request; any other state, including null, ignores the tap.
                    when (mapState) {
                        MapState.SELF_CATERING -> {
                            listener?.onStoreSelected(store)
                        }

                        MapState.SHOPS -> {
                            listener?.onLeaveReviewClicked(store)
                        }

                        else -> {}
                    }
                }
            })
            storesList?.adapter = adapter
            storesList?.layoutManager = CustomLinearLayoutManager(requireContext())
        } else Logger.error(message = "stores or currentCity is null")
    }
}
