/*
 * Shows one page of products in a RecyclerView. A normal page takes its products from the host's
 * full menu for one category. Favorites and gift pages load their products from the data source.
 * newInstance stores the category id, page type and footer type in the arguments. onAttach keeps
 * the host as Listener, and onCreate reads the arguments and builds the adapter with that
 * listener. While the fragment is started, every cart change refreshes the visible rows.
 */
package ru.zalririx.sushiwok.ui.fragments.productpager

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.ProductsListAdapter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DBSubscriberFragment
import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.listeners.StarredProductsListener
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.sectioned.updateVisible
import ru.zalririx.sushiwok.util.Logger

class ProductsPageFragment : DBSubscriberFragment() {

    /**
     * Menu ID
     */
    var menuCategoryId = 0L

    private var pageType = Type.NORMAL
    private var listView: RecyclerView? = null
    private var adapter: ProductsListAdapter? = null
    private var listener: Listener? = null
    private var productsPage: List<Product>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, because onCreate builds the adapter with
        // listener!! after attach.
        if (context is Listener)
            listener = context
        else
            throw RuntimeException("$context must implement Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments this returns early: pageType stays NORMAL, menuCategoryId stays 0 and
        // adapter stays null, so the list gets no adapter.
        val args = arguments ?: return

        // -1 means newInstance got a null category id, and restartLoaders takes -1 as the signal
        // to load favorites or gifts.
        menuCategoryId = args.getLong(MENU_CATEGORY_ID, -1)
        // API 33 and later use the typed getSerializable, older versions cast. A missing or
        // wrongly typed value throws through !!.
        pageType = if (SDK_INT >= 33) {
            args.getSerializable(PAGE_TYPE, Type::class.java)!!
        } else {
            (args.getSerializable(PAGE_TYPE) as? Type)!!
        }

        val footerType = if (SDK_INT >= 33) {
            args.getSerializable(FOOTER_TYPE, ProductsPageHeaderType::class.java)!!
        } else {
            (args.getSerializable(FOOTER_TYPE) as? ProductsPageHeaderType)!!
        }

        adapter = ProductsListAdapter(listener!!, footerType)

        // Подписка на событие изменения корзины
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below, so cart changes only touch the list while started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppModule.appDic.shoppingCart.currentCartContent.collect {
                    updateVisible()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.products_page, container, false)

        // Turning off change animations means row updates are not cross-faded.
        listView = rootView.findViewById(R.id.products_list)
        (listView?.itemAnimator as? SimpleItemAnimator)?.let { animator ->
            animator.supportsChangeAnimations = false
        }

        listView?.layoutManager = LinearLayoutManager(context)
        listView?.adapter = adapter

        // Only NORMAL pages read the host menu, and a category missing from it gives an empty
        // page.
        if (pageType == Type.NORMAL)
            notifyMenuChanged(listener?.provideFullMenu()?.getOrNull(menuCategoryId) ?: emptyList())

        return rootView
    }

    /**
     * Обновить видимые элементы разметки
     */
    internal fun updateVisible() {
        listView?.updateVisible("arg.countInCart")
    }

    override fun restartLoaders() {
        // A NORMAL page with id -1 loads nothing.
        if (menuCategoryId == -1L) {
            when (pageType) {
                // Starred rows with dependencies are converted to Product models before reaching
                // the adapter.
                Type.FAVORITES -> disposeOnStop(dataSource.getStarredProducts(object : StarredProductsListener {
                    override fun processList(list: List<ProductWithDependencies>) {
                        val products = ProductWithDependencies.convertProductsWithDepsInProducts(list)
                        notifyMenuChanged(products)
                    }
                }))

                Type.GIFTS -> disposeOnStop(dataSource.getGiftProduct { gifts ->
                    val products =
                        gifts.mapNotNull { it.product?.convertToModel() }
                    notifyMenuChanged(products)
                })

                else -> {}
            }
        }
    }

    /**
     * Called from onCreateView for normal pages and from the loader callbacks for the others. It
     * does nothing to the list while adapter is null.
     */
    fun notifyMenuChanged(products: List<Product>) {
        productsPage = products
        adapter?.setProductsPage(products)
    }

    enum class Type {
        NORMAL, FAVORITES, GIFTS
    }

    /**
     * The host contract: it also serves as the adapter's delegate, and supplies the full menu
     * keyed by category id.
     */
    interface Listener : ProductsListAdapter.ProductsListAdapterDelegate {
        fun provideFullMenu(): HashMap<Long, List<Product>>
        fun popLastFragment()
    }

    companion object {
        private const val MENU_CATEGORY_ID = "menuCategoryId"
        private const val PAGE_TYPE = "type"
        private const val FOOTER_TYPE = "footerType"

        /**
         * @param menuCategoryId Menu ID
         * @param pageType Page type
         */
        fun newInstance(menuCategoryId: Long?, pageType: Type, footerType: ProductsPageHeaderType): ProductsPageFragment {
            // A null menuCategoryId leaves the key out, so onCreate reads -1. Passing null
            // therefore selects loading by page type.
            val pageFragment = ProductsPageFragment()
            val args = Bundle().apply {
                putSerializable(PAGE_TYPE, pageType)
                menuCategoryId?.let { putLong(MENU_CATEGORY_ID, it) }
                putSerializable(FOOTER_TYPE, footerType)
            }
            pageFragment.arguments = args

            // Logs the size of the argument bundle.
            Logger.logBundleSize(args)

            return pageFragment
        }
    }
}
