package app.visibility;

/** Stand-in for androidx.transition.WindowIdImpl, a marker interface. */
public interface WindowIdHolder {
}
