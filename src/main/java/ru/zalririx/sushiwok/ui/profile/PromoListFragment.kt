/*
 * Lists the user's promo codes, reading them from the host through the `Listener` interface the
 * host must implement. The view is filled once when created, and again on each
 * `promoCodeDidUpdate` notification, which is observed only between `onStart` and `onStop`.
 * Tapping a code's terms opens the URL in another app, and applying a code hands its text to the
 * host. A null or empty code list hides the `RecyclerView` entirely.
 */
package ru.zalririx.sushiwok.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.PromoCodeListAdapter
import ru.zalririx.sushiwok.model.UserBonuses
import ru.zalririx.sushiwok.ui.core.BaseFragment

class PromoListFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    private var listener: Listener? = null
    private var promoListRv: RecyclerView? = null
    /**
     * Derived from the `RecyclerView` instead of stored, so it is null before the view exists or
     * if the list holds some other adapter type.
     */
    private val adapter: PromoCodeListAdapter?
        get() = if (promoListRv?.adapter is PromoCodeListAdapter)
            promoListRv?.adapter as PromoCodeListAdapter
        else null

    /**
     * DI
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement `Listener` fails at attach time with a `RuntimeException`
        // instead of later on first use.
        if (context !is Listener) {
            throw RuntimeException("$context must implement PromoListFragment.Listener")
        }
        this.listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_profile_promo_list, container, false)
        bindViews(root)
        initUi()
        return root
    }


    override fun onStart() {
        super.onStart()
        NotificationCenter.addObserver(this, NotificationCenter.promoCodeDidUpdate)
    }

    override fun onStop() {
        super.onStop()
        NotificationCenter.removeObserver(this, NotificationCenter.promoCodeDidUpdate)
    }

    override fun didReceiveNotification(id: Int, userInfo: Any?) {
        if (id == NotificationCenter.promoCodeDidUpdate) {
            // The host is asked twice, once for the list and once for the empty check, so both
            // read whatever it returns at that moment.
            adapter?.submitList(listener?.provideUserBonuses()?.promoCodes)
            toggleVisibility(listener?.provideUserBonuses()?.promoCodes.isNullOrEmpty())
        }
    }

    /**
     * UI SETUP
     */
    private fun bindViews(root: View) {
        promoListRv = root.findViewById(R.id.promo_list_rv)
    }

    private fun initUi() {
        promoListRv?.layoutManager = LinearLayoutManager(context)
        // If the `RecyclerView` was not found, the `let` yields null and no adapter is set.
        promoListRv?.adapter = promoListRv?.let {
            PromoCodeListAdapter(object : PromoCodeListAdapter.TapListener {
                override fun promoTermsTapped(urlString: String?) {
                    // Any exception from parsing the URL or starting the activity, for example
                    // when no app can view it, ends in a "try again later" toast instead of a
                    // crash.
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                        // The new task flag lets the intent start even though it is launched with
                        // the fragment's context.
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context?.startActivity(browserIntent)
                    } catch (e: Exception) {
                        Toast.makeText(context, R.string.common_try_again_later_toast, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun applyPromo(text: String?) {
                    // A null code is ignored, since the host's `checkPromoCode` takes a non-null
                    // string.
                    text?.let {
                        listener?.checkPromoCode(text)
                    }
                }
            })
                .apply {
                    submitList(listener?.provideUserBonuses()?.promoCodes)
                }
        }
        toggleVisibility(listener?.provideUserBonuses()?.promoCodes.isNullOrEmpty())
    }

    private fun toggleVisibility(empty: Boolean) {
        // `true` sets the list to `GONE`, so an empty list takes no layout space.
        promoListRv?.isGone = empty
    }

    interface Listener {
        fun provideUserBonuses(): UserBonuses?
        fun checkPromoCode(promoCode: String)
    }
}
