/*
 * Shows one image per category in the first girl list and, when a category is tapped, opens the
 * second list with a HorizontalGirladaptertwo for that category. The constructor stores both
 * RecyclerViews in static fields so the dress adapter can switch back to the category list, and
 * reads the five category lists from a new dresses instance. Each tap builds a fresh layout
 * manager and adapter for the second list, then hides the first.
 */
package com.drarinex.armydresseditor;

import android.annotation.SuppressLint;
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

public class HorizontalgirlAdapter extends RecyclerView.Adapter<HorizontalgirlAdapter.HorizontalViewholder> {
    /**
     * Static, so the most recently constructed adapter decides which pair of views
     * HorizontalGirladaptertwo toggles after a dress tap.
     */
    public static RecyclerView girllist1, girllist2;
    /**
     * Drawable resource ids, one per category; its length is the item count and each index is the
     * category passed to the dress adapter.
     */
    public final int[] girlitems;
    public final Activity activity;
    /**
     * The dresses category lists, in the same order as the categories 0 to 4 that
     * HorizontalGirladaptertwo checks.
     */
    public final ArrayList<String> girlarraylist, girlarraylist1, girlarraylist2, girlarraylist3, girlarraylist4;


    public final dresses dress = new dresses();


    public HorizontalgirlAdapter(Activity activity, int[] items, RecyclerView list1, RecyclerView list2) {
        this.activity = activity;
        girlitems = items;

        girllist1 = list1;
        girllist2 = list2;

        girlarraylist = dress.girlsarmy;
        girlarraylist1 = dress.girlpolice;
        girlarraylist2 = dress.girlhair;
        girlarraylist3 = dress.girlgoggles;
        girlarraylist4 = dress.girlscap;

    }


    @NonNull
    @Override
    public HorizontalViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.girlitemone, parent, false);

        return new HorizontalViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalgirlAdapter.HorizontalViewholder holder, @SuppressLint("RecyclerView") int position) {
        Log.d("HorizontalgirlAdapter", "onBindViewHolder: " + girlitems.length);

        holder.girlImage.setImageResource(girlitems[position]);


        // opening a category swaps the category list for the list of its dresses
        holder.girlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                girllist2.setVisibility(View.VISIBLE);


                // The layout manager and adapter are replaced on every tap, so nothing from a
                // previously opened category carries over.
                girllist2.setHasFixedSize(true);
                girllist2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                // Always passes the girlsarmy list to size the second list, with the tapped row as
                // the category; a row at index 5 or more opens a list whose images are never set
                // and whose taps do nothing.
                girllist2.setAdapter(new HorizontalGirladaptertwo(getActivity(), getGirlarraylist(), getGirlarraylist1(), getGirlarraylist2(), getGirlarraylist3(), getGirlarraylist4(), position));

                girllist1.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public int getItemCount() {
        return girlitems.length;
    }

    public class HorizontalViewholder extends RecyclerView.ViewHolder {
        public final ImageView girlImage;

        public HorizontalViewholder(@NonNull View itemView) {
            super(itemView);

            // girlimg1 in girlitemone is the only view each row uses.
            girlImage = itemView.findViewById(R.id.girlimg1);


        }

    }

    private Activity getActivity() {

        return activity;
    }

    private ArrayList getGirlarraylist() {
        return girlarraylist;
    }

    private ArrayList getGirlarraylist1() {
        return girlarraylist1;
    }

    private ArrayList getGirlarraylist2() {
        return girlarraylist2;
    }

    private ArrayList getGirlarraylist3() {
        return girlarraylist3;
    }

    private ArrayList getGirlarraylist4() {
        return girlarraylist4;
    }


}
