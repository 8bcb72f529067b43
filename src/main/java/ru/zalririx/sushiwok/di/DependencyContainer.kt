/*
 * Creates the app's dependencies on first access and serves them from one process-wide container
 * built from a Context. The companion's holder creates the container, and shared reads it back, so
 * creation with a Context must come before any read of shared. Each property is a Kotlin lazy
 * delegate, which by default runs its factory once, passing the stored context, or prefManager in
 * the case of appInfo.
 */
package ru.zalririx.sushiwok.di

import android.content.Context
import ru.zalririx.sushiwok.cart.ShoppingCart
import ru.zalririx.sushiwok.db.DataLayerInterface
import ru.zalririx.sushiwok.db.DataSourceImpl
import ru.zalririx.sushiwok.db.SWDatabase
import ru.zalririx.sushiwok.di.appinfo.AppInfoInterface
import ru.zalririx.sushiwok.di.localization.AppCommonLocalizationInterface
import ru.zalririx.sushiwok.di.network.NetworkLayerInterface
import ru.zalririx.sushiwok.di.preferencesmanager.PreferenceManager
import ru.zalririx.sushiwok.di.preferencesmanager.PreferenceManagerInterface
import ru.zalririx.sushiwok.util.SingletonHolder

class DependencyContainer private constructor(private val context: Context) :
    DIContainerInterface {
    companion object :
        SingletonHolder<DependencyContainer, Context>({ DependencyContainer(it) }) {
        val shared: DependencyContainer
            get() {
                if (DependencyContainer.instance == null) {
                    // Reached when shared is read before the holder has created an instance.
                    throw NullPointerException("Debug mode or invalid `DependencyContainer` initialization.")
                }
                return DependencyContainer.instance!!
            }
    }

    override val prefManager: PreferenceManagerInterface by lazy { PreferenceManager.instance(context) }
    /**
     * Reading appInfo first also builds prefManager, since this factory takes that manager.
     */
    override val appInfo: AppInfoInterface by lazy { AppInfo.instance(prefManager) }
    override val localization: AppCommonLocalizationInterface by lazy { AppCommonLocalization }
    override val shoppingCart: ShoppingCart by lazy { ShoppingCart.instance(context) }
    override val network: NetworkLayerInterface by lazy { NetworkLayer.instance(context) }
    override val dataLayer: DataLayerInterface by lazy { DataSourceImpl.instance(context) }
    override val database: SWDatabase by lazy { SWDatabase.instance(context) }
}
