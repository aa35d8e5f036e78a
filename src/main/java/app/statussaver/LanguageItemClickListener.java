/*
 * Selects a language by copying the tapped row's code into the adapter's selectedCode. The change
 * lives only in the adapter, and the stored preference is not written here.
 */
package app.statussaver;

import android.view.View;

public class LanguageItemClickListener implements View.OnClickListener{

    public final LanguageAdapter adapter;
    public final int position;

    public LanguageItemClickListener(LanguageAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.selectedCode=adapter.items.get(position).getCode();
        // redraw the list with the new selection
        adapter.notifyDataSetChanged();
    }
}
