/*
 * Shows the wok sauces of the parent's wok components as a single-choice radio list and records
 * the chosen sauce as the one in the cart. The parent fragment must implement Listener, which
 * supplies the constructor type and the components and is told to refresh after each choice.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.google.android.material.radiobutton.MaterialRadioButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.util.AppUtils

class RadioListFragment : Fragment() {

    private var listener: Listener? = null

    interface Listener {
        fun refreshProduct()
        val constructorType: ConstructorFragment.ConstructorType?

        val wokComponents: AggregatorWok?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? Listener)?.apply {
            // Throws unless the parent fragment implements Listener, and also throws when there is
            // no parent.
            listener = this
        } ?: throw RuntimeException("$parentFragment must implement Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_radio_list, container, false)
        val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)

        // Only a wok constructor gets a list; otherwise products is null and the group stays
        // empty.
        val products = listener?.run {
            if (constructorType?.isWok() == true) {
                wokComponents?.wokSauces
            } else null
        }

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            products?.forEach {
                // The checked sauce gets count 1 and every other sauce gets 0, so choosing one
                // sauce clears the rest.
                it.countInCart = if (it.id == checkedId.toLong()) 1 else 0
            }

            listener?.refreshProduct()
        }

        context?.apply {
            products?.forEach {
                radioGroup.run {
                    MaterialRadioButton(this@apply, null, androidx.appcompat.R.attr.radioButtonStyle).apply {
                        // The radio id is the product id, which lets the check listener find the
                        // product again; an id beyond the Int range would not match after toInt.
                        id = it.id.toInt()
                        text = it.title

                        addView(this)
                    }
                }
            }

            if (products != null) {
                AppUtils.checkSelected(radioGroup, products)
            }
        }

        return view
    }
}
