package ru.zalririx.sushiwok.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.holders.product.ProductsViewHolder
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.sectioned.EquatableDiffCallback
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedRecyclerViewAdapter
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorFragment

class ProductsListAdapter(
    private val delegate: ProductsListAdapterDelegate?,
    private val footerType: ProductsPageHeaderType
) : SectionedRecyclerViewAdapter<Product>(EquatableDiffCallback()) {

    interface ProductsListAdapterDelegate {
        fun showProductDetails(product: Product)
        fun setProductToCart(product: Product, quantity: Int, source: EventSource)
        fun toggleFavorite(product: Product)
        fun openConstructor(type: ConstructorFragment.ConstructorType)
        fun isConstructorAvailable(type: ProductsPageHeaderType): Boolean
    }

    companion object {
        private const val TYPE_HEADER = 1588

        const val ARG_COUNT_IN_CART = "arg.countInCart"
    }

    //region Fields
    // Данное условие истинно, если для данной страницы продуктов доступен конструктор
    private val isConstructorAvailable = delegate?.isConstructorAvailable(footerType) == true

    private val dic by lazy {
        AppModule.appDic
    }

    // endregion

    fun setProductsPage(newList: List<Product>) {
        submitList(newList)
    }

    /**
     * When the constructor is available, one extra row is counted for the section header, so the
     * total is the product count plus one.
     */
    override fun getItemCount(): Int = currentList.size + if (isConstructorAvailable) 1 else 0

    override fun numberOfItemsInSection(section: Int): Int = currentList.size

    override fun numberOfSections(): Int = 1

    /**
     * -1 matches no branch in viewForHeader, so no header holder is made when the constructor is
     * unavailable.
     */
    override fun typeForHeaderAt(section: Int): Int =
        if (isConstructorAvailable) {
            TYPE_HEADER
        } else {
            -1
        }

    override fun viewForHeader(parent: ViewGroup, viewType: Int): SectionedViewHolder? =
        when (viewType) {
            TYPE_HEADER -> {
                ProductsViewHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.list_item_constructor, parent, false),
                        this
                )
            }
            else -> null
        }

    override fun bindHeader(vh: SectionedViewHolder?, section: Int, payloads: MutableList<Any>) {
        if (section == 0) (vh as? ProductsViewHolder)?.bindHeader(footerType)
    }

    override fun cellForItem(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        return ProductsViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.cell_item_products, parent, false),
            this
        )
    }

    /**
     * An empty payload list means a full bind. The ARG_COUNT_IN_CART payload only refreshes the
     * cart count. Indexes past the current list bind nothing.
     */
    override fun bindChildren(vh: SectionedViewHolder, indexPath: IndexPath, payloads: MutableList<Any>) {
        currentList.getOrNull(indexPath.item)?.let { item ->
            if (payloads.isEmpty()) {
                (vh as? ProductsViewHolder).let { holder ->
                    holder?.bind(item, dic.appInfo.authToken != null)
                }
            } else if (payloads.contains(ARG_COUNT_IN_CART)) {
                (vh as? ProductsViewHolder).apply {
                    this?.updateProductCount()
                }
            }
        }
    }

    override fun didSelectItemAt(context: Context?, indexPath: IndexPath, viewId: Int) {
        val tappedViewId = viewId
        // Taps on the constructor cell always open the WOK constructor, whatever footerType this
        // page has.
        if (tappedViewId == R.id.cell_constructor_root
            || tappedViewId == R.id.constructor_assemble_button
        ) {
            delegate?.openConstructor(ConstructorFragment.ConstructorType.WOK)
        } else {
            val product = currentList.getOrNull(indexPath.item) ?: return

            // The tapped view id, as a decimal string, is recorded as the event source.
            val eventSource = EventSource(
                screen = EventScreen.FROM_LIST,
                viewType = ViewType.BUTTON,
                identifier = tappedViewId.toString()
            )

            // View ids not listed here are ignored. Add passes a quantity of 1 and remove passes
            // -1.
            when (tappedViewId) {
                R.id.cell_product_root, R.id.chooseButton -> {
                    delegate?.showProductDetails(product)
                }
                R.id.add_to_cart_btn -> {
                    delegate?.setProductToCart(product, 1, eventSource)
                }
                R.id.remove_from_cart_btn -> {
                    delegate?.setProductToCart(product, -1, eventSource)
                }
                R.id.star_button -> {
                    delegate?.toggleFavorite(product)
                }
            }
        }
    }
}
