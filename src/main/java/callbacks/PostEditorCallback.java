package callbacks;

/**
 * The post editor (CreatePostBase) as the poll-option list's owner: MixedListAdapter's option rows
 * keep it as their callback, and the row clicks cast it back to the editor.
 */
public interface PostEditorCallback {
}
