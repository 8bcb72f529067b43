/*
 * Shows one offer's details: a shared-element image, the title, an HTML description with clickable
 * links and the offer's product list. While the fragment is started, each emission of the view
 * model's offerAndProducts flow goes to updateUi, and each shopping cart content emission
 * refreshes the product list through updateVisible. The enter transition is postponed in onCreate
 * and resumed from the image-loading callback, so the shared-element animation waits for the
 * image. Transitions are rebuilt on resume and on pause to reverse the corner-radius animation.
 */
package ru.zalririx.sushiwok.ui.fragments.offer.details

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionSet
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.ProductsListAdapter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.databinding.FragmentOfferDetailsBinding
import ru.zalririx.sushiwok.domain.offer.OfferAndProducts
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.ui.FragmentsCoordinatorImpl
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.ChangeOutlineRadiusTransition
import ru.zalririx.sushiwok.ui.core.ViewBindingDelegate
import ru.zalririx.sushiwok.ui.core.sectioned.updateVisible
import ru.zalririx.sushiwok.ui.fragments.offer.list.OfferViewHolder
import ru.zalririx.sushiwok.ui.fragments.productpager.ProductsPageFragment
import ru.zalririx.sushiwok.util.ImageUtils

/**
 * Fragment for offer details screen
 */
class OfferDetailsFragment : BaseAppFragment(R.layout.fragment_offer_details, -1) {

    companion object {
        /**
         * The option is stored in the arguments under "id_arg"; bundleOf accepts only types a
         * Bundle can hold, such as Parcelable or Serializable, and throws otherwise.
         */
        fun create(initOption: OfferDetailsFetchOption) = OfferDetailsFragment().apply {
            arguments = bundleOf("id_arg" to initOption)
        }
    }

    private val viewModel by viewModels<OfferDetailsViewModel>()

    private val binding by ViewBindingDelegate(this, FragmentOfferDetailsBinding::class)
    private var listener: ProductsPageFragment.Listener? = null

    /**
     * viewModels() uses this factory by default, so the view model is built by AppModule's
     * producer.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(OfferDetailsViewModel::class)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; any other host fails at attach with a
        // RuntimeException.
        if (context !is ProductsPageFragment.Listener) {
            throw RuntimeException("$context must implement ProductsPageFragment Listener")
        }

        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, though the adapter keeps the value passed to it in initUi.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with startPostponedEnterTransition in the image callback inside updateUi.
        postponeEnterTransition()
        setupFragmentTransition()
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the fragment drops below STARTED and starts
            // again on return, so updates are not applied while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.offerAndProductsFlow.collect { offerAndProducts ->
                    updateUi(offerAndProducts)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppModule.appDic.shoppingCart.currentCartContent.collect {
                    updateVisible()
                }
            }
        }
    }

    /**
     * The products title and list stay hidden until updateUi knows whether the offer has products.
     */
    override fun initUi() {
        binding.offerProductsTitle.isVisible = false
        binding.offerProducts.isVisible = false
        binding.offerProducts.layoutManager = LinearLayoutManager(context)
        binding.offerProducts.adapter = ProductsListAdapter(
            listener,
            ProductsPageHeaderType.NONE
        )
        // LinkMovementMethod makes the links in the HTML description respond to taps.
        binding.offerDescription.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun updateUi(offerAndProducts: OfferAndProducts?) {
        // A null emission is ignored and leaves the current content on screen.
        if (offerAndProducts == null) return
        val offer = offerAndProducts.offer

        setupFragmentTitle(offerAndProducts.title)
        binding.offerImage.setOnClickListener { viewModel.openLinkIfExists(context, offer?.deeplink) }

        // The name is derived from offerId and must equal the one set on the list item's image, or
        // the shared element is not matched.
        ViewCompat.setTransitionName(
            binding.offerImage,
            OfferViewHolder.offerSharedElementImageViewName(offerAndProducts.offerId)
        )

        val imageUrl = offer?.mobileImageUrl
        ImageUtils.processLargeImage(imageUrl, binding.offerImage, false) {
            startPostponedEnterTransition()
        }
        binding.offerTitle.text = offerAndProducts.title
        // When the description is null, the previous text is kept.
        offer?.descriptionWithDeeplinks?.let {
            binding.offerDescription.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        }
        binding.offerProductsTitle.isVisible = offerAndProducts.hasProducts
        (binding.offerProducts.adapter as? ProductsListAdapter)?.setProductsPage(offerAndProducts.products.orEmpty())
        binding.offerProducts.isVisible = offerAndProducts.hasProducts
    }

    override fun onResume() {
        super.onResume()
        setupFragmentTransition()
    }

    override fun onPause() {
        super.onPause()
        setupFragmentTransition(enterAnimation = false)
    }

    private fun setupFragmentTransition(enterAnimation: Boolean = true) {
        val transition = TransitionSet()
        transition.addTransition(ChangeImageTransform())
        transition.addTransition(ChangeBounds())
        transition.addTransition(ChangeTransform())
        // Entering animates the corner radius from 8 to 0; when rebuilt on pause, from 0 to 8.
        val start = if (enterAnimation) 8f else 0f
        val end = if (enterAnimation) 0f else 8f
        transition.addTransition(ChangeOutlineRadiusTransition(start, end))
        sharedElementEnterTransition = transition
        enterTransition = Fade()
    }

    private fun setupFragmentTitle(title: String?) {
        // Falls back to the special-offer string, then to "" when the fragment has no context.
        val fragmentTitle = title
            ?: context?.getString(R.string.product_composition_special_offer)
            ?: ""

        setFragmentTitle(fragmentTitle)
        (activity as? MainActivity)?.updateToolbar(FragmentsCoordinatorImpl.BackStackState.OFFER_DETAILS)
    }

    private fun updateVisible() {
        // Runs on every cart emission, passing the key "arg.countInCart" to the sectioned
        // updateVisible extension.
        binding.offerProducts.updateVisible("arg.countInCart")
    }
}
