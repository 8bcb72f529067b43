/*
 * Shows a summary of the product being built together with its base cost, both taken from the
 * parent fragment, which must implement Listener. The adapter is created once in onCreateView.
 * Later changes reach it through notifyOverallChanged, which passes the parent's current product
 * and cost.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.ConstructorOverallAdapter
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.model.Product

class ConstructorOverallFragment : Fragment() {

    private var adapter: ConstructorOverallAdapter? = null

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is the same contract check as in the checkbox list: a parent without Listener, or
        // no parent fragment at all, throws on attach.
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
        // Reuses the checkbox layout and looks up its list by id.
        val recycler = view.findViewById<RecyclerView>(R.id.componentsList)
        recycler.layoutManager = CustomLinearLayoutManager(context)
        // Without a product the view is returned with an empty list, adapter stays null, and
        // notifyOverallChanged then has no effect.
        val product = listener?.selectedProductForCart ?: return view
        // selectedBaseCost is non-null, so this return happens only when listener is null.
        val selectedBaseCost = listener?.selectedBaseCost ?: return view
        adapter = ConstructorOverallAdapter(product, selectedBaseCost)
        recycler.adapter = adapter
        return view
    }

    fun notifyOverallChanged() {
        // Both values are read again from the parent on each call, so the adapter always gets the
        // latest product; the inner returns exit if either becomes null between reads.
        if (listener != null && listener?.selectedProductForCart != null) {
            adapter?.notifyOverallChanged(
                listener?.selectedProductForCart ?: return,
                listener?.selectedBaseCost ?: return
            )
        }
    }

    interface Listener {
        val selectedProductForCart: Product?
        val selectedBaseCost: Float
    }
}
