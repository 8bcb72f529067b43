/*
 * Hosts the support chat view and ties its chat session to the fragment lifecycle. The session is
 * picked up and resumed in onResume, paused in onPause and destroyed in onDestroy. If the chat
 * view has no session at resume time, the field stays null and the pause and destroy calls do
 * nothing.
 */
package ru.zalririx.sushiwok.ui.fragments.chat

import android.view.View
import androidx.fragment.app.viewModels
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.databinding.FragmentSupportChatBinding
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.ViewBindingDelegate
import ru.webim.android.sdk.WebimSession

class SupportChatFragment : BaseAppFragment(R.layout.fragment_support_chat, -1) {

    private val binding by ViewBindingDelegate(this, FragmentSupportChatBinding::class)

    private val viewModel by viewModels<SupportChatViewModel>()
    /**
     * Set only in onResume, from the chat view; it stays null until a resume finds a session.
     */
    private var session: WebimSession? = null
    /**
     * Last item count seen by the layout listener; because it starts at 0, the first layout that
     * has any items triggers a scroll.
     */
    var currentSize = 0
    private var layoutListener: View.OnLayoutChangeListener? = null

    override fun onResume() {
        super.onResume()
        if (binding.chatView.hasSession()) {
            session = binding.chatView.session
            session?.resume()
            // Keep the newest message in view whenever the item count changes
            layoutListener?.let { binding.chatView.chatList.recyclerView.removeOnLayoutChangeListener(it) }
            // onResume runs on every return to the fragment, so the earlier listener is dropped
            // before this one is added and only one stays registered.
            layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (currentSize != binding.chatView.chatList.adapter.itemCount) {
                    // The check compares counts, not layouts, so relayouts with an unchanged count
                    // do not jump; e.g. a count going from 5 to 6 scrolls once, and a later layout
                    // still at 6 does not.
                    currentSize = binding.chatView.chatList.adapter.itemCount
                    binding.chatView.chatList.recyclerView?.scrollToPosition(0)
                }
            }.also { binding.chatView.chatList.recyclerView.addOnLayoutChangeListener(it) }
            // The token is handed to the session only when the app holds one; otherwise no token
            // is set here.
            AppModule.appDic.appInfo.pushToken?.let { token ->
                session?.setPushToken(token)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        session?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        session?.destroy()
    }

    companion object {
        fun newInstance(): SupportChatFragment {
            return SupportChatFragment()
        }
    }
}
