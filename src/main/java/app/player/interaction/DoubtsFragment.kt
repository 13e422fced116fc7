/*
 * Shows the doubts posted during a player session and lets the user post new ones. initListeners
 * seeds doubtsList from LargeDataHandler and builds a PlayerDoubtsAdapter using the "isPremiere"
 * argument, while initObservers forwards three PlayerViewModel streams through ResourceCallbacks.
 * The two addDoubt overloads keep the list and adapter in step afterwards: one appends a locally
 * posted doubt after a successful send, and the other reveals and scrolls the list once a larger
 * list is in place. Both build the adapter themselves when the initial list was null or empty.
 */
package app.player.interaction

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.SearchBarBinding
import app.datepicker.RecyclerItemTouchListener
import app.ui.adapter.PlayerDoubtsAdapter
import app.datepicker.OnItemViewListener
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModel
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import app.callbacks.ResourceCallbacks
import app.currentaffairs.ClickHandler

class DoubtsFragment : Hilt_DoubtsFragment<SearchBarBinding, PlayerViewModel>() {

    /**
     * Gets an empty list in init; the adapter is created over this list, and addDoubt appends to
     * it.
     */
    val doubtsList: ArrayList<PlayerDoubtsModel>


    val doubtsEnabled = true


    /**
     * doubtsEnabled is a constant true, so this always reports true.
     */
    override val usesActivityViewModel: Boolean get() = doubtsEnabled
    /**
     * Null until the first non-empty doubts list or successful post; addDoubt checks it to choose
     * between building and updating.
     */
    var doubtsAdapter: PlayerDoubtsAdapter? = null

    override fun getViewModelClass(): Class<out ViewModel> = PlayerViewModel::class.java

    init {
        doubtsList = ArrayList()
    }

    override fun createBinding(): SearchBarBinding = SearchBarBinding.inflate(layoutInflater)


    override fun initListeners() {
        // A null list leaves both views and the adapter untouched; an empty one shows the progress
        // container in place of the list.
        val nativePlayerDoubtsList = LargeDataHandler.getInstance()?.nativePlayerDoubtsList;
        if (nativePlayerDoubtsList != null) {
            if (nativePlayerDoubtsList.isEmpty()) {
                binding.progressContainer.visibility = View.VISIBLE;
                binding.list.visibility = View.GONE;
            } else {
                binding.progressContainer.visibility = View.GONE;
                binding.list.visibility = View.VISIBLE;

                doubtsList.clear();
                doubtsList.addAll(nativePlayerDoubtsList)

                // requireArguments throws without arguments, and a missing "isPremiere" key reads
                // as false.
                val isPremiere = requireArguments().getBoolean("isPremiere")
                doubtsAdapter = PlayerDoubtsAdapter(requireContext(), doubtsList, isPremiere)
                binding.list.adapter = doubtsAdapter;
                // itemCount is one past the last index, so the final item is itemCount - 1.
                binding.list.scrollToPosition(doubtsAdapter!!.itemCount - 1)
            }
        }


        // The send icon posts the typed doubt (ClickHandler kind 23).
        binding.searchIcon.setOnClickListener(ClickHandler(this, 23))
        binding.list.addOnItemTouchListener(
            RecyclerItemTouchListener(
                requireContext(),
                binding.list,
                object : OnItemViewListener {
                    override fun onItemView(position: Int, view: View?) {
                    }
                }
            )
        )
    }

    /**
     * Each stream is observed with this fragment as lifecycle owner, and every value goes to a new
     * ResourceCallbacks that names a handler method.
     */
    override fun initObservers() {
        (viewModel as PlayerViewModel).addDoubtState.observe(this) { ResourceCallbacks(1,this,DoubtsFragment::class.java,
                "handleAddDoubtsResponse",
                "handleAddDoubtsResponse(Lin/quaralix/prep/data/Resource;)V",
                0, 13).invoke(it) }

        (viewModel as PlayerViewModel).newMessagesLiveData.observe(this) { ResourceCallbacks(1,this,DoubtsFragment::class.java,
                "handleGetNewMessagesResponse",
                "handleGetNewMessagesResponse(Lin/quaralix/prep/data/Resource;)V",
                0, 14).invoke(it) }

        (viewModel as PlayerViewModel).keyboardState.observe(this) { ResourceCallbacks(1,this,DoubtsFragment::class.java,
                "handleKeyboard",
                "handleKeyboard(Lin/quaralix/prep/data/dto/playerview/KeyboardStatus;)V",
                0, 15).invoke(it) }
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        // Uses the same reversed LinearLayoutManager as the chat list, so item 0 starts at the
        // bottom edge.
        layoutManager.reverseLayout = true;
        binding.list.layoutManager = layoutManager
    }



    /**
     * Acts only when status equals "success" ignoring case, so "SUCCESS" also passes; it then
     * clears the input and appends postText as a new PlayerDoubtsModel with only content set.
     */
    fun addDoubt(response: NativeSuccessModel, postText: String?) {
        if (response.status.equals("success", true)) {
            binding.searchInput.setText("");
            // With no adapter yet, the list is revealed and an adapter built even when postText is
            // null, so the first successful post always switches away from the progress view.
            if (doubtsAdapter == null) {
                binding.progressContainer.visibility = View.GONE;
                binding.list.visibility = View.VISIBLE;

                if (postText != null) {
                    val post = PlayerDoubtsModel();
                    post.content = postText;
                    doubtsList.add(post);
                }

                val isPremiere = requireArguments().getBoolean("isPremiere");
                doubtsAdapter = PlayerDoubtsAdapter(requireContext(), doubtsList, isPremiere);
                binding.list.adapter = doubtsAdapter;
                binding.list.scrollToPosition(doubtsList.size - 1);
            } else {
                // With an adapter, a null postText changes nothing beyond the cleared input;
                // otherwise the adapter is handed the list again and fully refreshed.
                if (postText != null) {
                    val post = PlayerDoubtsModel();
                    post.content = postText;
                    doubtsList.add(post);

                    if (doubtsAdapter != null) {
                        doubtsAdapter?.setItems(doubtsList);
                        doubtsAdapter?.notifyDataSetChanged();
                    }

                    binding.list.scrollToPosition(doubtsList.size - 1);
                }


            }
        }
    }

    /**
     * After the list was replaced from the server: the list shows once it has doubts, and it is
     * scrolled to the newest when more doubts arrived than the oldSize held before.
     */
    fun addDoubt(doubts: List<PlayerDoubtsModel>, oldSize: Int) {
        // Returns when the fragment is detached, since binding and requireContext need an attached
        // fragment, or when doubts is empty.
        if (!isAdded || doubts.isEmpty()) return
        binding.progressContainer.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        if (doubtsAdapter == null) {
            // The adapter is built over doubtsList rather than doubts, and only the size of doubts
            // is read here, so doubtsList must already hold the new items.
            doubtsAdapter = PlayerDoubtsAdapter(requireContext(), doubtsList, requireArguments().getBoolean("isPremiere"))
            binding.list.adapter = doubtsAdapter
        }
        // Example: oldSize 4 with 5 doubts scrolls to the newest; with 4 or fewer the position
        // stays as it is.
        if (doubts.size > oldSize) binding.list.scrollToPosition(doubtsList.size - 1)
    }
}
