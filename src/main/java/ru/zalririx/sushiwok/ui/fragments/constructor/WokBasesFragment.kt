/*
 * Lets the user pick one wok base and one vegetable from three radio groups. Each choice is
 * written into the parent's AggregatorWok by giving the picked item countInCart 1 and every other
 * item in its list 0, then refreshProduct is called. onCreateView runs initUI first, which finds
 * the groups and attaches their listeners, then setupRadioGroups, which adds one button per
 * product with the product id as its view id. The noodle and rice groups both draw on wokBases and
 * act as a single choice, so a check in one clears the other.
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
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.AppUtils

class WokBasesFragment : Fragment() {

    private var listener: Listener? = null
    private var noodleRadioGroup: RadioGroup? = null
    private var riceRadioGroup: RadioGroup? = null
    private var vegetableRadioGroup: RadioGroup? = null

    private var noodleRGListener: RadioGroup.OnCheckedChangeListener? = null
    private var riceRGListener: RadioGroup.OnCheckedChangeListener? = null

    interface Listener {
        val wokComponents: AggregatorWok?
        fun refreshProduct()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can act as the listener, so hosting this fragment directly in an
        // activity fails here at attach time.
        if (parentFragment !is Listener) throw RuntimeException("$parentFragment must implement Listener")
        listener = parentFragment as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wok_bases, container, false)
        initUI(view)
        setupRadioGroups()
        return view
    }

    private fun setupRadioGroups() {
        val data = listener?.wokComponents?.wokBases.orEmpty()
        val vegetables = listener?.wokComponents?.wokVegetables.orEmpty()

        // If either list is empty, or any group is missing from the layout, no buttons are added
        // and all groups stay empty.
        if (data.isEmpty()) return
        if (vegetables.isEmpty()) return
        if (noodleRadioGroup == null || riceRadioGroup == null || vegetableRadioGroup == null) return

        fun addRadioButtonsTo(rg: RadioGroup?, title: String?, id: Int) {
            // Without an attached context the button is skipped silently.
            val context = context ?: return
            val rb = MaterialRadioButton(context, null, androidx.appcompat.R.attr.radioButtonStyle)
            rb.apply {
                text = title
                // The group reports this view id to its listener, which compares it back to
                // item.id through toLong, so the product id must survive the round trip through
                // Int.
                this.id = id
            }
            rg?.addView(rb)
        }

        // The base with id Product.RICE_ID goes to the rice group, all other bases are noodles
        val noodles = data.filter { it.id != Product.RICE_ID }
        val rice = data.filter { it.id == Product.RICE_ID }

        noodles.forEach { addRadioButtonsTo(noodleRadioGroup, it.title, it.id.toInt()) }

        // The rice group is hidden when no base has id Product.RICE_ID.
        if (rice.isEmpty()) {
            riceRadioGroup?.visibility = View.GONE
        } else {
            rice.forEach { addRadioButtonsTo(riceRadioGroup, it.title, it.id.toInt()) }
        }

        vegetables.forEach { addRadioButtonsTo(vegetableRadioGroup, it.title, it.id.toInt()) }

        AppUtils.checkSelected(noodleRadioGroup!!, noodles)
        AppUtils.checkSelected(riceRadioGroup!!, rice)
        AppUtils.checkSelected(vegetableRadioGroup!!, vegetables)
    }

    private fun initUI(root: View) {
        noodleRadioGroup = root.findViewById(R.id.radioGroup1)
        riceRadioGroup = root.findViewById(R.id.radioGroup2)
        vegetableRadioGroup = root.findViewById(R.id.vegetable_radio_group)

        // These are cleared before any listener is set, so clearing here changes no counts.
        noodleRadioGroup?.clearCheck()
        riceRadioGroup?.clearCheck()
        vegetableRadioGroup?.clearCheck()

        noodleRGListener = RadioGroup.OnCheckedChangeListener { _, _id ->
            if (listener?.wokComponents == null) return@OnCheckedChangeListener

            for (item in listener?.wokComponents!!.wokBases) {
                // For a checked id of 7, the base with id 7 gets 1 and every other base, rice
                // included, gets 0. A cleared group reports -1, which matches no base, so all
                // bases drop to 0.
                item.countInCart = if (item.id == _id.toLong()) 1 else 0
            }

            // The rice listener is detached while rice is cleared, because its -1 callback would
            // otherwise zero the base just picked here.
            if (_id != -1) {
                riceRadioGroup?.setOnCheckedChangeListener(null)
                riceRadioGroup?.clearCheck()
                riceRadioGroup?.setOnCheckedChangeListener(riceRGListener)
            }
            listener?.refreshProduct()
        }

        riceRGListener = RadioGroup.OnCheckedChangeListener { _, _id ->
            if (listener?.wokComponents == null) return@OnCheckedChangeListener

            for (item in listener?.wokComponents!!.wokBases) {
                item.countInCart = if (item.id == _id.toLong()) 1 else 0
            }

            // This mirrors the noodle case: detaching keeps the noodle clear from wiping out the
            // rice selection.
            if (_id != -1) {
                noodleRadioGroup?.setOnCheckedChangeListener(null)
                noodleRadioGroup?.clearCheck()
                noodleRadioGroup?.setOnCheckedChangeListener(noodleRGListener)
            }
            listener?.refreshProduct()
        }

        // Vegetables are independent of the bases, so this listener touches no other group and can
        // stay a local value.
        val vegetableRGListener = RadioGroup.OnCheckedChangeListener { _, _id ->
            if (listener?.wokComponents == null) return@OnCheckedChangeListener

            for (item in listener?.wokComponents!!.wokVegetables) {
                item.countInCart = if (item.id == _id.toLong()) 1 else 0
            }
            listener?.refreshProduct()
        }

        noodleRadioGroup?.setOnCheckedChangeListener(noodleRGListener)
        riceRadioGroup?.setOnCheckedChangeListener(riceRGListener)
        vegetableRadioGroup?.setOnCheckedChangeListener(vegetableRGListener)
    }

    companion object {
        fun newInstance(): WokBasesFragment = WokBasesFragment()
    }
}
