/*
 * Builds the menu pages from a flat list of product entities. Each entity is converted to a
 * Product, and super cards are resolved against their component products. Every unfiltered product
 * is then placed on the pages of its menu ids, and the parts of a wok product are sorted into
 * wokComponents. All steps run once from the constructor and change the same Product objects, so
 * flags set while resolving super cards decide what later lands on pages. An empty input leaves
 * both menu and wokComponents null.
 */
package ru.zalririx.sushiwok.db

import android.text.TextUtils
import ru.zalririx.sushiwok.ComponentType
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.Logger

class AggregatorFullMenu(flatList: List<ProductEntity>) {

    /**
     * Stays null until the constructor runs with a non-empty list. This declaration must stay
     * above init, because a property initializer placed after init would run later and overwrite
     * the value set there.
     */
    var wokComponents: AggregatorWok? = null
    /**
     * Maps a menu page id to the products shown on it, in input order and with no repeated product
     * id; null when the input list was empty.
     */
    var menu : HashMap<@JvmSuppressWildcards Long, List<Product>>? = null

    init {
        menu = convertFlatListToMenu(flatList)
    }

    private fun convertFlatListToMenu(flatList: List<ProductEntity>): HashMap<@JvmSuppressWildcards Long, List<Product>>? {
        if (flatList.isEmpty()) {
            return null
        }
        val fullMenu = HashMap<Long, MutableList<Product>>()
        // Entities whose conversion gives null are dropped here and never reach any page or wok
        // list.
        val fullList = flatList.mapNotNull { it.convertToModel() }


        wokComponents = AggregatorWok()

        // Must run before pages are filled: it marks super cards with no usable components, and
        // every component product it finds, as toBeFiltered, and it copies prices onto super
        // cards, so the checks below see the final flags.
        processSuperCards(convertProductsToMap(fullList))

        fullList.forEach { product ->

            if (!product.toBeFiltered) {
                // A product listed under several menu ids appears on each of those pages.
                product.menus?.forEach { menuId ->
                    addToPageOrCreateOne(product, menuId, fullMenu)
                }

                // продукты без типа также попадают на страницу своей категории
                if (product.type.isNullOrEmpty()) {
                    val wokCategory = product.menuCategoryId
                    addToPageOrCreateOne(product, wokCategory, fullMenu)
                }
            }
        }

        // Filtered products are not excluded here, so a wok hidden from the pages still fills
        // wokComponents.
        fullList.filter{ TextUtils.isEmpty(it.type).not() }.forEach { product->

            processWokOrSoup(product, fullList)

        }

        // Each page becomes a new List via toList, so the MutableLists built above are not handed
        // out.
        val publicMenu = HashMap(fullMenu.mapValues { it.value.toList() })

        return publicMenu
    }


    /**
     * Appends product to the page for menuId, creating the page on first use, and skips a product
     * whose id is already there. For example, an untyped product with menus [5] and menuCategoryId
     * 5 lands on page 5 once.
     */
    private fun addToPageOrCreateOne(

            product: Product,
            menuId: Long,
            fullMenu: HashMap<@JvmSuppressWildcards Long, MutableList<Product>>

    ) {
        val page = fullMenu[menuId]

        if (page == null) {
            fullMenu[menuId] = mutableListOf(product)
        } else {

            // Если продукт уже был добавлен в раздел
            if(page.any { superProduct ->  superProduct.id == product.id}){
                return
            }
            page.add(product)
        }
    }

    /**
     * Only a product of type "wok" has an effect: it becomes wokForCart and its price becomes
     * constructorBaseCost. Each of its component entries is matched by productId to a product in
     * fullList and appended to the list for its component type. With several wok products,
     * wokForCart ends up as the last one, while the option lists gather the parts of all of them.
     */
    private fun processWokOrSoup(next: Product, fullList: List<Product>) {
        if (next.type == "wok") {
            val componentsIds = next.productComponents.orEmpty().map {
                it.productId
            }

            wokComponents?.wokForCart = next
            next.constructorBaseCost = next.price


            //Находим продукты для всех частей вока по id продуктов
            val components = fullList.filter { componentsIds.contains(it.id) }

            // обозначаем назначение на основе string type

            run {
                val componentsSize = next.productComponents?.size ?: 0

                for (i in 0 until componentsSize) {
                    // Entries that can't be read, or whose productId matches no converted product,
                    // are skipped instead of failing.
                    val productComponent = next.productComponents?.getOrNull(i) ?: continue
                    val component = components.firstOrNull { productComponent.productId == it.id } ?: continue

                    val wokComponentType = productComponent.type

                    // A component counts as on sale only with a price other than null and 0; for
                    // example, a topping priced 0f is left out, while bases, vegetables and sauces
                    // are added whatever their price.
                    val componentInSale = component.price != null && component.price != 0f

                    // Matches the enum name against the raw values; a type whose name fits none of
                    // the branches is dropped.
                    when (wokComponentType?.name) {

                        ComponentType.WOK_BASE.rawValue -> wokComponents?.wokBases?.add(component)

                        ComponentType.WOK_VEGETABLES.rawValue -> wokComponents?.wokVegetables?.add(component)

                        ComponentType.WOK_SAUCE.rawValue -> wokComponents?.wokSauces?.add(component)

                        ComponentType.WOK_TOPPING.rawValue -> if (componentInSale) {
                            wokComponents?.wokToppings?.add(component)
                        }
                        ComponentType.WOK_MEAT.rawValue -> if (componentInSale) {
                            wokComponents?.wokMeat?.add(component)
                        }
                        ComponentType.WOK_ADD_SAUCE.rawValue -> if (componentInSale) {
                            wokComponents?.wokExtraSauces?.add(component)
                        }
                    }

                }
            }
        }

        Logger.debug(
            message = "${wokComponents?.wokForCart} ${wokComponents?.wokBases?.size} ${wokComponents?.wokSauces?.size}"
        )
    }

    /**
     * For each unfiltered super card, links every component entry to the product with its
     * productId, gives that product the card's typeId and hides it from pages. It then takes
     * price, old price and images from the first component found. A card with no component
     * entries, or none that resolve, is itself hidden. The collected componentsIds only feed the
     * log line.
     */
    private fun processSuperCards(products: HashMap<Long, Product>) {
        val componentsIds = arrayListOf<Long>()
        products.entries.forEach { (_, product) ->

            val productComponents = product.productComponents

            if (product.isSuperCard() && !product.toBeFiltered) {
                if (!productComponents.isNullOrEmpty()) {
                    productComponents.forEach { productComponent ->

                        addSingleLong(toArrayList = componentsIds, candidate = productComponent.productId)

                        productComponent.productForCart = products.getOrNull(productComponent.productId)
                                ?.apply {
                                    typeId = product.typeId
                                }
                                ?.also{it.toBeFiltered = true}
                    }


                    with(productComponents.filterNot { it.productForCart == null }.mapNotNull { it.productForCart }) {
                        if(isEmpty()){
                            product.toBeFiltered = true
                        }else {
                            product.price = firstOrNull()?.price
                            product.priceOld = firstOrNull()?.priceOld
                            product.images = firstOrNull()?.images
                        }
                    }
                } else {
                    product.toBeFiltered = true
                }
            }
        }

        Logger.verbose(message = "componentsIds.size=${componentsIds.size}, componentsIds=$componentsIds")
    }

    /**
     * Adds candidate only when absent, so an id shared by several super cards is listed once.
     */
    private fun addSingleLong(toArrayList: ArrayList<Long>, candidate: Long) {

        if (!toArrayList.contains(candidate)) {
            toArrayList.add(candidate)
        }
    }


    /**
     * Later products overwrite earlier ones with the same id; values are the same objects as in
     * the list, so flags set through the map show up in fullList.
     */
    private fun convertProductsToMap(products: List<Product>): HashMap<Long, Product> {
        val productsMap = HashMap<Long, Product>()
        products.forEach { product -> productsMap[product.id] = product }
        return productsMap
    }

}
