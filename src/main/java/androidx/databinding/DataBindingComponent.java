package androidx.databinding;

/**
 * The component passed to the bindings. The app's layouts use no instance binding adapters, so it
 * declares no getters and bindings are built with a null component.
 */
public interface DataBindingComponent {
}
