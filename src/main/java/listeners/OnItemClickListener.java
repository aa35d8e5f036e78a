package listeners;

/**
 * Row action of the status grids: the position tapped.
 */
public interface OnItemClickListener {
    /**
     * Called with the position of the tapped row in the grid's list.
     */
    void onItemClick(int position);
}
