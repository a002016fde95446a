// Stand-in for the data binding runtime's DataBindingComponent (the databinding runtime is not
// served by a registry). The app's binding classes only pass it through; it carries no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
