/*
 * Shows the list of languages with a flag for each and marks the one whose code equals
 * selectedCode. That code starts as the stored preference and is changed by
 * LanguageItemClickListener, which then redraws every row, so each bind must set both the selected
 * and the unselected look.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

import model.Language;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public ArrayList<Language> items;
    public Activity activity;
    public String selectedCode;
    public LanguageAdapter(Activity activity, ArrayList<Language> list){

        this.activity=activity;
        items=list;
        // An empty default means nothing was stored yet; in that case the item whose code is empty
        // is the one shown as selected.
        selectedCode= activity.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE).getString("Chat Tool App Language Code", "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        Resources r=activity.getResources();
        // An empty code falls back to the en flag. Any other code is looked up as a drawable of
        // the same name, so code fr finds R.drawable.fr, and getIdentifier gives 0 when no such
        // drawable exists.
        int resourceID=items.get(position).getCode().isEmpty() ? R.drawable.en : r.getIdentifier(items.get(position).getCode(),"drawable",activity.getPackageName());
        viewHolder.flagIcon.setImageResource(resourceID);
        viewHolder.languageName.setText(items.get(position).getName());
        // Visibility, text color and frame are all set from the same comparison, because a
        // recycled row keeps whatever an earlier bind left on it.
        viewHolder.selectIcon.setVisibility(selectedCode.equals(items.get(position).getCode()) ? View.VISIBLE : View.GONE);
        // A new listener is created on each bind so it captures this row's position.
        viewHolder.itemView.setOnClickListener(new LanguageItemClickListener(this,position));
        viewHolder.languageName.setTextColor(ColorStateList.valueOf(selectedCode.equals(items.get(position).getCode()) ?
                Color.WHITE : Color.BLACK));
        viewHolder.strokeIcon.setImageResource(selectedCode.equals(items.get(position).getCode()) ?
                R.drawable.drawable_fill : R.drawable.drawable_stroke);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_language_recycler,parent,false);
        return new LanguageViewHolder(view);
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder{
        public TextView languageName;
        public ImageView strokeIcon,flagIcon,selectIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            languageName = itemView.findViewById(R.id.languageRecyclerLanguageName);
            selectIcon = itemView.findViewById(R.id.languageRecyclerSelectImage);
            strokeIcon = itemView.findViewById(R.id.languageRecyclerStroke);
            flagIcon = itemView.findViewById(R.id.languageFlag);
        }
    }
}
