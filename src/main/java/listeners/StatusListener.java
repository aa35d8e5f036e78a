package listeners;

/**
 * Told the position of a saved-status row after it was deleted.
 */
public interface StatusListener {
    /**
     * The position is where the row sat before it was deleted.
     */
    void onItemClick(int position);
}
