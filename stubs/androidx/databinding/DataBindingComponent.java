// Stand-in for androidx.databinding.DataBindingComponent (AndroidX databinding runtime, not served).
package androidx.databinding;

public interface DataBindingComponent {
}
