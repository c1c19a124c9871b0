package android.databinding;

/**
 * The component that the data binding build step generates to hand binding adapters to bindings;
 * this app has no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
