/*
 * Shows a live chat list fed by the chat model that LargeDataHandler holds. initListeners seeds
 * the list from the model and starts a Timer whose ticks post pollNewMessages to the main thread;
 * that method asks PlayerViewModel for messages newer than the model's state. Poll replies and
 * replies to a sent message arrive through view model LiveData and both end in handleNewMessages.
 * That method stores the returned state, then either appends to messages or, on the first batch,
 * builds the adapter. The model's state string acts as the cursor shared by polls and sends, and
 * the timer is stopped in onPause and recreated in onResume.
 */
package playerchat

import app.base.BaseFragment
import app.scroll.ScrollDispatcher
import app.ui.adapter.PlayerChatAndZoneAdapter
import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import databinding.ChatBinding
import app.events.AppDispatchers
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.videocall.models.StageChatOpen
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.analytics2.QuizRecyclerListener
import prefs.PreferenceHelper
import app.datepicker.RecyclerItemTouchListener
import java.util.Timer
import java.util.TimerTask

class ChatFragment : BaseFragment<ChatBinding, PlayerViewModel>() {

    /**
     * Shared by reference with PlayerChatAndZoneAdapter; every change must be followed by the matching adapter
     * notification.
     */
    val messages = ArrayList<PlayerChatMessageItem>()
    /**
     * Filled with the same items as messages whenever the list is reseeded, but appends from
     * sending or polling go only to messages.
     */
    val messagesBackup = ArrayList<PlayerChatMessageItem>()
    /**
     * Stays null until a non-empty batch arrives; handleNewMessages and the scroll button use null
     * to tell that no list is showing yet.
     */
    var chatAdapter: PlayerChatAndZoneAdapter? = null
    var colors: IntArray? = null

    /**
     * Renames the property's JVM getter so it does not clash with the getUserName() method below.
     */
    @get:JvmName("getUserNameValue")
    var userName = "Me"

    /**
     * Null whenever polling is stopped; onResume starts a new timer only while it is null.
     */
    var pollTimer: Timer? = null
    /**
     * Timer tasks run on a background thread, so each tick is posted here to reach views and the
     * view model on the main thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    override val usesActivityViewModel: Boolean
        get() = true

    override fun createBinding(): ChatBinding {
        return ChatBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    override fun initListeners() {
        try {
            colors = requireActivity().resources.getIntArray(R.array.mdcolor_300)
            userName = getUserName()
            binding.messageInput.hint = "Chat publically as $userName..."

            val firstLetter = userName.substring(0, 1)
            // The colour comes from the first letter's hash, and abs keeps the index non-negative:
            // a hash of 77 with 10 colours picks index 7.
            binding.userIcon.setShapeColor(colors!![Math.abs(firstLetter.hashCode()) % colors!!.size])
            binding.userIcon.setLetter(firstLetter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dataHandler = LargeDataHandler.getInstance()
        val storedMessages = dataHandler?.ivsChatModel?.messages
        // A null list leaves the layout untouched and an empty list shows the empty state.
        // Otherwise both lists get copies, so later appends leave the model's own list unchanged.
        if (storedMessages != null) {
            if (storedMessages.isEmpty()) {
                binding.emptyState.visibility = View.VISIBLE
                binding.chatList.visibility = View.GONE
                binding.scrollToBottomButton.hide()
            } else {
                binding.emptyState.visibility = View.GONE
                binding.chatList.visibility = View.VISIBLE

                messagesBackup.clear()
                messages.clear()
                messagesBackup.addAll(storedMessages.toMutableList())
                messages.addAll(storedMessages.toMutableList())

                chatAdapter = PlayerChatAndZoneAdapter(requireContext(), messages)
                binding.chatList.adapter = chatAdapter
                // Starts at the newest message.
                binding.chatList.scrollToPosition(messages.size - 1)
            }
        }

        binding.sendButton.setOnClickListener(ChatClickListener(0, this))
        
        // Sets pollTimer, so a later onResume sees a non-null timer and does not start a second
        // one.
        startPolling()

        binding.chatList.addOnScrollListener(ScrollDispatcher(this, 7))
        binding.scrollToBottomButton.setOnClickListener(ChatClickListener(1, this))
        binding.chatList.addOnItemTouchListener(
            RecyclerItemTouchListener(requireContext(), binding.chatList, QuizRecyclerListener(target = this, kind = 3))
        )
        
    }

    override fun initObservers() {
        val vm = viewModel as PlayerViewModel
        // Sent-message replies and poll replies share one handler and differ only in whether the
        // last local item is replaced.
        vm.addNewMessagesLiveData.observe(this, Observer { handleAddNewMessagesAuthorResponse(it as Resource<*>) })
        vm.newMessagesLiveData.observe(this, Observer { handleGetNewMessagesResponse(it as Resource<*>) })
        vm.keyboardLiveData.observe(this, Observer { handleKeyboard(it as KeyboardStatus) })
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        // Keeps a short list pinned to the bottom, as chats usually are.
        layoutManager.stackFromEnd = true
        binding.chatList.layoutManager = layoutManager

        Glide.with(requireContext())
            .load(requireContext().getDrawable(R.drawable.bg_profile))
            .placeholder(R.drawable.banner_error)
            .error(R.drawable.banner_error)
            .into(binding.profileImage)
    }

    override fun onPause() {
        super.onPause()
        // The timer is cancelled here and recreated in onResume, so polling resumes on return.
        pollTimer?.cancel()
        pollTimer = null
    }

    override fun onResume() {
        super.onResume()
        if (pollTimer == null) startPolling()
    }

    /**
     * Does nothing without a chat model. pollingInterval is both the first delay and the period in
     * milliseconds, so 3000 polls every three seconds.
     */
    fun startPolling() {
        // Start polling for new messages
        LargeDataHandler.getInstance()?.ivsChatModel?.let {
             pollTimer = Timer()
             pollTimer?.schedule(object : TimerTask() {
                 override fun run() {
                     uiHandler.post { pollNewMessages() }
                 }
             }, it.pollingInterval.toLong(), it.pollingInterval.toLong())
        }
    }

    /**
     * Falls back from the stored name to the part of the stored email before "@", so "ab@cd" gives
     * "ab", and to "Me" when both are blank.
     */
    fun getUserName(): String {
        var name: String = PreferenceHelper.getData(0, context, "LoginPref", "name", "")

        if (name.isBlank()) {
            name = PreferenceHelper.getData(0, context, "LoginPref", "email", "")
            if (name.contains("@")) {
                name = name.split("@")[0]
            }
        }

        return if (name == null || name.isBlank()) "Me" else name
    }

    /** Asks the backend for messages newer than the chat state. */
    fun pollNewMessages() {
        // A posted tick can run after the fragment is detached, so the poll is skipped then.
        if (!isAdded) return
        val chat = LargeDataHandler.getInstance()?.ivsChatModel ?: return
        // The current state is sent so that the server returns only what follows it.
        if (chat.getChatsUrl.isBlank()) return
        (viewModel as PlayerViewModel).getNewChatMessages(chat.getChatsUrl, mapOf("state" to chat.state))
    }

    /** The answer to a sent message: the server's copy replaces the local one. */
    fun handleAddNewMessagesAuthorResponse(resource: Resource<*>) {
        // The LiveData payload is untyped, so it is cast to the response type before the shared
        // handling.
        @Suppress("UNCHECKED_CAST")
        handleNewMessages(resource as Resource<PlayerNewMessagesResponse>, true)
    }

    fun handleGetNewMessagesResponse(resource: Resource<*>) {
        @Suppress("UNCHECKED_CAST")
        handleNewMessages(resource as Resource<PlayerNewMessagesResponse>, false)
    }

    /** Keeps the input row above the soft keyboard. */
    fun handleKeyboard(status: KeyboardStatus) {
        // The shift is negative, so the row moves up: a 600 px keyboard gives -600.
        val shift = -status.keyboardHeightInPx.toFloat()
        binding.messageInput.translationY = shift
        binding.sendButton.translationY = shift
        binding.userIcon.translationY = shift
    }

    /**
     * Only Success results are processed. A session value of 1 finishes the activity, but the rest
     * of the response is still applied.
     */
    fun handleNewMessages(resource: Resource<PlayerNewMessagesResponse>, replaceLast: Boolean) {
        try {
            if (!isAdded || resource is Resource.Loading) return
            if (resource !is Resource.Success) return

            // The server closed the session
            if (resource.data?.playerNewMessagesResponse?.session == 1) {
                activity?.finish()
            }

            val newState = resource.data?.playerNewMessagesResponse?.state
            // The new state is stored only when the model already holds one, and it becomes the
            // cursor for the next poll and the next send.
            if (newState != null && LargeDataHandler.getInstance()?.ivsChatModel?.state != null) {
                LargeDataHandler.getInstance()?.ivsChatModel?.state = newState
            }

            val newMessages = resource.data?.playerNewMessagesResponse?.newMessages ?: return
            if (newMessages.isEmpty()) return

            try {
                // Every non-empty batch publishes a StageChatOpen event on a global coroutine, so
                // the event is not tied to this fragment's lifecycle.
                GlobalScope.launch {
                    AppDispatchers.publish(StageChatOpen())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (chatAdapter != null) {
                val size = messages.size
                // Removes the local copy that ChatClickListener appended: with 8 items, position 7
                // is removed and the new items are inserted from 7.
                if (replaceLast) {
                    messages.removeAt(size - 1)
                    chatAdapter?.notifyItemRemoved(size - 1)
                }
                // When the last item was removed, the new items begin one slot earlier.
                val start = if (replaceLast) size - 1 else size
                messages.addAll(newMessages)
                chatAdapter?.notifyItemRangeInserted(start, newMessages.size)
                binding.chatList.scrollToPosition(messages.size - 1)
                return
            }

            // First batch while no adapter exists: the empty state is hidden, both lists are
            // reseeded from the batch, and the adapter is created over messages.
            binding.emptyState.visibility = View.GONE
            binding.chatList.visibility = View.VISIBLE

            messagesBackup.clear()
            messages.clear()
            messagesBackup.addAll(newMessages.toMutableList())
            messages.addAll(newMessages.toMutableList())

            chatAdapter = PlayerChatAndZoneAdapter(requireContext(), messages)
            binding.chatList.adapter = chatAdapter
            binding.chatList.scrollToPosition(messages.size - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
