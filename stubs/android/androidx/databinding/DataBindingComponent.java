// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// writes for an app. The app declares no binding adapters that need a component, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
