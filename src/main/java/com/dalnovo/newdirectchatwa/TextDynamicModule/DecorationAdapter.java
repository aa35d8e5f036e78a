/*
 * Shows a list of strings in a RecyclerView, one row per string, inflating each row from
 * decoration_item and binding the string into its category_title view; the click handler on that
 * view is rebuilt on every bind from the adapter and the current position.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

import ui.quotes.TextInsertClickListener;

import java.util.List;

/**
 * Lists decoration strings, one TextView row each. Row clicks go through TextInsertClickListener
 * with the adapter and the bound position.
 */
public class DecorationAdapter extends RecyclerView.Adapter {

    public List<String> items;


    public OnItemClickListener listener;

    /**
     * The context argument is not kept; rows are inflated from the parent's context in
     * onCreateViewHolder instead.
     */
    public DecorationAdapter(Context context, List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.decoration_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        categoryHolder.titleView.setText(items.get(position));
        // A fresh listener is set on each bind, so a recycled row's click carries the position it
        // shows now, not the one it was created for.
        categoryHolder.titleView.setOnClickListener(new TextInsertClickListener(this, position, 1));


    }



    @Override
    public int getItemCount() {
        return items.size();
    }




    public class CategoryViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView;


        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);


            // The title view is looked up once per holder, so binding only sets the text and the
            // listener.
            titleView = itemView.findViewById(R.id.category_title);

        }
    }

    public interface OnItemClickListener {


    }
}
