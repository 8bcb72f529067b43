/*
 * Shows a list of checkable wok components of one type, read from the fragment arguments, and
 * reports selection changes to the parent fragment. The parent must implement Listener, which
 * supplies the component lists, the main product with per-type topping limits and the overall
 * topping cap. The adapter is built from these in onCreateView. Toggling an item calls
 * notifyComponentsChanged on the parent and a price change calls refreshProduct, while the parent
 * pushes updates back through notifyDataSetChanged.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.ComponentType
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.adapters.ToppingsAdapter
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductComponent

class CheckBoxesListFragment : Fragment() {

    private var adapter: ToppingsAdapter? = null

    private var listener: Listener? = null

    /**
     * The check runs at attach time, so a parent without the contract fails at once rather than
     * when the list is built; a fragment hosted directly by an activity also fails, since
     * parentFragment is then null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        } else {
            throw RuntimeException(parentFragment.toString() + " must implement Listener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_checkboxes, container, false)
        // The layout's root must be the RecyclerView itself, or the cast throws
        // ClassCastException.
        with(view as RecyclerView) {
            layoutManager = CustomLinearLayoutManager(this@CheckBoxesListFragment.context)
            arguments?.let {
                // On API 33 and later the typed getSerializable overload is used, and older
                // versions use the deprecated untyped call with a safe cast. If no type was
                // stored, the block exits and the list gets no adapter.
                val type: ComponentType = if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(
                        TYPE,
                        ComponentType::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") it.getSerializable(TYPE) as? ComponentType
                } ?: return@let
                // Types other than the three wok ones get an empty list, and any of the three
                // lists is null when the parent has no wok components.
                val toppings = when (type) {
                    ComponentType.WOK_MEAT -> listener?.wokComponents?.wokMeat
                    ComponentType.WOK_TOPPING -> listener?.wokComponents?.wokToppings
                    ComponentType.WOK_ADD_SAUCE -> listener?.wokComponents?.wokExtraSauces
                    else -> mutableListOf()
                }
                // first throws NoSuchElementException when no component's type name matches the
                // type's rawValue; the null checks only cover a missing listener, product,
                // component list or component type.
                val minToppings = listener?.mainProduct?.productComponents?.first {
                    it.type?.name == type.rawValue
                }?.type?.minToppings ?: return@let
                val maxToppings = listener?.mainProduct?.productComponents?.first {
                    it.type?.name == type.rawValue
                }?.type?.maxToppings ?: return@let
                // All three limits must be present, or no adapter is created.
                val wokMaxToppings: Int =
                    listener?.wokComponents?.getMaxToppings() ?: return@let
                this@CheckBoxesListFragment.adapter = ToppingsAdapter(minToppings, maxToppings, wokMaxToppings, toppings,
                    ToppingsAdapterListener()
                )
                // Inside with(view) this sets the RecyclerView's adapter, while the line above
                // sets the fragment field that notifyDataSetChanged uses.
                adapter = this@CheckBoxesListFragment.adapter
            }
        }
        return view
    }

    /**
     * The parent calls this after changing the selection; it does nothing until an adapter exists.
     */
    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    private inner class ToppingsAdapterListener : ToppingsAdapter.Listener {
        override fun toggleSelectable() {
            listener?.notifyComponentsChanged()
        }

        override fun changePriceWithToppings() {
            listener?.refreshProduct()
        }

    }

    interface Listener {
        fun provideCurrentCity(): City?
        fun refreshProduct()
        val mainProduct: Product?
        val wokComponents: AggregatorWok?
        fun notifyComponentsChanged()
    }

    companion object {
        private const val TYPE = "TYPE"
        /**
         * A null type leaves the arguments empty, which makes onCreateView skip the adapter.
         */
        fun newInstance(type: ComponentType?): CheckBoxesListFragment {
            val fragment = CheckBoxesListFragment()
            val args = Bundle()
            if (type != null) {
                args.putSerializable(TYPE, type)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
