package androidx.fragment.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the fragment library's effects controller: a its container, b its pending operations. */
public class h_2 {
    public final ViewGroup a;
    public final List<Object> b = new ArrayList<>();

    public h_2(ViewGroup container) {
        this.a = container;
    }
}
