/*
 * Builds the cart screen's list of sections from the cart state held by the DI container, and
 * passes user actions back to that container. Six sources (cart products, special offers,
 * recommendations, personal gifts, discount and complectation state) are combined into uiState.
 * Each emission runs handleResult, which drops products that are paid complectations and then
 * calls updateData. updateData rebuilds the private sections list in a fixed order and sets the
 * no-complectations warning flag. Section and SectionType describe each block of the list, and the
 * enum ordinals double as header and view type ids. The toggle, complectation and stop-list
 * methods write changes to the container rather than editing sections directly.
 */
package ru.zalririx.sushiwok.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.cart.ShoppingCartViewModel.SectionType.*
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.di.cart.model.Discount
import ru.zalririx.sushiwok.di.cart.model.Promotion
import ru.zalririx.sushiwok.di.cart.model.Recommendation
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.hashValue

class ShoppingCartViewModel : ViewModel() {

  /**
   * Resolved lazily from AppModule, but the initializers of currentCartContent and uiState read it
   * during construction, so the container must already exist when the view model is created.
   */
  val dic: DIContainerInterface by lazy { AppModule.appDic }

  val currentCartContent: StateFlow<List<Product>> = dic.shoppingCart.currentCartContent

  /**
   * Recomputed by updateData on every uiState emission. It ends up true only when the cart has
   * paid but no free complectations and no paid complectation product id is in
   * cartContentAndOfferProductIds.
   */
  private var _showNoComplectationsWarning: Boolean = true
  val showNoComplectationsWarning: Boolean
    get() = _showNoComplectationsWarning

  /**
   * combine hands over the latest values as an array in the order of this list, so the indexes
   * below must match that order. A value of the wrong type falls back to an empty list,
   * Discount(0) or the INITIAL state. stateIn starts with CartUiState.Empty, and WhileSubscribed
   * collects the sources only while something observes the flow.
   */
  val uiState: StateFlow<CartUiState> = combine(
    flows = listOf(
      dic.shoppingCart.currentCartContent,
      dic.shoppingCart.specialOffers.asFlow(),
      dic.shoppingCart.recommendations.asFlow(),
      dic.shoppingCart.personalGifts.asFlow(),
      dic.shoppingCart.discountFlow,
      dic.shoppingCart.complectationController.complectationState
    ),
    transform = { values ->
      val products = values.getOrNull(0) as? List<Product> ?: emptyList()
      val offers = values.getOrNull(1) as? List<Promotion> ?: emptyList()
      val recommendations = values.getOrNull(2) as? List<Recommendation> ?: emptyList()
      val gifts = values.getOrNull(3) as? List<GiftAndProductDto> ?: emptyList()
      val discount = values.getOrNull(4) as? Discount ?: Discount(0)
      val complectations = values.getOrNull(5) as? ComplectationController.State
        ?: ComplectationController.State.INITIAL
      handleResult(
        products = products,
        offers = offers,
        recommendations = recommendations,
        gifts = gifts,
        discount = discount,
        complectations = complectations
      )
    }
  ).stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(),
    initialValue = CartUiState.Empty
  )

  /**
   * Replaced wholesale at the end of updateData and returned by handleResult, so it holds the
   * layout built from the latest emission.
   */
  private var sections: MutableList<Section> = mutableListOf()

  /**
   * Returns Empty for an empty cart before doing any layout work; otherwise it filters out paid
   * complectation products, rebuilds sections and wraps them.
   */
  fun handleResult(
    products: List<Product>,
    offers: List<Promotion>,
    recommendations: List<Recommendation>,
    gifts: List<GiftAndProductDto>,
    discount: Discount,
    complectations: ComplectationController.State,
  ): CartUiState {
    Logger.debug(message = "products: ${products.size}")
    if (products.isEmpty()) {
      return CartUiState.Empty
    }
    var checkedProducts = products

    // Example: cart product ids 1, 2 and 3 with a paid complectation whose product id is 2 leave 1
    // and 3. A complectation with a null product matches nothing.
    if (complectations.paidComplectations.isNotEmpty()) {
      checkedProducts = products.filter { product ->
        complectations.paidComplectations.none { it.product?.id == product.id }
      }
    }

    updateData(
      products = checkedProducts,
      offers = offers,
      recommendations = recommendations,
      gifts = gifts,
      discount = discount,
      complectationState = complectations
    )

    return CartUiState.Updated(sections)
  }

  /**
   * Builds into a fresh list, so the order of the add calls below is the on-screen order: top
   * header and products, complectations, discount, gifts, offers, recommendations.
   */
  private fun updateData(
    products: List<Product>,
    offers: List<Promotion>,
    recommendations: List<Recommendation>,
    gifts: List<GiftAndProductDto>,
    discount: Discount,
    complectationState: ComplectationController.State
  ) {
    val newSections: MutableList<Section> = mutableListOf()

    // products can be empty here when every cart item was a paid complectation; that hides the
    // product, discount, offer and recommendation blocks.
    if (products.isNotEmpty()) {
      val topHeaderSection = Section(
        sectionType = HEADER_TOP_VIEW,
        headerType = HEADER_TOP_VIEW.ordinal,
        viewType = null,
        items = mutableListOf()
      )
      val productsGroup = Section(
        sectionType = ORDERED_PRODUCTS_VIEW,
        headerType = null,
        viewType = ORDERED_PRODUCTS_VIEW.ordinal,
        items = products
      )
      newSections.add(topHeaderSection)
      newSections.add(productsGroup)
    }


    // The header depends on whether free complectations exist. Paid ones are listed only when
    // isPaidShown, with their own sub-header only if a free block sits above them; otherwise a
    // footer closes the block. Example: no free items and isPaidShown false give
    // HEADER_COMPLECTATION_PAID_ONLY, then COMPLECTAION_FREE_FOOTER.
    if (complectationState.complectations.isNotEmpty()) {

      val freeComplectations = complectationState.freeComplectations
      val paidComplectations = complectationState.paidComplectations
      val headerBlock = Section(
        sectionType = if (freeComplectations.isNotEmpty()) {
          HEADER_COMPLECTATION_COMMON
        } else {
          HEADER_COMPLECTATION_PAID_ONLY
        },
        headerType = if (freeComplectations.isNotEmpty()) {
          HEADER_COMPLECTATION_COMMON.ordinal
        } else {
          HEADER_COMPLECTATION_PAID_ONLY.ordinal
        },
        viewType = null,
        items = mutableListOf()
      )
      newSections.add(headerBlock)

      if (freeComplectations.isNotEmpty()) {

        val section = Section(
          sectionType = COMPLECTATION_SECTION,
          headerType = null,
          viewType = COMPLECTATION_SECTION.ordinal,
          items = freeComplectations
        )
        newSections.add(section)
      }

      if (complectationState.isPaidShown) {

        if (freeComplectations.isNotEmpty()) {
          val paidComplectationHeaderSection = Section(
            sectionType = HEADER_COMPLECTAION_PAID_SECTION,
            headerType = HEADER_COMPLECTAION_PAID_SECTION.ordinal,
            viewType = null,
            items = mutableListOf()
          )
          newSections.add(paidComplectationHeaderSection)
        }

        val paidCom = Section(
          sectionType = COMPLECTAION_PAID_SECTION,
          headerType = null,
          viewType = COMPLECTAION_PAID_SECTION.ordinal,
          items = paidComplectations
        )

        newSections.add(paidCom)
      } else {
        val footerSection = Section(
          sectionType = COMPLECTAION_FREE_FOOTER,
          headerType = COMPLECTAION_FREE_FOOTER.ordinal,
          viewType = null,
          items = mutableListOf()
        )
        newSections.add(footerSection)
      }

      // Starts true and turns false once any paid complectation has a non-null product whose id is
      // in cartContentAndOfferProductIds; later items in the loop never set it back to true.
      if (freeComplectations.isEmpty() && paidComplectations.isNotEmpty()) {
        _showNoComplectationsWarning = true
        paidComplectations.forEach { com ->
          if (com.product != null && dic.shoppingCart.cartContentAndOfferProductIds.contains(com.product!!.id)) {
            _showNoComplectationsWarning = false
            return@forEach
          }
        }
      } else {
        _showNoComplectationsWarning = false
      }
    } else {
      _showNoComplectationsWarning = false
    }

    // Added only for a non-null discount value, a non-empty product list and a non-empty auth
    // token. It is the one section that sets both headerType and viewType, and its single item is
    // the Discount itself.
    if (discount.value != null && products.isNotEmpty()) {
      val token = dic.appInfo.authToken

      if (!token.isNullOrEmpty()) {
        val headerDiscountSection = Section(
          sectionType = HEADER_DISCOUNT,
          headerType = HEADER_DISCOUNT.ordinal,
          viewType = DISCOUNT_VIEW.ordinal,
          items = arrayListOf(discount)
        )

        newSections.add(headerDiscountSection)
      }
    }

    // * Gifts
    if (gifts.isNotEmpty()) {
      // The captioned header is chosen when no regular products remain, so no product block comes
      // before the gifts.
      val headerGiftsType = if (products.isEmpty()) {
        HEADER_GIFTS_WITH_CAPTION
      } else {
        HEADER_GIFTS
      }
      val headerGiftsSection = Section(
        sectionType = headerGiftsType,
        headerType = headerGiftsType.ordinal,
        viewType = null,
        items = mutableListOf()
      )

      val giftsSection = Section(
        sectionType = GIFTS_VIEW,
        headerType = null,
        viewType = GIFTS_VIEW.ordinal,
        items = gifts
      )

      newSections.add(headerGiftsSection)
      newSections.add(giftsSection)
    }

    // * Special offers
    if (offers.isNotEmpty() && products.isNotEmpty()) {
      val offersSections: MutableList<Section> = mutableListOf()

      // Every offer gets a title section. Active offers also get a second section that carries the
      // same offer as its item.
      offers.forEach { offer ->
        val offerSection = Section(
          sectionType = SPECIAL_OFFERS_TITLE_VIEW,
          headerType = null,
          viewType = SPECIAL_OFFERS_TITLE_VIEW.ordinal,
          items = arrayListOf(offer)
        )

        offersSections.add(offerSection)

        if (offer.isActive) {
          val offerItemsSection = Section(
            sectionType = SPECIAL_OFFERS_VIEW,
            headerType = null,
            viewType = SPECIAL_OFFERS_VIEW.ordinal,
            items = arrayListOf(offer)
          )
          offersSections.add(offerItemsSection)
        }
      }

      newSections.addAll(offersSections)
    }

    // * Recommendations
    if (recommendations.isNotEmpty() && products.isNotEmpty()) {
      val recommendationsSections: MutableList<Section> = mutableListOf()

      recommendations.forEach { recommendation ->
        val recommendationSection = Section(
          sectionType = RECOMMENDATIONS_TITLE_VIEW,
          headerType = null,
          viewType = RECOMMENDATIONS_TITLE_VIEW.ordinal,
          items = arrayListOf(recommendation)
        )

        recommendationsSections.add(recommendationSection)

        // Collapsed recommendations show only their title. Expanded ones add one section per promo
        // product group, so three groups give four sections in total.
        if (recommendation.isExpanded) {
          val groups = recommendation.promoProductsGroups.map { productGroup ->
            Section(
              sectionType = RECOMMENDATIONS_VIEW,
              headerType = null,
              viewType = RECOMMENDATIONS_VIEW.ordinal,
              items = arrayListOf(productGroup)
            )
          }
          recommendationsSections.addAll(groups)
        }
      }

      newSections.addAll(recommendationsSections)
    }

    sections = newSections
  }

  fun togglePromo(promotion: Promotion) {
    dic.shoppingCart.togglePromo(promotion)
  }

  fun toggleRecommendation(recommendation: Recommendation) {
    dic.shoppingCart.toggleRecommendation(recommendation)
  }

  /**
   * Also resets the flag that records whether the missing-complectation warning was displayed, so
   * it starts from false again after clearing.
   */
  fun clearCart() {
    dic.shoppingCart.clearCart()
    showNoComplectationsWarningDidDIsplayed = false
  }

  fun addComplectation(complectation: Complectation) {
    dic.shoppingCart.complectationController.addComplectation(complectation)
  }

  fun removeComplectation(complectation: Complectation) {
    dic.shoppingCart.complectationController.removeComplectation(complectation)
  }

  fun clearComplectation(complectation: Complectation) {
    dic.shoppingCart.complectationController.clearComplectation(complectation)
  }

  var showNoComplectationsWarningDidDIsplayed = false

  /**
   * Toggles deep copies of active offers whose selected product ids meet a stopped id, then swaps
   * those copies into the full offer list by id, keeping the order. Example: an active offer with
   * selected ids 5 and 7 and stopped ids [7] intersects to {7}, so its copy is toggled. When
   * offers is null but selected products exist, an empty list is passed on.
   */
  fun updateUserRulesForStopList(stoppedIds: List<Long>) {
    val offers = dic.shoppingCart.specialOffers.value
    val selecedProductsInOffers = dic.shoppingCart.selectedProductsInOffers

    if ((offers.isNullOrEmpty().not() || selecedProductsInOffers.isNullOrEmpty().not())
      && stoppedIds.isNullOrEmpty().not()) {
      val ids = stoppedIds.toHashSet()

      val offersToCopy = offers?.filter { promotion ->
        if (promotion.isActive) {
          val s = promotion.selectedProducts.map { selectedPdt -> selectedPdt.productId }.intersect(ids)
          s.isNotEmpty()
        } else {
          false
        }
      }?.map { promo -> promo.deepCopy() }

      offersToCopy?.forEach { promo ->
        promo.togglePromo()
      }
      val offersToCopyByIds = offersToCopy?.associateBy { it.id }

      val newOffers = offers?.map { promo ->
       offersToCopyByIds?.getOrNull(promo.id) ?: promo
      } ?: emptyList()

      dic.shoppingCart.updateSpecialOffers(newOffers)
    }
  }

  /**
   * Collects the ids of personal gifts found in stoppedIds and asks the data layer to deselect
   * them in one call. Gifts without an id map to null and are dropped by mapNotNull, and nothing
   * is called when no gift matches.
   */
  fun updateGiftsForStopList(stoppedIds: List<Long>) {
    val giftAndProduct = dic.shoppingCart.personalGifts.value

    if (giftAndProduct.isNullOrEmpty().not() && stoppedIds.isNullOrEmpty().not()) {

      val giftIdsToDeselect = giftAndProduct?.mapNotNull { pair ->
        val giftId = pair.gift?.id
        if (stoppedIds.contains(giftId)) {
          giftId
        } else {
          null
        }
      } ?: emptyList()

      if (giftIdsToDeselect.isNotEmpty()) {
        dic.dataLayer.deselectGifts(giftIdsToDeselect)
      }
    }
  }

  /**
   * One block of the cart list. Header sections set headerType and leave viewType null, and
   * content sections do the reverse.
   */
  data class Section(
    val sectionType: SectionType,
    val headerType: Int?,
    val viewType: Int?,
    val items: List<Equatable>,
  ) : Equatable {
    override val equalityId: Int
      get() = sectionType.equalityId

    /**
     * Equality compares only equalityId (taken from sectionType) and items, while hashCode also
     * mixes in headerType and viewType.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Section

      if (equalityId != other.equalityId) return false
      if (items != other.items) return false

      return true
    }

    override fun hashCode(): Int = hashValue(headerType, viewType, items, equalityId)
  }

  /**
   * Ordinals serve as header and view type ids in Section, so inserting or reordering constants
   * changes those ids. It also changes each equalityId, which hashes the ordinal together with the
   * name.
   */
  enum class SectionType : Equatable {
    HEADER_TOP_VIEW,
    ORDERED_PRODUCTS_VIEW,
    HEADER_COMPLECTATION_COMMON,
    HEADER_COMPLECTATION_PAID_ONLY,
    COMPLECTATION_SECTION,
    COMPLECTAION_FREE_FOOTER,
    HEADER_COMPLECTAION_PAID_SECTION,
    COMPLECTAION_PAID_SECTION,
    HEADER_DISCOUNT,
    DISCOUNT_VIEW,
    HEADER_GIFTS,
    HEADER_GIFTS_WITH_CAPTION,
    GIFTS_VIEW,
    HEADER_SPECIAL_OFFERS,
    SPECIAL_OFFERS_TITLE_VIEW,
    SPECIAL_OFFERS_VIEW,
    RECOMMENDATIONS_TITLE_VIEW,
    RECOMMENDATIONS_VIEW;

    override val equalityId: Int
      get() = hashValue(ordinal, name)
  }

  /**
   * Supplies a factory that builds the view model with no arguments, since its dependencies come
   * from AppModule.
   */
  companion object FACTORY {
    fun create(): ViewModelProvider.Factory {
      return viewModelFactory {
        initializer { ShoppingCartViewModel() }
      }
    }
  }
}
