package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder for an option row.
 *
 * The binding exposes:
 * <ul>
 *   <li><b>O</b> — the {@link android.widget.EditText} where the option text is typed.</li>
 *   <li><b>P</b> — the remove icon.</li>
 *   <li><b>Q</b> — the option letter (A, B, C, …) label.</li>
 * </ul>
 */
public final class OptionHolder extends RecyclerView.ViewHolder {

    /**
     * Binding is assigned after construction and is null until then.
     */
    public com.google.firebase.messaging.k_2 binding;

    /**
     * @param itemView the row view
     */
    public OptionHolder(final View itemView) {
        // Passes the row view to the base holder.
        super(itemView);
    }
}
