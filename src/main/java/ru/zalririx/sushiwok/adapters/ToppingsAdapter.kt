/*
 * Shows toppings with a checkbox and a count spinner, keeping a per-category limit and an overall
 * limit on selected units. A checkbox change or a spinner pick updates the product's countInCart
 * and currentSelectedCount, then asks the listener to recheck selectability and reprice.
 * currentSelectedCount sits in the companion, so every adapter instance shares it.
 */
package ru.zalririx.sushiwok.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.ToppingsViewHolder
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger

class ToppingsAdapter(private var catMin: Int,
                      private val catMax: Int,
                      private val maxOverall: Int,
                      private val toppingsList: MutableList<Product>?,
                      private val listener: Listener
): RecyclerView.Adapter<ToppingsViewHolder>() {
    interface Listener {
        fun toggleSelectable()
        fun changePriceWithToppings()
    }
    companion object {
        /**
         * Running total of selected units across categories; only changeChecked and the spinner
         * callback change it here, always by deltas.
         */
        var currentSelectedCount = 0
        /**
         * если лимиты исчерпаны, отключаем невыбранные топпинги;
         * возвращает true, если дальнейший выбор заблокирован
         * */
        fun toggleSelectable(maxOverall: Int, maxToppingsInCat: Int, toppingsList: MutableList<Product>?): Boolean {
            toppingsList ?: return false
            // Example: maxOverall 5 with currentSelectedCount 5 gives flag false, so every topping
            // with count 0 is disabled and true is returned; chosen toppings keep their state.
            val flag = (currentSelectedCount < maxOverall) and (toppingsList.sumOf { it.countInCart } < maxToppingsInCat)
            toppingsList.forEach {
                if (it.countInCart == 0) it.isSelectable = flag
            }
            return !flag
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToppingsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_toppings, parent, false)
        return ToppingsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ToppingsViewHolder, position: Int) {
        toppingsList ?: return
        val product = toppingsList[position]
        holder.enable(product.isSelectable)
        // Cleared before setting isChecked so restoring state on a recycled holder does not run
        // changeChecked and alter counts.
        holder.selected.setOnCheckedChangeListener(null)
        holder.selected.isChecked = product.countInCart > 0
        holder.selected.setOnCheckedChangeListener { _, _ -> changeChecked(holder, product) }
        holder.toppingCount.isVisible = product.countInCart > 0
        // Row taps flip the checkbox, which runs changeChecked through the listener above;
        // disabled rows get no handler.
        holder.root.setOnClickListener(
            if (product.isSelectable) View.OnClickListener { holder.selected.isChecked = !holder.selected.isChecked }
            else null
        )

        initSpinner(holder, product)

        holder.title.text = product.title
        holder.price.text = AppUtils.formatPrice(product.price, holder.context)
    }
    private fun changeChecked(holder: ToppingsViewHolder, product: Product) {
        // Set from the count before the toggle: checking a topping shows its spinner, unchecking
        // hides it and removes the whole count, which the spinner may have raised above 1.
        holder.toppingCount.isVisible = product.countInCart == 0
        if (product.countInCart == 0) {
            product.countInCart = 1
            currentSelectedCount += 1
        } else {
            currentSelectedCount -= product.countInCart
            product.countInCart = 0
        }
        Logger.verbose(message = "SelectedCount current=${currentSelectedCount}")
        listener.toggleSelectable()
        listener.changePriceWithToppings()
    }
    private fun initSpinner(holder: ToppingsViewHolder, product: Product) {
        // Stops the range from offering 0 when the category allows a topping; catMin is a field,
        // so the change persists.
        if (catMin == 0 && catMax >= 1) catMin = 1
        val mutual = toppingsList?.sumOf { it.countInCart } ?: 0
        // Upper bound is the smaller room left overall and in the category, counting this
        // product's own units as free. Example: catMin 1, maxOverall 5, currentSelectedCount 4,
        // catMax 3, category sum 3, count 2 gives min(3, 2) = 2, so choices are [1, 2].
        val numbers = (catMin..min((maxOverall + product.countInCart - currentSelectedCount), (catMax + product.countInCart - mutual))).toList()
        val adapter = ArrayAdapter(holder.context, R.layout.list_item_dropdown, numbers)
        holder.toppingCount.setAdapter(adapter)
        holder.toppingCount.onItemSelectedListener = null

        /**
         *  [android.widget.AbsSpinner.selectionChanged], есть очень мутный хак. Колбек
         *  onItemSelected выполняется при создании списка, его нужно игнорировать
         * */
        holder.toppingCount.setSelection(numbers.indexOf(product.countInCart))
        holder.toppingCount.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // False until the first onItemSelected call, which is skipped; only later calls apply
            // a pick.
            var hackFlag = false
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (holder.toppingCount.isVisible && hackFlag) {
                    currentSelectedCount -= product.countInCart
                    // The count is the value shown at the picked position.
                    product.countInCart = numbers[position]
                    currentSelectedCount += product.countInCart
                    // Rebinds every row so spinner ranges and enabled states reflect the new
                    // totals.
                    notifyDataSetChanged()
                    Logger.verbose(message = "SelectedCount, current=${currentSelectedCount}")
                    listener.toggleSelectable()
                    listener.changePriceWithToppings()
                }
                hackFlag = true
            }
            override fun onNothingSelected(parent: AdapterView<*>) { }
        }
    }

    override fun getItemCount(): Int {
        return toppingsList?.size ?: 0
    }

}
