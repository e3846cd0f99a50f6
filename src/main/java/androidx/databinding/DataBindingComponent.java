package androidx.databinding;

/**
 * The component interface the bindings and DataBindingUtil take. The app's layouts use no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
