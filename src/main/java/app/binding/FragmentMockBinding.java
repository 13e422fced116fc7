package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding for layout fragment_mock (mock.MockFragment): a pull-to-refresh list of home sections. */
public final class FragmentMockBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private FragmentMockBinding(View root) {
        swipeRefresh = (SwipeRefreshLayout) root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FragmentMockBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentMockBinding(inflater.inflate(R.layout.fragment_mock, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return swipeRefresh;
    }
}
