/*
 * Shows the gift products in a list with change animations off and keeps it in sync with
 * `dataSource`. `restartLoaders` subscribes to the gift products and passes the handle to
 * `disposeOnStop`, and each emission goes through `setList` to the adapter. The adapter's delegate
 * sends cart count changes back to `dataSource` and opens a product detail dialog on demand. The
 * list starts hidden when the view is built and is shown in `onResume`.
 */
package ru.zalririx.sushiwok.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.GiftListAdapter
import ru.zalririx.sushiwok.db.DBSubscriberFragment
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.dialogs.ProductModalPresentationDialog

class GiftListFragment : DBSubscriberFragment() {

    private var listView: RecyclerView? = null
    private var adapter: GiftListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.products_page, container, false)

        adapter = GiftListAdapter(object : GiftListAdapter.GiftHolderDelegate {
            override fun setGiftToCart(giftInCartId: Long, countInCartView: Int) {
                dataSource.setGiftToCart(giftInCartId, countInCartView)
            }

            override fun showProductDetailsWithTransition(product: Product) {
                ProductModalPresentationDialog.showDialog(this@GiftListFragment,product)
            }
        })

        listView = view.findViewById(R.id.products_list)
        (listView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        listView?.adapter = adapter
        listView?.layoutManager = LinearLayoutManager(context)

        // The list stays gone until `onResume` makes it visible.
        toggleListVisibility(false)
        return view
    }

    override fun restartLoaders() {
        disposeOnStop(dataSource.getGiftProduct(this::setList))
    }

    override fun onResume() {
        super.onResume()
        toggleListVisibility(true)
    }

    override fun onDestroyView() {
        // Both the field and the list's adapter are cleared so nothing tied to the destroyed view
        // is kept by the fragment.
        adapter = null
        listView?.adapter = null
        super.onDestroyView()
    }

    private fun toggleListVisibility(enable: Boolean) {
        listView?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun setList(newList: List<GiftAndProductDto>) {
        // If the view is already destroyed the adapter is null and an emission is dropped.
        adapter?.updateGiftList(newList)
    }
}
