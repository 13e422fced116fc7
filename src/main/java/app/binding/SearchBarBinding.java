/*
 * Holds the views of a search page: an input, an icon, a results list, empty and progress
 * containers and a divider. inflate builds it from the doubts layout by looking each view up by ID
 * and passing them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import in.quaralix.prep.R;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RecyclerView resultsList;

    /** The results list, as the doubts page names it. */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout emptyState;

    @NonNull
    public final RelativeLayout progressContainer;

    @NonNull
    public final View divider;

    public SearchBarBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatEditText searchInput,
            @NonNull ImageView searchIcon,
            @NonNull RelativeLayout emptyState,
            @NonNull RelativeLayout progressContainer,
            @NonNull RecyclerView resultsList,
            @NonNull View divider) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.emptyState = emptyState;
        this.progressContainer = progressContainer;
        this.resultsList = resultsList;
        // list and resultsList point at one RecyclerView, so either name reaches the same adapter
        // and scroll state.
        this.list = resultsList;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /** The player doubts page (fragment_player_doubts). */
    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, and its
        // layout_ attributes take effect only once a parent adds it.
        View v = inflater.inflate(R.layout.fragment_player_doubts, null, false);
        // Each findViewById result is cast to its parameter type and a missing ID passes null
        // despite @NonNull; doubtsSend becomes searchIcon, and doubtsList fills both list fields.
        return new SearchBarBinding((RelativeLayout) v, v.findViewById(R.id.doubtsInput),
                v.findViewById(R.id.doubtsSend), v.findViewById(R.id.doubtsEmpty),
                v.findViewById(R.id.doubtsProgress), v.findViewById(R.id.doubtsList),
                v.findViewById(R.id.doubtsDivider));
    }

}
