/*
 * Product is a Gson-mapped menu item that also carries cart, favourite and availability state. For
 * super cards, productComponents list variant products. allVariants collects their parameter rows,
 * allProducts keeps each component's sorted parameters, and selectedIndexes holds one chosen value
 * per row. selectNewProduct updates a choice and updateCurrentState returns row states, possibly
 * moving the choice. getSelectedComponentForCart and the vegetarian and spicy checks then read the
 * resolved combination. The remaining members format toppings and weight, test tags, check the
 * sale schedule against the current time, and build copies whose lists are fresh.
 */
package ru.zalririx.sushiwok.model

import android.content.Context

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Locale

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.extensions.truncateTo
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.WeekSchedule
import ru.zalririx.sushiwok.util.belongsTo
import ru.zalririx.sushiwok.util.serialization.Transient

/**
 * Every constructor parameter has a default, so Product() builds an instance with id
 * EMPTY_PRODUCT_ID, for which isEmpty() is true.
 */
data class Product(@SerializedName("id") var id: Long = EMPTY_PRODUCT_ID,
                   @SerializedName(value = "menu_id") var menuCategoryId: Long = 0,
                   var countInCart: Int = 0,
                   @SerializedName("title") var title: String? = null,
                   @SerializedName("weight") var weight: Float? = null,
                   @SerializedName("weight_type") val weightType: String? = null,
                   @SerializedName("type") var type: String? = null,
                   @SerializedName("type_id") var typeId: Int? = null,
                   @SerializedName("text_id") val textId: String? = null,
                   @SerializedName("is_new") val isNew: Boolean = false,
                   @SerializedName("popular") val popular: Int? = null,
                   @SerializedName("position") val position: Int? = null,
                   @SerializedName("is_delivery") val isDelivery: Boolean = false,
                   @SerializedName("is_pickup") val isPickup: Boolean = false,
                   var tags: List<Tag>? = null,
                   var composition: List<Composition>? = null,
                   var toppings: List<Long>? = null,
                   var toppingsCount: List<Int>? = null,
                   var toppingsList: List<Product>? = null,
                   var images: List<Image>? = null,
                   @SerializedName("price") var price: Float? = null,
                   @SerializedName("price_old") var priceOld: Float? = null,
                   @SerializedName("is_action") val isAction: Boolean = false,
                   @SerializedName("product_type") var productType: ProductType? = null,
                   var isStarred: Boolean = false,
                   var pizzaBase30sm: Product? = null,
                   var pizzaBase40sm: Product? = null,
                   var constructorBaseCost: Float? = null,
                   @SerializedName(value = "product_toppings") var productComponents: List<ProductComponent>? = null,
                   var isSelectable: Boolean = true,
                   @SerializedName("menus") var menus: List<Long>? = null,
                   var toppingsPrice: Float? = null,
                   var toppingsWeight: Float? = null,
                   var toBeFiltered: Boolean = false,
                   @SerializedName("available_from") var availableFrom: String? = null,
                   @SerializedName("available_to") var availableTo: String? = null,
                   @SerializedName("available_in") var availableIn: List<AvailabilitySchedule>? = null,
                   var schedule: WeekSchedule? = null,
                   @SerializedName("available") var available: Boolean = true) : Equatable {

    // Raw per-day availability entries as they arrive in JSON. Every field is nullable, so a
    // missing key leaves null rather than failing parsing.
    data class AvailabilitySchedule(
            @SerializedName("day_of_week") var dayOfWeek: Int?,
            @SerializedName("available_from") var availableFrom: String?,
            @SerializedName("available_to") var availableTo: String?
    )

    // Only these four fields are set; every other property keeps its constructor default.
    constructor(id: Long, menuCategoryId: Long, title: String, type: String) : this() {
        this.id = id
        this.menuCategoryId = menuCategoryId
        this.title = title
        this.type = type
    }

    enum class SelectableState {
        DISABLED, CHECKED, UNCHECKED
    }

    companion object {
        const val TYPE_ID_SUPER_CARD = "supercard"
        const val WOK = "wok"

        /**
         * Default id of an unset product; isEmpty() compares against it.
         */
        private const val EMPTY_PRODUCT_ID = -1L
        const val CUTLERY_ID = 1139L

        const val ALLERGIC_TAG_ID_SW = 200

        const val SPICY_TAG_ID = 1
        const val VEG_TAG_ID_SW = 6
        const val RICE_ID = 996L

        /**
         * A null source yields an empty list rather than null. Each element goes through the
         * no-argument copy() below, so the lists inside each product are new instances.
         */
        fun cloneList(source: List<Product>?): MutableList<Product> {
            val result = mutableListOf<Product>()
            if (source == null) return result

            for (product in source) {
                result.add(product.copy())
            }
            return result
        }
    }

    // toInt() keeps only the low 32 bits of id, so EMPTY_PRODUCT_ID gives -1.
    override val equalityId: Int get() = id.toInt()

    // Lazy, so it is computed once on first access; later changes to productComponents do not
    // affect it. Only components with a non-null productForCart contribute. Values are
    // deduplicated per parameter name and keep first-seen order, and rows are sorted by name.
    // Example: components (size=30, dough=thin) and (size=40, dough=thin) give [(dough,[thin]),
    // (size,[30,40])].
    @delegate:Transient
    val allVariants: List<Pair<String, List<String>>> by lazy {
        val nameToValues = mutableMapOf<String, MutableSet<String>>()
        productComponents?.forEach { component ->
            if (component.productForCart != null) {
                component.params?.forEach {
                    if (nameToValues.containsKey(it.name)) {
                        nameToValues.getOrNull(it.name)?.add(it.value)
                    }
                    else {
                        nameToValues[it.name] = mutableSetOf(it.value)
                    }
                }
            }
        }
        nameToValues.map { Pair(it.key, it.value.toList()) }.sortedBy { it.first }
    }

    // Holds one entry per component with productForCart and params: its productId and its
    // name/value pairs sorted by name, matching the row order of allVariants. Entries whose
    // parameter count differs from the number of rows are dropped, because updateCurrentState
    // reads it.second[index] by row index.
    @delegate:Transient
    private val allProducts: List<Pair<Long, List<Pair<String, String>>>> by lazy {
        val components = productComponents ?: listOf()
        components.mapNotNull { component ->
            if (component.productForCart != null) {
                component.params?.let {
                    Pair(component.productId, it.map { param -> Pair(param.name, param.value) })
                }?.let { pair ->
                    Pair(pair.first, pair.second.sortedBy { it.first })
                }
            } else null
        }.filter { it.second.size == allVariants.size }
    }

    // Holds one chosen value index per allVariants row and starts at 0, the first value. It is
    // shared by selectNewProduct, updateCurrentState and selectedProductId, and is mutated in
    // place.
    @delegate:Transient
    private val selectedIndexes: MutableList<Int> by lazy { MutableList(allVariants.size) { 0 } }

    // Pairs each row name with its currently selected value and looks for an allProducts entry
    // with an equal list. Example: selectedIndexes [0,1] on the rows above gives
    // [(dough,thin),(size,40)], matching the size-40 component. The result is null when no entry
    // matches.
    private val selectedProductId: Long?
        get() {
            val identifiers = mutableListOf<Pair<String, String>>()
            allVariants.forEachIndexed { index, pair ->
                identifiers.add(Pair(pair.first, pair.second[selectedIndexes[index]]))
            }
            return allProducts.firstOrNull { it.second == identifiers }?.first
        }

    // Compares the productType name, not type or typeId, with "supercard".
    fun isSuperCard(): Boolean {
        return this.productType?.name == TYPE_ID_SUPER_CARD
    }

    // The choice is stored only when both arguments are non-null; nulls just recompute states. A
    // row or item outside the current ranges throws an index error from the list access. The
    // returned states may reflect a different choice than requested, since updateCurrentState can
    // move it.
    fun selectNewProduct(row: Int?, item: Int?): List<List<SelectableState>> {
        if (row != null && item != null) {
            selectedIndexes[row] = item
        }
        return updateCurrentState()
    }

    // Only the default id counts as empty; any other value, including 0, does not.
    fun isEmpty() = this.id == EMPTY_PRODUCT_ID

    // A super card with no tags of its own takes the tags of the product chosen by the current
    // variant selection. Any other product uses only its own tags.
    val isVegetarian: Boolean
        get() = containsTag(if (isSuperCard()) {
            if (tags.isNullOrEmpty()) {
                getSelectedComponentForCart()?.tags
            } else tags
        } else tags, VEG_TAG_ID_SW)

    // Uses the same tag fallback as isVegetarian, with SPICY_TAG_ID.
    val isSpicy: Boolean
        get() = containsTag(if (isSuperCard()) {
            if (tags.isNullOrEmpty()) {
                getSelectedComponentForCart()?.tags
            } else tags
        } else tags, SPICY_TAG_ID)

    fun isAllergic(): Boolean {
        return containsTag(tags, ALLERGIC_TAG_ID_SW)
    }

    // Returns null when there are no components or when the current selection matches no
    // allProducts entry.
    fun getSelectedComponentForCart(): Product? = productComponents?.firstOrNull { it.productId == this.selectedProductId }?.productForCart

    fun getMaxWokToppings(): Int? = productType?.maxToppings

    /*
     * Строит состояния вариантов по строкам allVariants: выбранный вариант CHECKED,
     * варианты, не встречающиеся среди продуктов, подходящих под выбор в предыдущих строках, DISABLED.
     * Если выбранной комбинации нет, выбирается первый вариант в состоянии UNCHECKED.
     */
    private fun updateCurrentState(): List<List<SelectableState>> {
        // Example: rows dough [thin,thick], size [30,40], products (thin,30), (thick,40),
        // selection [0,1]. Row 0 gives [CHECKED,UNCHECKED] and narrows to (thin,30). In row 1, 40
        // is disabled and leaves nothing, so the choice moves to 30. The result is
        // [[CHECKED,UNCHECKED],[CHECKED,DISABLED]] with selectedIndexes [0,0].
        val result = mutableListOf<MutableList<SelectableState>>()
        // products narrows row by row to entries matching every earlier chosen value.
        var products = allProducts
        var nextProducts: List<Pair<Long, List<Pair<String, String>>>>
        allVariants.indices.forEach { index ->
            val chosenIndex = selectedIndexes[index]
            val values = allVariants[index].second
            val newRow = values.map { SelectableState.UNCHECKED }.toMutableList()
            newRow[chosenIndex] = SelectableState.CHECKED
            val chosen = values[chosenIndex]
            nextProducts = products.filter { it.second[index].second == chosen }

            // Row 0 is never disabled; only later rows are checked against the earlier narrowing.
            if (index != 0) {
                values.indices.forEach { i ->
                    val isCurrentDisabled = !products.any { it.second[index].second == values[i] }
                    if (isCurrentDisabled) {
                        newRow[i] = SelectableState.DISABLED
                    }
                }
            }

            // When the chosen value matches nothing, the first other UNCHECKED value is picked.
            // Disabled values are skipped. If there is no such value, the selection stays and
            // later rows start from an empty list.
            if (nextProducts.isEmpty()) {
                val firstFree = newRow.indices.firstOrNull { it != chosenIndex && newRow[it] == SelectableState.UNCHECKED }
                if (firstFree != null) {
                    // The chosen slot may already be DISABLED, which is left as is.
                    if (newRow[chosenIndex] == SelectableState.CHECKED) newRow[chosenIndex] = SelectableState.UNCHECKED
                    selectedIndexes[index] = firstFree
                    newRow[selectedIndexes[index]] = SelectableState.CHECKED
                    nextProducts = products.filter { it.second[index].second == values[selectedIndexes[index]] }
                }
            }
            result.add(newRow)

            products = nextProducts
        }
        Logger.debug(message = result.toString())
        return result
    }

    // Shallow copy: a new ArrayList holding the same element references; null stays null.
    private fun <T> copyList(list: List<T>?): List<T>? {
        return if (list != null) {
            val newList = ArrayList<T>()
            newList.addAll(list)
            newList
        } else null
    }


    // Lists get new containers with the same elements, and productComponents are copied element by
    // element. Properties not passed here (menus, toppingsPrice, toppingsWeight, toBeFiltered,
    // available) take their defaults. The lazy variant state starts fresh, so the copy's selection
    // resets to the first values.
    fun copy(): Product {
        return Product(
                id = id,
                menuCategoryId = menuCategoryId,
                countInCart = countInCart,
                title = title,
                weight = weight,
                weightType = weightType,
                type = type,
                typeId = typeId,
                textId = textId,
                isNew = isNew,
                popular = popular,
                position = position,
                isDelivery = isDelivery,
                isPickup = isPickup,
                tags = null,
                composition = null,
                toppings = null,
                toppingsCount = null,
                toppingsList = null,
                images = null,
                price = price,
                priceOld = priceOld,
                isAction = isAction,
                productType = productType,
                isStarred = isStarred,
                pizzaBase30sm = pizzaBase30sm,
                pizzaBase40sm = pizzaBase40sm,
                constructorBaseCost = constructorBaseCost,
                productComponents = productComponents,
                isSelectable = isSelectable
        ).also {
            it.tags = copyList(tags)
            it.composition = copyList(composition)
            it.toppings = copyList(toppings)
            it.toppingsCount = copyList(toppingsCount)
            it.toppingsList = copyList(toppingsList)
            it.images = copyList(images)
            it.productComponents = productComponents?.map { component ->
                component.copy()
            }

            // Availability fields are shared by reference, not copied.
            it.availableFrom = availableFrom
            it.availableTo = availableTo
            it.availableIn = availableIn
            it.schedule = schedule
        }
    }

    // A null or empty list gives false.
    private fun containsTag(tags: List<Tag>?, tagId: Int)
            = !tags.isNullOrEmpty() && tags.any { it.tagId == tagId }

    // The result is empty without a context or toppings. Otherwise it is the with_toppings text
    // and a space, then each topping's title and countInCart through the formatter, joined by ",
    // ".
    fun buildToppingsString(context: Context?): String {
        if (context == null) return ""
        if (toppingsList.isNullOrEmpty()) return ""
        with(StringBuilder()) {
            val formatter = context.getString(R.string.with_toppings_formatter)
            append("${context.getString(R.string.with_toppings)} ")
            var separator = ""
            toppingsList?.forEach { topping ->
                append(separator)
                append(String.format(Locale.getDefault(), formatter, topping.title, topping.countInCart))
                separator = ", "
            }
            return toString()
        }
    }

    fun getFormattedWeight(context: Context?): String? {
        if (context == null) return null

        weight?.let {
            val weightFormatter = context.resources.getString(R.string.universal_weight_volume_formatter)

            // Whole weights print without a fraction, e.g. 250.0 becomes "250". Others use the
            // value returned by truncateTo(1).
            val value = if (it % 1 == 0F) {
                val intValue = it.toInt()
                intValue.toString()
            }
            else {
                val floatValue = it.truncateTo(1)
                floatValue.toString()
            }

            // A non-null weight returns from here, so the run block below is reached only when
            // weight is null.
            return String.format(weightFormatter, value, weightType)
        }.run { return null }
    }

    /**
     * Проверяет, попадает ли текущее время в расписание продажи [schedule];
     * без расписания продукт считается доступным.
     */
    fun isAvailableInConsiderOfSchedule(): Boolean {
        // A missing schedule means always available; otherwise the current time is tested against
        // it.
        val schedule = this.schedule ?: return true
        return Calendar.getInstance().belongsTo(schedule)
    }

    fun prepareAvailabilityTimeLabel(format: String): String {
        // The label is built only when today's entry is a DayInterval. Both times are shown to the
        // minute; any other entry or a null schedule gives "".
        val daySchedule = schedule?.scheduleFor(Calendar.getInstance())
        return if (daySchedule is DayInSchedule.DayInterval)
            daySchedule
                    .let { String.format(format,
                            it.fromTimeString(DayInSchedule.DayInterval.Precision.MINUTES),
                            it.untilTimeString(DayInSchedule.DayInterval.Precision.MINUTES)) }
        else ""
    }
}
