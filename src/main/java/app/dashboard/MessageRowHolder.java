/*
 * Holds one list row whose view is the N member of a k_2 binding, cast to TableRow.
 */
package app.dashboard;

import com.google.firebase.messaging.k_2;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TableRow;

public final class MessageRowHolder extends RecyclerView.ViewHolder {
    public final k_2 binding;

    public MessageRowHolder(k_2 rowBinding) {
        super((TableRow) rowBinding.N);
        this.binding = rowBinding;
    }
}
