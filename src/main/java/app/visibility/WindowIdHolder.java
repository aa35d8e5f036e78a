package app.visibility;

/** Marker, stands for androidx.transition.WindowIdImpl. */
public interface WindowIdHolder {
}
