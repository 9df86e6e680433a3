// Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime, an AAR).
package androidx.databinding;

public interface DataBindingComponent {
}
