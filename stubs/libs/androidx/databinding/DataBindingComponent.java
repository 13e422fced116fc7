package androidx.databinding;

/**
 * The interface the data-binding compiler generates for an app (no annotation processor runs in
 * this build). The app has no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
