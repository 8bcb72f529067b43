/*
 * Hosts the profile section as a flow fragment that opens on the profile tab screen and builds its
 * view models through the app-wide factory for ProfileViewModel. newInstance stores the requested
 * page in the arguments under "profile_page".
 */
package ru.zalririx.sushiwok.ui.profile.flow

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.tznz.navigation.Screen

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.FlowAppFragment
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfileViewModel

class ProfileFlowFragment : FlowAppFragment(R.layout.fragment_default_parent) {

    override val launchScreen: Screen = Screens.ProfileTab

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(ProfileViewModel::class)

    override fun refreshCommonUi() {
        (activity as? MainActivity)?.updateToolbar()
    }

    companion object {
        fun newInstance(profilePage: ProfilePage): ProfileFlowFragment = ProfileFlowFragment().apply {
            arguments = bundleOf("profile_page" to profilePage)
        }
    }
}
