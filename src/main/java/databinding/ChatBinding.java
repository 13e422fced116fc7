package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.R;
import in.quaralix.prep.views.MaterialLetterIcon;

/**
 * Binding of the live class chat page (fragment_stage_chat): messages, empty state, jump-to-latest
 * button and the input row.
 */
public final class ChatBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final RecyclerView chatList;
  @NonNull public final TextView emptyState;
  @NonNull public final FloatingActionButton scrollToBottomButton;
  @NonNull public final ImageView profileImage;
  @NonNull public final MaterialLetterIcon userIcon;
  @NonNull public final EditText messageInput;
  @NonNull public final ImageView sendButton;

  public ChatBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView chatList,
      @NonNull TextView emptyState, @NonNull FloatingActionButton scrollToBottomButton,
      @NonNull ImageView profileImage, @NonNull MaterialLetterIcon userIcon,
      @NonNull EditText messageInput, @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.emptyState = emptyState;
    this.scrollToBottomButton = scrollToBottomButton;
    this.profileImage = profileImage;
    this.userIcon = userIcon;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_stage_chat, null, false);
    return new ChatBinding((RelativeLayout) root, root.findViewById(R.id.chatList),
        root.findViewById(R.id.emptyState), root.findViewById(R.id.scrollToBottomButton),
        root.findViewById(R.id.profileImage), root.findViewById(R.id.userIcon),
        root.findViewById(R.id.messageInput), root.findViewById(R.id.sendButton));
  }

  /** The message list, under the name the keyboard handler uses. */
  @NonNull
  public View getChatView() {
    return chatList;
  }

  /** The jump-to-latest button, under the name the keyboard handler uses. */
  @NonNull
  public View getNextMessageButton() {
    return scrollToBottomButton;
  }

  /** The input row holding the message field and the send button. */
  @NonNull
  public View getEditMessageLayout() {
    return (View) messageInput.getParent();
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
