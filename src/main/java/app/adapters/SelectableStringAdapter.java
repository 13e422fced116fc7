package app.adapters;

import androidx.viewbinding.ViewBindings;

import app.core2.ActionHolder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


/**
 * Shows a list of strings, one row each, and highlights at most one row, tracked by
 * selectedPosition (-1 means none). toggleSelection changes the selection and rebinds every row,
 * and onBindViewHolder draws each row as highlighted or plain.
 */
public final class SelectableStringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity context;
    public final List<String> items;
    /**
     * -1 never matches a row position, so no row starts highlighted.
     */
    public int selectedPosition = -1;


    public SelectableStringAdapter(Activity context, List<String> items) {
        new ArrayList<>();
        this.context = context;
        this.items = items;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if(items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        SimpleTextViewHolder holder = (SimpleTextViewHolder)holder1;
        ((TextView)holder.binding.content).setText(items.get(position));
        // Every row gets an explicit background in either branch, so a recycled row that was
        // highlighted is reset to the plain color.
        if(position == selectedPosition)
            ((LinearLayout) holder.binding.container).setBackground(context.getResources().getDrawable(2131230892));
        else
            ((LinearLayout) holder.binding.container).setBackgroundColor(context.getResources().getColor(2131100738));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root must be a LinearLayout, because it is cast to one below.
        final View view = LayoutInflater.from(parent.getContext()).inflate(2131558517, parent, false);
        TextView content = (TextView) ViewBindings.findChildViewById(view, 2131362001);
        // If the required text view is missing, this throws with the resource name to show which
        // id the layout lacks.
        if (content == null) {
            final String missingId = view.getResources().getResourceName(2131362001);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout container = (LinearLayout)view;
        // The root LinearLayout is passed twice: as the row and as the container whose background
        // onBindViewHolder changes.
        ActionHolder binding = new ActionHolder(container,content,container,12);
        SimpleTextViewHolder holder = new SimpleTextViewHolder(container);
        holder.binding = binding;
        return holder;
    }

    /** Highlights the row at position, or clears the highlight when it is already the one shown. */
    public void toggleSelection(int position) {
        // Passing the selected position again clears the highlight, and any other position moves
        // it.
        selectedPosition = selectedPosition == position ? -1 : position;
        // All rows are rebound so that both the old and the new highlighted row are redrawn.
        notifyDataSetChanged();
    }

}
