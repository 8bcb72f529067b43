/*
 * Maps each navigable destination to the fragment it shows and the string key that identifies it.
 * Every entry implements FragmentScreen: createFragment builds a new fragment instance, ignoring
 * the passed FragmentFactory, and screenKey names the destination. Parameterless destinations are
 * singleton objects. Destinations that need an argument are classes that hold it until
 * createFragment passes it to the fragment's factory method.
 */
package ru.zalririx.sushiwok.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.tznz.navigation.FragmentScreen
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationFlowFragment
import ru.zalririx.sushiwok.ui.authorization.phone.AuthorizationPhoneNumberFragment
import ru.zalririx.sushiwok.ui.authorization.sendsms.AuthorizationSendSmsCodeFragment
import ru.zalririx.sushiwok.ui.countrycity.city.list.fragment.CityListFragment
import ru.zalririx.sushiwok.ui.countrycity.country.list.fragment.CountryListFragment
import ru.zalririx.sushiwok.ui.countrycity.flow.fragment.CountryListFlowFragment
import ru.zalririx.sushiwok.ui.fragments.categories.CategoriesFragment
import ru.zalririx.sushiwok.ui.fragments.chat.SupportChatFragment
import ru.zalririx.sushiwok.ui.fragments.offer.details.OfferDetailsFragment
import ru.zalririx.sushiwok.ui.fragments.offer.list.OfferListFragment
import ru.zalririx.sushiwok.ui.fragments.productpager.ProductsPageFragment
import ru.zalririx.sushiwok.ui.launch.fragment.LaunchFragment
import ru.zalririx.sushiwok.ui.order.history.OrderHistoryFragment
import ru.zalririx.sushiwok.ui.profile.GiftListFragment
import ru.zalririx.sushiwok.ui.profile.PromoListFragment
import ru.zalririx.sushiwok.ui.profile.flow.ProfileFlowFragment
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage
import ru.zalririx.sushiwok.ui.profile.info.ProfileInfoFragment
import ru.zalririx.sushiwok.ui.profile.notifications.UserNotificationsFragment
import ru.zalririx.sushiwok.ui.profile.tab.ProfileTabFragment
import ru.zalririx.sushiwok.ui.staticpage.fragment.StaticPageListFragment

/**
 * Screen keys come from the fragment's class. For example, LaunchFragment::class.java.toString()
 * gives "class ru.zalririx.sushiwok.ui.launch.fragment.LaunchFragment", so two screens for the
 * same fragment class share one key.
 */
object Screens {
    /**
     * Keys declared with get() are rebuilt from the class on each read. Keys declared with an
     * initializer are computed once and stored.
     */
    object Launch : FragmentScreen {
        override fun createFragment(factory: FragmentFactory) = LaunchFragment()
        override val screenKey: String
            get() = LaunchFragment::class.java.toString()
    }

    object Categories : FragmentScreen {
        override fun createFragment(factory: FragmentFactory) = CategoriesFragment()
        override val screenKey: String
            get() = CategoriesFragment::class.java.toString()
    }

    /**
     * SupportChat, PersonalOrderList, OfferList and the notification and static-page screens go
     * through the fragments' own factory methods. The other object screens call the fragment
     * constructor directly.
     */
    object SupportChat : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment = SupportChatFragment.newInstance()
        override val screenKey: String
            get() = SupportChatFragment::class.java.toString()
    }

    object PersonalOrderList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            OrderHistoryFragment.create()
        override val screenKey: String
            get() = OrderHistoryFragment::class.java.toString()
    }

    object PersonalGiftList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            GiftListFragment()

        override val screenKey: String
            get() = GiftListFragment::class.java.toString()
    }

    object PersonalPromoList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            PromoListFragment()

        override val screenKey: String
            get() = PromoListFragment::class.java.toString()
    }

    object OfferList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            OfferListFragment.create()

        override val screenKey: String
            get() = OfferListFragment::class.java.toString()
    }

    /**
     * As a data class, two OfferDetails with equal idOption are equal. The screenKey is the same
     * for every idOption, so all offer-details screens share one key.
     */
    data class OfferDetails(
        private val idOption: OfferDetailsFetchOption
    ) : FragmentScreen {
        /**
         * A companion constant lets callers read the offer-details key without building a screen,
         * for example to compare against another screen's key.
         */
        companion object {
            val screenKey = OfferDetailsFragment::class.java.toString()
        }

        override fun createFragment(factory: FragmentFactory): Fragment =
            OfferDetailsFragment.create(idOption)

        /**
         * Copied from the companion at construction, so the instance key and Companion.screenKey
         * always match.
         */
        override val screenKey: String = Companion.screenKey
    }

    object PersonalNotificationList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            UserNotificationsFragment.newInstance()

        override val screenKey: String
            get() = UserNotificationsFragment::class.java.toString()
    }

    object StaticPageList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            StaticPageListFragment.newInstance()

        override val screenKey: String
            get() = StaticPageListFragment::class.java.toString()
    }

    /**
     * Follows the same pattern as OfferDetails. Equality depends on profilePage, while the key
     * depends only on ProfileFlowFragment, whatever page is requested.
     */
    data class ProfileFlow(
        private val profilePage: ProfilePage
    ) : FragmentScreen {
        companion object {
            val screenKey = ProfileFlowFragment::class.java.toString()
        }

        override fun createFragment(factory: FragmentFactory): Fragment =
            ProfileFlowFragment.newInstance(profilePage)

        override val screenKey: String = Companion.screenKey
    }

    object ProfileTab : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            ProfileTabFragment()

        override val screenKey: String =
            ProfileTabFragment::class.java.toString()
    }

    object ProfileInfo : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            ProfileInfoFragment()

        override val screenKey: String =
            ProfileInfoFragment::class.java.toString()
    }

    /**
     * Opens ProductsPageFragment in FAVORITES mode. It passes a null menuCategoryId because the
     * list is not tied to a menu category, and no header or footer.
     */
    object FavoriteProductList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment =
            ProductsPageFragment.newInstance(
                menuCategoryId = null,
                pageType = ProductsPageFragment.Type.FAVORITES,
                footerType = ProductsPageHeaderType.NONE
            )

        /**
         * The key is taken from ProductsPageFragment, so it equals the key of any other screen
         * built on that fragment class.
         */
        override val screenKey: String =
            ProductsPageFragment::class.java.toString()
    }

    object CountryListFlow : FragmentScreen {
        /**
         * Uses the Kotlin KClass toString rather than the java Class toString used by most other
         * screens. Code that compares this key must build it the same way.
         */
        override val screenKey: String = CountryListFlowFragment::class.toString()

        override fun createFragment(factory: FragmentFactory): CountryListFlowFragment =
            CountryListFlowFragment()
    }

    /**
     * CountryList and CityList set no screenKey of their own, so they use whatever FragmentScreen
     * supplies for it.
     */
    object CountryList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): CountryListFragment =
            CountryListFragment()
    }

    object CityList : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): CityListFragment =
            CityListFragment()
    }

    object AuthorizationPhoneNumber : FragmentScreen {
        override val screenKey: String =
            AuthorizationPhoneNumberFragment::class.toString()

        override fun createFragment(factory: FragmentFactory): AuthorizationPhoneNumberFragment =
            AuthorizationPhoneNumberFragment()
    }

    object AuthorizationSendSmsCode : FragmentScreen {
        override val screenKey: String =
            AuthorizationSendSmsCodeFragment::class.toString()

        override fun createFragment(factory: FragmentFactory): AuthorizationSendSmsCodeFragment =
            AuthorizationSendSmsCodeFragment()
    }

    /**
     * A plain class rather than a data class, so two AuthorizationFlow instances with the same
     * openProfile are not equal. Only the fragment receives openProfile.
     */
    class AuthorizationFlow(private val openProfile: Boolean) : FragmentScreen {
        companion object {
            val screenKey = AuthorizationFlowFragment::class.java.toString()
        }

        /**
         * Matches the companion key. Every AuthorizationFlow shares it whether openProfile is true
         * or false.
         */
        override val screenKey: String = Companion.screenKey

        override fun createFragment(factory: FragmentFactory): Fragment =
            AuthorizationFlowFragment.newInstance(openProfile)
    }
}
