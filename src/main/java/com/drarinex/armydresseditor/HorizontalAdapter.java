/*
 * Shows a horizontal strip of category images and, when one is tapped, swaps it for a second strip
 * listing that category's items. Each entry in items is a drawable resource id drawn as-is. A tap
 * hides list1, fills list2 with a HorizontalAdaptertwo built for the tapped index, and shows
 * list2. list1 and list2 are static, so HorizontalAdaptertwo reaches them through this class to
 * switch the two strips back.
 */
package com.drarinex.armydresseditor;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.HorizontalViewHolder> {
    public final int[] items;
    public final ArrayList<String> arrayList;
    public final ArrayList<String> arrayList1;
    public final ArrayList<String> arrayList2;
    public final ArrayList<String> arrayList3;
    public final ArrayList<String> arrayList4;

    public final Activity activity;


    /**
     * Static, so the latest constructor call overwrites these for every instance and for
     * HorizontalAdaptertwo.
     */
    public static RecyclerView list1;
    public static  RecyclerView list2;




    public HorizontalAdapter(Activity activity,  int[] items,RecyclerView list1, RecyclerView list2) {
        this.items = items;
        this.list1 = list1;
        this.list2 = list2;
        this.activity = activity;


        dresses dresses = new dresses();
        this.arrayList = dresses.Armydress;
        this.arrayList1 = dresses.boyspolice;
        this.arrayList2 = dresses.boysm;
        // The fields hold the same list objects as the dresses instance, so clear empties those
        // lists; Armydress and boyspolice keep whatever entries they have.
        this.arrayList2.clear();
        this.arrayList3 = dresses.goggles;
        this.arrayList3.clear();
        this.arrayList4= dresses.boyscap;
        this.arrayList4.clear();
        Log.d("HorizontalAdapter", "HorizontalAdapter: "+arrayList.size());
        Log.d("HorizontalAdapter", "HorizontalAdapter: "+items.length);


    }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(@NonNull  HorizontalViewHolder holder, int position) {

            // The whole value is handed to setImageResource, so each element must be a drawable
            // resource id.
            holder.image.setImageResource(items[position]);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    list2.setVisibility(View.VISIBLE);

                    list2.setHasFixedSize(true);
                    list2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));// set LayoutManager to RecyclerView
                    // The tapped index becomes the category for the item strip; tapping the third
                    // image, position 2, makes HorizontalAdaptertwo read the boysm list and the
                    // ICON2 list. Each tap builds a new layout manager and adapter, replacing the
                    // old ones.
                    list2.setAdapter(new HorizontalAdaptertwo(activity, arrayList, arrayList1, arrayList2, arrayList3, arrayList4, position));
                    list1.setVisibility(View.GONE);


                }
            });

        }

        @NonNull
        @Override
        public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
            return new HorizontalViewHolder(view);


        }

        public static class HorizontalViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;

            public HorizontalViewHolder(@NonNull View view) {
                super(view);
                // findViewById returns null if item_layout has no view with this id, and binding
                // would then fail on setImageResource.
                image=view.findViewById(R.id.taxtag);

            }
        }


    }
