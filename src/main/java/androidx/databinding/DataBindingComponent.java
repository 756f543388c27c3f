package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would generate. No binding adapter
 * of this app is an instance method, so it declares none.
 */
public interface DataBindingComponent {
}
