/*
 * Drives a sectioned RecyclerView for the shopping cart. Each ShoppingCartViewModel.Section gives
 * one view type for all its items and an optional header type. The adapter maps those SectionType
 * ordinals to view holders, binds each item object to its holder, and turns taps into calls on the
 * delegate. refreshData is the entry point: it replaces the sections field and submits a flattened
 * Equatable list for diffing, and every count, type, bind and tap lookup reads that same sections
 * field. Taps arrive in didSelectItemAt with a section, item index and clicked view id, and
 * private handlers map them to delegate calls.
 */
package ru.zalririx.sushiwok.cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.cart.ShoppingCartViewModel
import ru.zalririx.sushiwok.cart.holder.ComplectationFreeFooter
import ru.zalririx.sushiwok.cart.holder.ComplectationHeaderViewHolder
import ru.zalririx.sushiwok.cart.holder.ComplectationPaidHeader
import ru.zalririx.sushiwok.cart.holder.ComplectationViewHolder
import ru.zalririx.sushiwok.cart.holder.DiscountViewHolder
import ru.zalririx.sushiwok.cart.holder.GiftViewHolder
import ru.zalririx.sushiwok.cart.holder.ProductInShoppingCartViewHolder
import ru.zalririx.sushiwok.cart.holder.PromoViewHolder
import ru.zalririx.sushiwok.cart.holder.RecommendationProductViewHolder
import ru.zalririx.sushiwok.cart.holder.RecommendationTitleViewHolder
import ru.zalririx.sushiwok.cart.holder.ShoppingCartHeader
import ru.zalririx.sushiwok.cart.holder.ShoppingCartTopHeader
import ru.zalririx.sushiwok.cart.holder.SpecialOfferHeader
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.di.cart.model.Discount
import ru.zalririx.sushiwok.di.cart.model.PromoProductGroup
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.sectioned.EquatableDiffCallback
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedRecyclerViewAdapter
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.Equatable

/**
 * Items are held as Equatable and diffed with EquatableDiffCallback. The adapter itself changes no
 * cart state; all changes go through the delegate given to the constructor.
 */
class ShoppingCartAdapter(private val delegate: ShoppingCartAdapterDelegate) : SectionedRecyclerViewAdapter<Equatable>(
    EquatableDiffCallback()
) {
    /**
     * Callbacks the adapter forwards user actions to. The adapter passes the tapped model object
     * and, for quantities, either a delta or an absolute count, depending on the method.
     */
    interface ShoppingCartAdapterDelegate {
        val layoutInflater: LayoutInflater

        fun showProductModalDialog(product: Product)
        fun addToCart(product: Product, increment: Int)
        /**
         * orderedProductTapped passes -1 here for the minus button, while addToCart receives +1
         * for the plus button.
         */
        fun setToCart(product: Product, decrement: Int)
        /**
         * Receives the new absolute count for the gift, already clamped by personalGiftTapped, not
         * a delta.
         */
        fun setGiftToCart(id: Long, count: Int)

        fun clearCart()

        fun togglePaidComplectationSelection()
        fun clearComplectation(complectation: Complectation)
        fun addComplectation(complectation: Complectation)
        fun removeComplectation(complectation: Complectation)

        fun checkPromo(promo: Promotion)
        fun onPromoTapped(promo: Promotion)

        fun showComplectationInfo()
        fun toggleRecommendation(recommendation: Recommendation)
    }

    /**
     * Source of truth for every count, type, bind and tap lookup. It starts empty, so every count
     * is 0 until refreshData runs, and refreshData replaces it as a whole.
     */
    private var sections: List<ShoppingCartViewModel.Section> = ArrayList()


    override fun numberOfSections(): Int = sections.size

    /**
     * getOrNull makes an out-of-range section report 0 items instead of throwing.
     */
    override fun numberOfItemsInSection(section: Int): Int {
        return sections.getOrNull(section)?.items?.size ?: 0
    }

    /**
     * Every item in a section shares the section's viewType. A missing section yields -1, which
     * matches no SectionType ordinal, so cellForItem falls to its default branch.
     */
    override fun typeForItemAt(indexPath: IndexPath): Int {
        return sections.getOrNull(indexPath.section)?.viewType ?: -1
    }

    /**
     * A missing section or a null headerType yields -1, and viewForHeader returns null for it
     * because no branch matches.
     */
    override fun typeForHeaderAt(section: Int): Int {
        return sections.getOrNull(section)?.headerType ?: -1
    }

    /**
     * Compares the incoming type with SectionType ordinals, the same values typeForItemAt returns.
     * Each holder gets the adapter as its second argument, so its clicks can reach
     * didSelectItemAt.
     */
    override fun cellForItem(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        return if (viewType == ShoppingCartViewModel.SectionType.ORDERED_PRODUCTS_VIEW.ordinal) {
            ProductInShoppingCartViewHolder(
                 LayoutInflater.from(parent.context).inflate(R.layout.list_item_cart, parent, false), this
            )
        } else if (viewType == ShoppingCartViewModel.SectionType.COMPLECTATION_SECTION.ordinal
            || viewType == ShoppingCartViewModel.SectionType.COMPLECTAION_PAID_SECTION.ordinal
        ) {
            // Free and paid complectation sections share this holder and layout. Only the section
            // type differs, and bind and tap handling treat the two sections the same.
            ComplectationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_complectation, parent, false), this)
        } else if (viewType == ShoppingCartViewModel.SectionType.DISCOUNT_VIEW.ordinal) {
            // The discount row has no XML layout. It is a full-width, wrap-height vertical
            // LinearLayout built in code, and DiscountViewHolder fills it.
            DiscountViewHolder(
                LinearLayout(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.VERTICAL
                }, this)
        } else if (viewType == ShoppingCartViewModel.SectionType.GIFTS_VIEW.ordinal) {
            GiftViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_product_gift_in_cart, parent, false), this
            )
        }else if (viewType == ShoppingCartViewModel.SectionType.SPECIAL_OFFERS_VIEW.ordinal) {
            PromoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.sc_list_item_promo, parent, false), this
            )
        }else if (viewType == ShoppingCartViewModel.SectionType.RECOMMENDATIONS_TITLE_VIEW.ordinal) {
            RecommendationTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sc_list_item_recommendation, parent, false), this)
        } else if (viewType == ShoppingCartViewModel.SectionType.RECOMMENDATIONS_VIEW.ordinal) {
            // Recommendation rows are also built in code: a vertical LinearLayout with a left
            // margin and a right padding.
            RecommendationProductViewHolder(
                LinearLayout(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // The left margin comes from the size_9 dimension resource, truncated to
                        // an int.
                        leftMargin = context.resources.getDimension(R.dimen.size_9).toInt()
                    }
                    // Only the right padding is set. It is 10f run through toPx with this view's
                    // context, and the other three sides stay 0.
                    setPadding(0, 0, 10f.toPx(context), 0)
                    orientation = LinearLayout.VERTICAL
                }, this)
        } else if (viewType == ShoppingCartViewModel.SectionType.SPECIAL_OFFERS_TITLE_VIEW.ordinal) {
            // SpecialOfferHeader is created here as an item cell for SPECIAL_OFFERS_TITLE_VIEW,
            // not by viewForHeader.
            SpecialOfferHeader(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_offer_header, parent, false), this)
        } else {
            // Default for any unmatched type, including -1: a product cart cell.
            ProductInShoppingCartViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_cart, parent, false), this
            )
        }
    }

    /**
     * Returns null for any type without a branch, including the -1 from typeForHeaderAt.
     */
    override fun viewForHeader(parent: ViewGroup, viewType: Int): SectionedViewHolder? {
        return if (viewType == ShoppingCartViewModel.SectionType.HEADER_TOP_VIEW.ordinal) {
            ShoppingCartTopHeader(LayoutInflater.from(parent.context).inflate(R.layout.shopping_cart_top_header, parent, false), this)
        } else if (viewType == ShoppingCartViewModel.SectionType.COMPLECTAION_FREE_FOOTER.ordinal) {
            ComplectationFreeFooter(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_complectation_free_footer, parent, false), this)
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_COMPLECTAION_PAID_SECTION.ordinal) {
            ComplectationPaidHeader(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_complectation_paid_header, parent, false), this)
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_COMMON.ordinal) {
            ComplectationHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_complectation_header, parent, false), this)
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_PAID_ONLY.ordinal) {
            // Same layout and holder as HEADER_COMPLECTATION_COMMON. The only difference is that
            // the description text is replaced with the paid-only string when the view is created.
            ComplectationHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sc_item_complectation_header, parent, false).apply {
                findViewById<TextView>(R.id.description).text = context?.getString(R.string.shopping_cart__complectation__take_as_much_only_paid)
            }, this)
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_SPECIAL_OFFERS.ordinal) {
            // Special offers, gifts, gifts with caption and discount headers all use a
            // ShoppingCartHeader on a LinearLayout built in code. Their text is set later by
            // bindHeader. Unlike the other holders, this one is not given the adapter.
            ShoppingCartHeader(LinearLayout(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            })
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_GIFTS.ordinal) {
            ShoppingCartHeader(LinearLayout(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            })
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_GIFTS_WITH_CAPTION.ordinal) {
            ShoppingCartHeader(LinearLayout(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            })
        } else if (viewType == ShoppingCartViewModel.SectionType.HEADER_DISCOUNT.ordinal) {
            ShoppingCartHeader(LinearLayout(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            })
        } else null
    }

    /**
     * Returns early when the section is missing. In each branch the item is safe-cast to the model
     * type that section should hold; a mismatched item returns, and a mismatched holder skips bind
     * through the safe cast. In both cases the holder is not bound for this position.
     */
    override fun bindChildren(vh: SectionedViewHolder, indexPath: IndexPath, payloads: MutableList<Any>) {
        val viewType = sections.getOrNull(indexPath.section)?.viewType ?: return
        val section = sections.getOrNull(indexPath.section)
        val product = section?.items?.getOrNull(indexPath.item)

        if (viewType == ShoppingCartViewModel.SectionType.ORDERED_PRODUCTS_VIEW.ordinal) {
            product as? Product ?: return
            (vh as? ProductInShoppingCartViewHolder)?.bind(product)
        } else if (viewType == ShoppingCartViewModel.SectionType.COMPLECTATION_SECTION.ordinal
            || viewType == ShoppingCartViewModel.SectionType.COMPLECTAION_PAID_SECTION.ordinal
        ) {
            product as? Complectation ?: return
            (vh as? ComplectationViewHolder)?.bind(product)
        } else if (viewType == ShoppingCartViewModel.SectionType.DISCOUNT_VIEW.ordinal) {
            product as? Discount ?: return
            // A null discount value becomes 0 before formatting. For example, a value of 7 is
            // passed to String.format as the argument of the sc_personal_discount string.
            val discount = product.value ?: 0
            // title is null only when the holder's context is unreachable, and
            // DiscountViewHolder.bind receives that null as is.
            val title = vh?.itemView?.context?.getString(R.string.sc_personal_discount)?.let {
                String.format(
                    it,
                    discount
                )
            }
            (vh as? DiscountViewHolder)?.bind(title)
        } else if (viewType == ShoppingCartViewModel.SectionType.GIFTS_VIEW.ordinal) {
            // The let returns its receiver unchanged, so this line is just cast-or-return. The
            // same pattern repeats in the branches below.
            val gift = (product as? GiftAndProductDto) ?.let { it }?:return

            (vh as? GiftViewHolder)?.bind(gift)
        }else if (viewType == ShoppingCartViewModel.SectionType.SPECIAL_OFFERS_TITLE_VIEW.ordinal) {
            val promo = (product as? Promotion) ?.let { it }?:return
            (vh as? SpecialOfferHeader)?.bind(promo)
        }else if (viewType == ShoppingCartViewModel.SectionType.SPECIAL_OFFERS_VIEW.ordinal) {
            val promo = (product as? Promotion) ?.let { it }?:return
            (vh as? PromoViewHolder)?.bind(promo)
        }else if (viewType == ShoppingCartViewModel.SectionType.RECOMMENDATIONS_TITLE_VIEW.ordinal) {
            // Re-reads the item from the section instead of using product; it is the same object.
            val promoRec = (section?.items?.getOrNull(indexPath.item) as? Recommendation) ?.let { it }?:return
            (vh as? RecommendationTitleViewHolder)?.bind(promoRec)
        }else if (viewType == ShoppingCartViewModel.SectionType.RECOMMENDATIONS_VIEW.ordinal) {
            val promoRec = (section?.items?.getOrNull(indexPath.item) as? PromoProductGroup) ?.let { it }?:return
            (vh as? RecommendationProductViewHolder)?.bind(promoRec)
        }
    }


    /**
     * Sets text only for the six header types listed below. Any other type, such as the top
     * header, the free footer or the paid section header, returns here and gets no bind call from
     * this method.
     */
    override fun bindHeader(vh: SectionedViewHolder?, section: Int, payloads: MutableList<Any>) {
        val viewType = sections.getOrNull(section)?.headerType ?: return

        if (
            !listOf(
                ShoppingCartViewModel.SectionType.HEADER_SPECIAL_OFFERS.ordinal,
                ShoppingCartViewModel.SectionType.HEADER_DISCOUNT.ordinal,
                ShoppingCartViewModel.SectionType.HEADER_GIFTS.ordinal,
                ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_COMMON.ordinal,
                ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_PAID_ONLY.ordinal,
                ShoppingCartViewModel.SectionType.HEADER_GIFTS_WITH_CAPTION.ordinal,
            ).contains(viewType)) return
        
        // The first value of the pair is the header title and the second an optional caption. For
        // example, HEADER_GIFTS gives (gifts label, null) and HEADER_GIFTS_WITH_CAPTION gives
        // (gifts label, gifts caption). The else arm is there because a when over Int must be
        // exhaustive; the filter above keeps it from being reached.
        val title = when(viewType) {
            ShoppingCartViewModel.SectionType.HEADER_SPECIAL_OFFERS.ordinal-> Pair<String?,String?>(vh?.itemView?.context?.getString(R.string.sc_special_offers_label), null)
            ShoppingCartViewModel.SectionType.HEADER_DISCOUNT.ordinal-> Pair(vh?.itemView?.context?.getString(R.string.sc_personal_discount_header), null)
            ShoppingCartViewModel.SectionType.HEADER_GIFTS.ordinal -> Pair(vh?.itemView?.context?.getString(R.string.sc_personal_gifts_label), null)
            ShoppingCartViewModel.SectionType.HEADER_GIFTS_WITH_CAPTION.ordinal -> Pair(vh?.itemView?.context?.getString(R.string.sc_personal_gifts_label), vh?.itemView?.context?.getString(
                R.string.sc_personal_gifts_caption))
            ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_COMMON.ordinal -> Pair(vh?.itemView?.context?.getString(R.string.shopping_cart__complectation__set_completion), vh?.itemView?.context?.getString(R.string.shopping_cart__complectation__take_as_much))
            ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_PAID_ONLY.ordinal -> Pair(vh?.itemView?.context?.getString(R.string.shopping_cart__complectation__set_completion), vh?.itemView?.context?.getString(R.string.shopping_cart__complectation__take_as_much_only_paid))
            else -> Pair(null, null)
        }
        (vh as? ShoppingCartHeader)?.bind(title.first, title.second)

    }

    /**
     * Dispatches a tap using the section's types and the id of the clicked subview. The item view
     * type takes precedence: whenever the section has one, dispatch ends after the item handlers,
     * and headerType is checked only when viewType is null.
     */
    override fun didSelectItemAt(context: Context?, indexPath: IndexPath, viewId: Int) {
        val section = sections.getOrNull(indexPath.section)
        val viewType = section?.viewType
        if (viewType != null) {
            if (viewType == ShoppingCartViewModel.SectionType.ORDERED_PRODUCTS_VIEW.ordinal) {
                orderedProductTapped(indexPath, viewId)
            } else if (viewType == ShoppingCartViewModel.SectionType.COMPLECTATION_SECTION.ordinal
                || viewType == ShoppingCartViewModel.SectionType.COMPLECTAION_PAID_SECTION.ordinal
            ) {
                complectationTapped(indexPath, viewId)
            } else if (viewType == ShoppingCartViewModel.SectionType.GIFTS_VIEW.ordinal) {
                personalGiftTapped(indexPath, viewId)
            } else if (viewType == ShoppingCartViewModel.SectionType.SPECIAL_OFFERS_TITLE_VIEW.ordinal || viewType == ShoppingCartViewModel.SectionType.SPECIAL_OFFERS_VIEW.ordinal) {
                specialOfferTapped(indexPath, viewId)
            } else if (viewType == ShoppingCartViewModel.SectionType.RECOMMENDATIONS_TITLE_VIEW.ordinal) {
                expandRecommendationsTapped(indexPath)
            } else if (viewType == ShoppingCartViewModel.SectionType.RECOMMENDATIONS_VIEW.ordinal) {
                productRecommendationsTapped(indexPath)
            }


            // Keeps item taps from falling through to the header dispatch below.
            return
        }

        val headerType = section?.headerType
        // If both types are null, the tap is dropped.
        headerType?.let {
            if (headerType == ShoppingCartViewModel.SectionType.HEADER_TOP_VIEW.ordinal) {
                topHeaderTapped(viewId)
            } else if (headerType == ShoppingCartViewModel.SectionType.COMPLECTAION_FREE_FOOTER.ordinal) {
                needPaidComplectationTapped(viewId)
            } else if (headerType == ShoppingCartViewModel.SectionType.HEADER_COMPLECTAION_PAID_SECTION.ordinal) {
                clearAllPaidComplectionsTapped(viewId)
            } else if (headerType == ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_COMMON.ordinal ||
                headerType == ShoppingCartViewModel.SectionType.HEADER_COMPLECTATION_PAID_ONLY.ordinal
                ) {
                complectationInfoButtonTapped(viewId)
            }
        }

    }

    /**
     * Handles three subview ids: the whole cell opens the product dialog, plus adds 1 and minus
     * sends -1 through setToCart. Other ids, or an item that is not a Product, do nothing.
     */
    private fun orderedProductTapped(ip: IndexPath, viewId: Int) {
        val section = sections.getOrNull(ip.section)
        val product = section?.items?.getOrNull(ip.item) as? Product
        if (product != null) {
            if (viewId == R.id.sc_product_cell_view) {
                delegate.showProductModalDialog(product)
            } else if (viewId == R.id.add_to_cart_btn) {
                delegate.addToCart(product, 1)
            } else if (viewId == R.id.remove_from_cart_btn) {
                delegate.setToCart(product, -1)
            }
        }
    }

    /**
     * The add and remove buttons change the complectation through the delegate, and
     * not_necessary_tv clears it. Both free and paid sections route here.
     */
    private fun complectationTapped(indexPath: IndexPath, viewId: Int) {
        val section = sections.getOrNull(indexPath.section)
        val complectation = section?.items?.getOrNull(indexPath.item) as? Complectation
        if (complectation != null) {
            if (viewId == R.id.add_to_cart_btn) {
                delegate.addComplectation(complectation)
            } else if (viewId == R.id.remove_from_cart_btn) {
                delegate.removeComplectation(complectation)
            } else if (viewId == R.id.not_necessary_tv) {
                delegate.clearComplectation(complectation)
            }
        }
    }

    /**
     * Acts only when the DTO has both a gift and a product. The product is needed for the dialog
     * and the gift for the id and counts.
     */
    private fun personalGiftTapped(ip: IndexPath, viewId: Int) {
        val section = sections.getOrNull(ip.section)
        val dto = (section?.items?.getOrNull(ip.item) as? GiftAndProductDto)
        val gift = dto?.gift
        val product = dto?.product
        if (gift!=null && product!=null) {
            if (viewId == R.id.gift_root_view) {
                // The product is converted with convertToModel before being passed to the dialog.
                delegate.showProductModalDialog(product.convertToModel())
            } else if (viewId == R.id.add_to_cart_btn) {
                // Adds one, capped at the available quantity. For example, countInCart 2 with
                // availableQuantity 2 gives min(3, 2) = 2, so tapping plus at the limit resends
                // the same count.
                delegate.setGiftToCart(gift.id, kotlin.math.min(gift.countInCart +1, gift.availableQuantity))
            } else if (viewId == R.id.remove_from_cart_btn) {
                // Removes one, floored at 0. For example, countInCart 0 gives max(-1, 0) = 0.
                delegate.setGiftToCart(gift.id, kotlin.math.max(gift.countInCart -1, 0))
            }
        }
    }

    /**
     * Two groups of views: the check button or title calls checkPromo, while the radio button,
     * checkbox or whole cell calls onPromoTapped. The item must be a Promotion.
     */
    private fun specialOfferTapped(ip: IndexPath, viewId: Int) {
        val section = sections.getOrNull(ip.section)
        val promo = (section?.items?.getOrNull(ip.item) as? Promotion)
        if (promo!=null) {
            if (viewId == R.id.check_button || viewId == R.id.title_text_view) {
                delegate.checkPromo(promo)
            }else if (viewId == R.id.promo_cell_view_radio_button || viewId == R.id.promo_cell_view_check_box || viewId == R.id.promo_cell_view) {
                delegate.onPromoTapped(promo)
            }
        }
    }


    /**
     * Tapping a recommendation title row passes its Recommendation to toggleRecommendation,
     * whatever subview was clicked.
     */
    private fun expandRecommendationsTapped(indexPath: IndexPath) {
        val section = sections.getOrNull(indexPath.section)
        val group = (section?.items?.getOrNull(indexPath.item) as? Recommendation) ?: return
        delegate.toggleRecommendation(group)
    }

    /**
     * Any tap on a recommendation row opens only the first product of its group. A null or empty
     * productsGroup, or a null productObject, does nothing.
     */
    private fun productRecommendationsTapped(indexPath: IndexPath) {
        val section = sections.getOrNull(indexPath.section)
        val group = (section?.items?.getOrNull(indexPath.item) as? PromoProductGroup) ?: return
        group.productsGroup?.getOrNull(0)?.productObject?.let {
            delegate.showProductModalDialog(it)
        }
    }

    /**
     * Only the clearCart view triggers a tap on the top header.
     */
    private fun topHeaderTapped(viewId: Int) {
        if (viewId == R.id.clearCart) {
            delegate.clearCart()
        }
    }

    /**
     * need_more_btn on the free footer calls the same toggle as clear_paid_btn in the paid header
     * below.
     */
    private fun needPaidComplectationTapped(viewId: Int) {
        if (viewId == R.id.need_more_btn) {
            delegate.togglePaidComplectationSelection()
        }
    }

    private fun clearAllPaidComplectionsTapped(viewId: Int) {
        if (viewId == R.id.clear_paid_btn) {
            delegate.togglePaidComplectationSelection()
        }
    }

    /**
     * Both complectation header variants route their info_btn here.
     */
    private fun complectationInfoButtonTapped(viewId: Int) {
        if (viewId == R.id.info_btn) {
            delegate.showComplectationInfo()
        }
    }

    /**
     * Builds the flat list in display order. For each section, its sectionType goes in when it has
     * a header, followed by its items. For example, sections A (with header, 2 items) and B (no
     * header, 1 item) give [A.sectionType, a1, a2, b1].
     */
    fun refreshData(newList: List<ShoppingCartViewModel.Section>) {
        // Assigned before the list is submitted, so the count, type and bind lookups read the
        // sections the new list was built from.
        sections = newList
        val list: MutableList<Equatable> = mutableListOf()
        for (section in newList) {
            if (section.headerType != null) {
                // The section's sectionType is the flat-list entry for the header row, so
                // SectionType values take part in the diff like items do.
                list.add(section.sectionType)
            }
            list.addAll(section.items)
        }
        submitList(list)
    }
}
