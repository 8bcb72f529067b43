/*
 * Binds one cell of the products list, which is either a constructor header cell or a product
 * cell. Every view is looked up as nullable and set with ?. because each cell layout holds only
 * some of these ids, and views that are absent are skipped. bindHeader fills the constructor image
 * and title. bind fills the product views, stores productId and then calls updateProductCount,
 * which finds that id in the shared cart contents from AppModule.appDic. Clicks on either root,
 * the choose, add, remove and assemble buttons, and the star are all sent to this holder's
 * onClick.
 */
package ru.zalririx.sushiwok.adapters.holders.product

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.extensions.getDp
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.sectioned.OnClickListener
import ru.zalririx.sushiwok.ui.core.sectioned.SectionedViewHolder
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.ImageUtils

class ProductsViewHolder(root: View, listener: OnClickListener) :
    SectionedViewHolder(root, listener) {

    /**
     * Set by bind, and updateProductCount uses it to look up the cart, so the count is only right
     * after bind has run.
     */
    private var productId: Long? = null

    private var cellConstructorRootView: View? = root.findViewById(R.id.cell_constructor_root)
    private var constructorImageView: ImageView? = root.findViewById(R.id.constructor_image)
    private val constructorTitleTV: TextView? = root.findViewById(R.id.constructor_title)
    private val constructorAssembleButton: MaterialButton? = root.findViewById(R.id.constructor_assemble_button)

    private var cellProductRootView: View? = root.findViewById(R.id.cell_product_root)
    private val image: ImageView? = root.findViewById(R.id.productImage)
    private val productTitle: TextView? = root.findViewById(R.id.product_title)
    private val descriptionTextView: TextView? = root.findViewById(R.id.product_description)
    private val starBtn: ImageView? = root.findViewById(R.id.star_button)
    private val newMark: View? = root.findViewById(R.id.newMark)
    private val vegetarian: ImageView? = root.findViewById(R.id.vegetarian)
    private val lockTagIV: ImageView? = root.findViewById(R.id.lock_tag)
    private val spicy: ImageView? = root.findViewById(R.id.spicy)
    private val volume: TextView? = root.findViewById(R.id.volume)
    private val nonDeliverable: View? = itemView.findViewById(R.id.non_deliverable)
    private val nonPickable: View? = itemView.findViewById(R.id.non_pickable)
    private val chooseButton: Button? = root.findViewById(R.id.chooseButton)
    private val plusMinus: View? = root.findViewById(R.id.plus_minus)
    private val price: TextView? = root.findViewById(R.id.price)
    private val oldPrice: TextView? = root.findViewById(R.id.oldPrice)
    private val countInCartView: TextView? = root.findViewById(R.id.count_text_view)
    private val removeFromCart: ImageView? = root.findViewById(R.id.remove_from_cart_btn)
    private val addToCart: View? = root.findViewById(R.id.add_to_cart_btn)

    init {
        cellConstructorRootView?.setOnClickListener(this)
        cellProductRootView?.setOnClickListener(this)
        chooseButton?.setOnClickListener(this)
        addToCart?.setOnClickListener(this)
        removeFromCart?.setOnClickListener(this)
        constructorAssembleButton?.setOnClickListener(this)
    }

    fun bindHeader(headerType: ProductsPageHeaderType) {
        // A cell without the constructor image, such as a product cell, returns here and gets no
        // header content.
        val context = constructorImageView?.context ?: return

        var resId: Drawable? = null
        var resTitle: String = ""
        // Only WOK supplies a drawable and a title. Any other type leaves them empty, so the check
        // below returns and the header views stay as they were.
        when (headerType) {
            ProductsPageHeaderType.WOK -> {
                resId = ContextCompat.getDrawable(context, R.drawable.wok_constructor)
                resTitle = context.resources.getString(R.string.constructor_assemble_wok_title)
            }
            else -> {}
        }

        if (resId == null || resTitle.isEmpty()) {
            return
        }

        constructorImageView?.setImageDrawable(resId)
        constructorTitleTV?.text = resTitle
    }

    fun updateProductCount() {
        // Takes countInCart from the first cart item whose id equals productId, and uses 0 when
        // there is no such item. For example, a count of 3 shows "3" and the remove button, while
        // no match hides both.
        val countInCart = AppModule.appDic
            .shoppingCart
            .currentCartContent
            .value
            .firstOrNull {
                it.id == productId
            }
            ?.countInCart ?: 0

        countInCartView?.isVisible = countInCart > 0
        removeFromCart?.isVisible = countInCart > 0
        countInCartView?.text = countInCart.toString()
    }

    fun bind(product: Product, isUserAuthorized: Boolean) {

        val context = productTitle?.context ?: return

        productId = product.id
        productTitle?.text = product.title

        // A super card shows the composition of the first component that has a productForCart.
        // Other products show their own composition. Either list is sorted by title and then
        // joined with ", ".
        val compositionTitles = if (product.isSuperCard()) {
            product.productComponents?.mapNotNull { it.productForCart }
                ?.firstOrNull()
                ?.composition?.toList()
        }
        else {
            product.composition?.toList()
        }?.sortedBy { it.title }

        descriptionTextView?.text = compositionTitles?.map { it.title }?.joinToString(", ")
        this.newMark?.visibility = if (product.isNew) View.VISIBLE else View.GONE
        this.vegetarian?.visibility = if (product.isVegetarian) View.VISIBLE else View.GONE
        this.spicy?.visibility = if (product.isSpicy) View.VISIBLE else View.GONE
        // The lock tag is shown when the product is not available under its schedule.
        this.lockTagIV?.isVisible = !product.isAvailableInConsiderOfSchedule()
        // These markers appear when the product lacks delivery or pickup.
        this.nonDeliverable?.visibility = if (product.isDelivery) View.GONE else View.VISIBLE
        this.nonPickable?.visibility = if (product.isPickup) View.GONE else View.VISIBLE
        this.chooseButton?.text = context.getString(R.string.product_add_button)

        AppUtils.processPrice(product, this.price, this.oldPrice, context, 6f)
        val paddingStart = price.getDp(R.dimen.dp_4)
        val paddingVertical = this.price.getDp(R.dimen.dp_2)
        // Only action products get padding around the price, from the dp_4 dimension at the sides
        // and dp_2 at the top and bottom. Every other product has its padding reset to 0, because
        // the holder is reused for other products.
        if (product.isAction) {
            price?.setPadding(paddingStart,paddingVertical,paddingStart,paddingVertical)
        } else {
            price?.setPadding(0,0,0,0)
        }

        ImageUtils.processMiddleImage(product, this.image, true)

        // A weight that is null or exactly 0 hides the volume label.
        volume?.isVisible = product.weight != null && product.weight != 0f
        volume?.text = product.getFormattedWeight(context)

        // A super card shows the choose button in place of the plus and minus controls.
        if (product.isSuperCard()) {
            chooseButton?.visibility = View.VISIBLE
            plusMinus?.visibility = View.GONE
        } else {
            chooseButton?.visibility = View.GONE
            plusMinus?.visibility = View.VISIBLE
        }
        // Must run after productId is set above, or the count would belong to the product bound
        // before.
        this.updateProductCount()

        // The star is filled only when the user is signed in and the product is starred.
        this.starBtn?.let {
            val imageResId = if (isUserAuthorized) {
                if (product.isStarred) R.drawable.favorite_star_filled_ic
                else {
                    R.drawable.favorite_star_unfilled_ic
                }
            } else {
                R.drawable.favorite_star_unfilled_ic
            }
            it.setImageResource(imageResId)
            // The listener is set again on every bind, so it uses the product and sign-in state of
            // the current row. When the user is signed in, a tap flips isStarred on the Product
            // object and changes the icon. In every case the tap is then passed to onClick.
            it.setOnClickListener { v: View ->
                if (isUserAuthorized) {
                    product.isStarred = !product.isStarred
                    it.setImageResource(if (product.isStarred) R.drawable.favorite_star_filled_ic else R.drawable.favorite_star_unfilled_ic)
                }
                onClick(starBtn)
            }
        }
    }
}
