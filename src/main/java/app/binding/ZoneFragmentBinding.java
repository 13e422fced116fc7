package app.binding;

import android.widget.ProgressBar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

/**
 * Binding of a zone page: the offer strip (bodyLayout, titleText, dividerView), the retry panel
 * (errorLayout) and the refreshable list of the zone's strips.
 */
public final class ZoneFragmentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout bodyLayout;
    public final AppCompatTextView titleText;
    public final View dividerView;
    public final LinearLayout errorLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /** Shown while the zone's data loads. */
    public ProgressBar progressBar;

    public ZoneFragmentBinding(RelativeLayout root, RelativeLayout bodyLayout, AppCompatTextView titleText,
            View dividerView, LinearLayout errorLayout, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.errorLayout = errorLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public static ZoneFragmentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_zone, null, false);
        int id = R.id.offer_message;
        RelativeLayout bodyLayout = ViewBindings.findChildViewById(root, id);
        if (bodyLayout != null) {
            id = R.id.offer_heading;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = R.id.divider;
                View dividerView = ViewBindings.findChildViewById(root, id);
                if (dividerView != null) {
                    id = R.id.retry_layout;
                    LinearLayout errorLayout = ViewBindings.findChildViewById(root, id);
                    if (errorLayout != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                        if (refreshLayout != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                            if (recyclerView != null) {
                                ZoneFragmentBinding binding = new ZoneFragmentBinding((RelativeLayout) root, bodyLayout,
                                        titleText, dividerView, errorLayout, refreshLayout, recyclerView);
                                binding.progressBar = root.findViewById(R.id.progress_bar);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
