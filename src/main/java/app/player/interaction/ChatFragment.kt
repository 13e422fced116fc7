/*
 * Shows the live player chat as a list and lets the user post to it. initListeners sets up the
 * avatar and input hint, seeds chatMessages from LargeDataHandler's chat items, and wires the
 * send, clear, jump-to-latest and scroll handlers. initObservers forwards three PlayerViewModel
 * streams through ResourceCallbacks. handleNewMessages appends each fetched batch to chatMessages,
 * and builds the adapter itself when no non-empty batch has arrived before. The jump button's
 * visibility follows both scrolling and item taps, and both checks compare against the size of
 * chatMessages.
 */
package app.player.interaction

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.SearchEditBinding
import app.datepicker.RecyclerItemTouchListener
import app.ui.adapter.PlayerChatAndZoneAdapter
import app.datepicker.OnItemViewListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import app.callbacks.ResourceCallbacks
import prefs.PreferenceHelper

class ChatFragment : Hilt_ChatFragment<SearchEditBinding, PlayerViewModel>() {

    /**
     * Stays null until a non-empty batch arrives, either from LargeDataHandler in initListeners or
     * from handleNewMessages; handleNewMessages uses the null to choose between appending and
     * building the first adapter.
     */
    var chatAdapter: PlayerChatAndZoneAdapter? = null
    /**
     * Filled from R.array.avatar_colors in initListeners and indexed by the hash of the name's
     * first letter.
     */
    private var avatarColors: IntArray? = null

    /**
     * Holds messages in arrival order; every position check, scroll target and adapter
     * notification in this class is computed from its size.
     */
    val chatMessages: ArrayList<PlayerChatMessageItem> = ArrayList()
    val chatEnabled = true

    /**
     * Gets its own copy of each batch that seeds chatMessages, but messages appended in
     * handleNewMessages go only to chatMessages.
     */
    private val pendingMessages: MutableList<PlayerChatMessageItem> = ArrayList()

    /**
     * chatEnabled is a constant true, so this always reports true.
     */
    override val usesActivityViewModel: Boolean get() = chatEnabled

    override fun getViewModelClass(): Class<out ViewModel> = PlayerViewModel::class.java

    /**
     * Replaced in initListeners by getUserDisplayName, whose result is never blank.
     */
    var userName: String = "Me";

    init {
        Handler(Looper.getMainLooper())
    }

    override fun createBinding(): SearchEditBinding = SearchEditBinding.inflate(layoutInflater)


    override fun initListeners() {
        try {
            // Any failure in this block, such as a missing resource, is caught and printed and
            // leaves the hint and avatar unset; the rest of initListeners still runs.
            avatarColors = requireActivity().resources.getIntArray(R.array.avatar_colors)
            userName = getUserDisplayName()
            binding.searchText.hint = "Chat publically as $userName..."
            val firstName = userName.substring(0, 1)
            // The color index is the absolute hash of the first letter modulo the color count; for
            // example "M" hashes to 77, so with 8 colors it picks index 5.
            binding.avatarIcon.setShapeColor(avatarColors!![Math.abs(firstName.hashCode()) % avatarColors!!.size])
            binding.avatarIcon.setLetter(firstName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // requireArguments throws when the fragment has no arguments, and a missing "isLive" key
        // reads as false, which disables input and hides the header.
        val isLive = requireArguments().getBoolean("isLive")
        if (!isLive) {
            binding.searchText.isEnabled = false;
            binding.header.visibility = View.GONE

        }

        // When LargeDataHandler or its chat items are null, neither branch runs, so the views keep
        // their layout state and chatAdapter stays null until handleNewMessages builds it.
        LargeDataHandler.getInstance()?.nativePlayerChatItems?.let {
            if (it.isEmpty()) {
                binding.footer.visibility = View.VISIBLE;
                binding.list.visibility = View.GONE;
                // With no messages, the footer takes the list's place and the jump button is
                // hidden.
                binding.addButton.hide()
            } else {
                binding.footer.visibility = View.GONE;
                binding.list.visibility = View.VISIBLE;


                pendingMessages.clear();
                chatMessages.clear();
                pendingMessages.addAll(it.toMutableList());
                chatMessages.addAll(it.toMutableList());

                chatAdapter = PlayerChatAndZoneAdapter(requireContext(), chatMessages)
                binding.list.adapter = chatAdapter
                binding.list.scrollToPosition(chatMessages.size - 1)

            }
        }

        // The send icon posts the typed message (live chats only).
        binding.searchIcon.setOnClickListener(ChatSendClickListener(this, 0))
        binding.clearIcon.setOnClickListener {
            // Clears only when there is text, so a tap on an empty field does nothing.
            if (binding.searchText.length() > 0) {
                binding.searchText.setText("")
            }
        }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While not resumed the button is always hidden; while resumed only scroll steps
                // larger than 50 pixels either way change it, and smaller steps leave it as it is.
                if (isResumed) {
                    // The cast depends on the LinearLayoutManager installed in initViews.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    if (dy > 50) {
                        // Shows the button when at least two messages lie past the last visible
                        // one: with 20 messages, last visible position 17 shows it (17 <= 17) and
                        // 18 hides it.
                        if (layoutManager.findLastVisibleItemPosition() <= chatMessages.size - 3) {
                            binding.addButton.show()
                        } else {
                            binding.addButton.hide()
                        }
                    } else if (dy < -50) {
                        binding.addButton.show()
                    }
                } else {
                    binding.addButton.hide()
                }
            }
        })
        binding.addButton.setOnClickListener {
            binding.list.scrollToPosition(chatMessages.size - 1)
        }
        // Tapping the newest message hides the jump button and tapping any other message shows it;
        // taps while not resumed are ignored.
        binding.list.addOnItemTouchListener(RecyclerItemTouchListener(requireContext(), binding.list, object : OnItemViewListener {
            override fun onItemView(position: Int, view: View?) {
                if (isResumed) {
                    if (position == chatMessages.size - 1) {
                        binding.addButton.hide()
                    } else {
                        binding.addButton.show()
                    }
                }
            }

        }))
    }

    /**
     * Each stream is observed with this fragment as lifecycle owner, and every emitted value goes
     * to a new ResourceCallbacks built with this fragment and a handler name.
     */
    override fun initObservers() {
        (viewModel as PlayerViewModel).addNewMessagesLiveData.observe(this) { ResourceCallbacks(1,this,ChatFragment::class.java,
                "handleAddNewMessagesAuthorResponse",
                "handleAddNewMessagesAuthorResponse(Lin/quaralix/prep/data/Resource;)V",
                0, 10).invoke(it) }

        (viewModel as PlayerViewModel).newMessagesLiveData.observe(this) { ResourceCallbacks(1,this,ChatFragment::class.java,
                "handleGetNewMessagesResponse",
                "handleGetNewMessagesResponse(Lin/quaralix/prep/data/Resource;)V",
                0, 11).invoke(it) }

        (viewModel as PlayerViewModel).keyboardState.observe(this) { ResourceCallbacks(1,this,ChatFragment::class.java,
                "handleKeyboard",
                "handleKeyboard(Lin/quaralix/prep/data/dto/playerview/KeyboardStatus;)V",
                0, 12).invoke(it) }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        // reverseLayout starts item 0 at the bottom edge of the list; the scroll listener's cast
        // relies on this manager type.
        layoutManager.reverseLayout = true;
        binding.list.layoutManager = layoutManager

        // Loads the orange send drawable into the send icon and falls back to send_16 both while
        // loading and on error.
        Glide.with(requireContext()).load(requireContext().getDrawable(R.drawable.orange_send_16))
            .placeholder(R.drawable.send_16).error(R.drawable.send_16).into(binding.searchIcon);
    }

    private fun getUserDisplayName(): String {
        // Falls back from the "name" preference to the part of "email" before the first "@", then
        // to "Me"; for example, a blank name with an email of the form local@domain gives "local".
        var myDisplayName: String = PreferenceHelper.getData(0,
            context,
            "LoginPref", "name", "")
        if (myDisplayName.isBlank()) {
            myDisplayName = PreferenceHelper.getData(0,
                context,
                "LoginPref", "email", "")
            // An email without "@" is used whole.
            if (myDisplayName.contains("@")) {
                myDisplayName = myDisplayName.split("@")[0]
            }
        }
        // Any name still blank after both lookups becomes "Me", so initListeners always has a
        // first letter to take.
        if (myDisplayName == null || myDisplayName.isBlank()) {
            myDisplayName = "Me"
        }

        return myDisplayName
    }

    /**
     * On success, updates the stored chat state and appends the new messages; liveEndWait first
     * drops the last entry of chatMessages so that the batch takes its place. Loading and error
     * results change nothing, and any exception is printed rather than thrown.
     */
    fun handleNewMessages(resource : Resource<*>,liveEndWait : Boolean){
        try{
            // When the fragment is not added there is no usable binding or context, so the result
            // is dropped.
            if(!isAdded){
                return;
            }

            if(resource is Resource.Loading){
                // nothing to show while loading
            }else if(resource is Resource.Success){

                // A data object of another type makes the cast throw, and the outer catch prints
                // it.
                val stateResponse = resource.data as PlayerNewMessagesResponse?;
                val newState = stateResponse?.playerNewMessagesResponse?.state;
                // The state is written only when both the new state and the existing chat state
                // are non-null, so a missing existing state is never filled in.
                if (newState != null && LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.chat?.state != null) {
                    // Update the existing state in the LiveStreamData's Chat object
                    LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.chat?.state = newState;
                }

                val response = resource.data as PlayerNewMessagesResponse?;

                try {
                    if (response != null) {
                        val newMessages = response.playerNewMessagesResponse?.newMessages;
                        if (newMessages != null) {
                            val oliveChat = newMessages;
                            // Empty batches leave the list, the adapter and the scroll position
                            // untouched.
                            if (!oliveChat.isEmpty()) {
                                if (chatAdapter != null) {

                                    // The insert position is taken before any removal; with
                                    // liveEndWait it moves back one to the removed index.
                                    var position = chatMessages.size;

                                    // Example: with 10 messages and 3 new ones, liveEndWait
                                    // removes index 9, notifies removal at 9 and inserts the 3 at
                                    // 9, ending with 12; without it they go in at 10, ending with
                                    // 13. If chatMessages is empty, removeAt(-1) throws and the
                                    // inner catch drops the whole batch.
                                    if(liveEndWait){
                                        chatMessages.removeAt(position - 1);
                                        position--;
                                        if (chatAdapter != null) {
                                            chatAdapter?.notifyItemRemoved(position);
                                        }
                                    }

                                    chatMessages.addAll(oliveChat)
                                    if (chatAdapter != null) {
                                        chatAdapter?.notifyItemRangeInserted(position,
                                            oliveChat.size)
                                    }

                                    binding.list.scrollToPosition(chatMessages.size - 1)
                                } else {

                                    // This is the first non-empty batch with no adapter yet: it
                                    // replaces both lists, shows the list and builds the adapter,
                                    // and liveEndWait has no effect here.
                                    binding.footer.visibility = View.GONE;
                                    binding.list.visibility = View.VISIBLE;


                                    pendingMessages.clear();
                                    chatMessages.clear();
                                    pendingMessages.addAll(oliveChat.toMutableList());
                                    chatMessages.addAll(oliveChat.toMutableList());

                                    chatAdapter = PlayerChatAndZoneAdapter(requireContext(), chatMessages);
                                    binding.list.adapter = chatAdapter;
                                    binding.list.scrollToPosition(chatMessages.size - 1)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }


            }else if(resource is Resource.DataError){
                // errors are ignored
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
