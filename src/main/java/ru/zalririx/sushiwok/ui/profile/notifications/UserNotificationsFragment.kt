/*
 * Shows the user's notifications as a list, or an empty-page message when there are none. The view
 * model's notifications flow drives the screen: it is collected from onCreate, only while the
 * fragment is at least STARTED. initUi hides both views and sets up the adapter, whose item
 * callback asks the view model to mark an item as viewed. updateUi hands each emitted list to the
 * adapter and picks which view to show.
 */
package ru.zalririx.sushiwok.ui.profile.notifications

import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.databinding.FragmentUserNotificationsBinding
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.ViewBindingDelegate
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationDomain
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationsViewModel

class UserNotificationsFragment : BaseAppFragment(R.layout.fragment_user_notifications, -1) {

    companion object {

        fun newInstance(): UserNotificationsFragment = UserNotificationsFragment()
    }

    private val viewModel: UserNotificationsViewModel by viewModels()
    /**
     * viewModels() builds the view model with this default factory, so UserNotificationsViewModel
     * comes from the AppModule producer.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(UserNotificationsViewModel::class)
    private val binding: FragmentUserNotificationsBinding by ViewBindingDelegate(this, FragmentUserNotificationsBinding::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so the latest list is
            // applied again after the screen comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notifications.collectLatest {
                    updateUi(it)
                }
            }
        }
    }

    override fun initUi() {
        super.initUi()

        // Both views start invisible but keep their layout space until the first emission decides
        // which one appears.
        binding.notificationsRecyclerView.isInvisible = true
        binding.emptyPageText.isInvisible = true

        binding.notificationsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.notificationsRecyclerView.adapter = UserNotificationListAdapter {
            viewModel.markAsViewed(it, context)
        }
    }

    private fun updateUi(userNotificationList: List<UserNotificationDomain>) {
        (binding.notificationsRecyclerView.adapter as? UserNotificationListAdapter)?.submitList(userNotificationList)

        // An empty list sets the recycler view to GONE and the text to VISIBLE; a list of three
        // items does the reverse.
        val isListEmpty = userNotificationList.isEmpty()
        binding.notificationsRecyclerView.isVisible = !isListEmpty
        binding.emptyPageText.isVisible = isListEmpty
    }
}
