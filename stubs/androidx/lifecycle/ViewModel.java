// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, not served for Android): the base of the models a ViewModelStore keeps.
package androidx.lifecycle;

public abstract class ViewModel {
}
