/*
 * Fills the second girl list with one category's dress images and turns a tapped dress into a
 * sticker on the editing screen. HorizontalgirlAdapter builds it with the index of the tapped
 * category. That index picks the dresses list whose entries give the image ids on bind, and the
 * ArmyDress_Activity.ICON5 to ICON9 list whose entries give the sticker drawable on tap; the bound
 * row picks the entry in each. A tap replaces every sticker with the new one, records the category
 * in posi and sets imgposi, then swaps the dress list back to the category lists and shows apply
 * and cancel instead of save and share. State is shared through static fields here and on
 * ArmyDress_Activity, HorizontalAdapter and HorizontalgirlAdapter, so the views those hold must be
 * set before a dress is tapped.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.ArrayList;

public class HorizontalGirladaptertwo extends RecyclerView.Adapter<HorizontalGirladaptertwo.HorizontalViewGirlholderTwo> {
    /**
     * Only its size is read: it sets how many dresses are shown, whatever category is chosen.
     */
    public final ArrayList<String> girlarraylist;
    public final Activity activity;
    /**
     * Static and shared by every instance; each newly created view holder replaces it, and binding
     * points it at the bound holder's view and sets the image on it.
     */
    public static ImageView girlimg2;
    /**
     * Index of the category tapped in the first list; only 0 to 4 make the bind and tap branches
     * below act, and it is fixed for the life of this adapter.
     */
    public final int position;
    /**
     * Public and static, so it outlives this adapter and is overwritten with the category by each
     * dress tap.
     */
    public static int posi;
    /**
     * Starts false and is set true by every dress tap; nothing in this class sets it back to
     * false.
     */
    public static Boolean imgposi = false;
    /**
     * The sticker created by the latest tap; each tap replaces it after clearing the sticker view.
     */
    public static BitmapStickerIcon icon2;

    /**
     * Each adapter makes its own dresses instance, whose category lists hold image resource ids as
     * decimal strings for parseInt.
     */
    public final dresses dress = new dresses();


    public HorizontalGirladaptertwo(Activity activity, ArrayList<String> arraylist, ArrayList<String> girlarraylist1, ArrayList<String> girlarraylist2, ArrayList<String> girlarraylist3, ArrayList<String> girlarraylist4, int pos) {

        this.activity = activity;
        this.girlarraylist = arraylist;
        Log.d("HorizontalGirladaptertwo", "HorizontalGirladaptertwo: " + arraylist);
        position = pos;
    }


    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands a
     * holder made for one row to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public HorizontalViewGirlholderTwo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.girlitemtwo, parent, false);

        // The holder constructor also points the static girlimg2 at this new view.
        return new HorizontalViewGirlholderTwo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewGirlholderTwo holder, @SuppressLint("RecyclerView") int position1) {
        // Re-points the shared static at this holder's image, so the image and click listener
        // below go to the row being bound rather than the last holder created.
        girlimg2 = holder.itemView.findViewById(R.id.girlimg2);

        // the category chosen in the first list decides which dress list is shown: position picks
        // the category list and position1 the entry in it, so that list needs at least
        // getItemCount() entries. A position outside 0 to 4 leaves the image unset.
        if (position == 0) {
            // parseInt turns the stored string into a drawable resource id; a non-numeric entry
            // throws NumberFormatException and an index past the end of the list throws
            // IndexOutOfBoundsException. The same holds in every branch below.
            int img = Integer.parseInt(dress.girlsarmy.get(position1));
            Log.d("HorizontalGirladaptertwo", "onBindViewHolder: " + img);

            girlimg2.setImageResource(img);

        }
        if (position == 1) {
            int img = Integer.parseInt(dress.girlpolice.get(position1));

            Log.d("HorizontalGirladaptertwo", "onBindViewHolder: " + img);

            girlimg2.setImageResource(img);

        }
        if (position == 2) {

            int img = Integer.parseInt(dress.girlhair.get(position1));

            Log.d("HorizontalGirladaptertwo", "onBindViewHolder: " + img);
            girlimg2.setImageResource(img);

        }
        if (position == 3) {

            int img = Integer.parseInt(dress.girlgoggles.get(position1));

            Log.d("HorizontalGirladaptertwo", "onBindViewHolder: " + img);

            girlimg2.setImageResource(img);

        }
        if (position == 4) {

            int img = Integer.parseInt(dress.girlscap.get(position1));

            Log.d("HorizontalGirladaptertwo", "onBindViewHolder: " + img);

            girlimg2.setImageResource(img);

        }

        // The listener goes on the view girlimg2 holds right now and captures position1, which is
        // why lint is silenced on that parameter; the row keeps this index even if rows later
        // move.
        girlimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch repeats the same steps with the ICON list that matches the category;
                // for example category 2 and row 3 use ArmyDress_Activity.ICON7.get(3) as the
                // drawable. A category outside 0 to 4 makes the tap do nothing.
                if (getPosition() == 0) {

                    // getPosition() here is this adapter's category index, not the RecyclerView
                    // row.
                    HorizontalGirladaptertwo.posi = getPosition();
                    setImgposi(true);

                    // Clearing first leaves a single dress sticker on the canvas at a time.
                    ArmyDress_Activity.stickerView.removeAllStickers();


                    // ICON5 needs an entry for every row shown, since position1 indexes it as
                    // well.
                    icon2 = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), ArmyDress_Activity.ICON5.get(position1)), 2);

                    icon2.setIconEvent(new ZoomIconEvent());
                    icon2.setIconEvent(icon2);


                    ArmyDress_Activity.stickerView.addSticker(icon2);
                    // Hides the dress list and brings back both category lists, so a category is
                    // picked again after each dress.
                    HorizontalAdapter.list2.setVisibility(View.GONE);

                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist2.setVisibility(View.GONE);

                    // Apply and cancel take the place of save and share while the new sticker is
                    // pending.
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);

                } else if (getPosition() == 1) {


                    HorizontalGirladaptertwo.posi = getPosition();
                    setImgposi(true);

                    ArmyDress_Activity.stickerView.removeAllStickers();
                    icon2 = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), ArmyDress_Activity.ICON6.get(position1)), 2);
                    icon2.setIconEvent(new ZoomIconEvent());

                    icon2.setIconEvent(icon2);


                    ArmyDress_Activity.stickerView.addSticker(icon2);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);

                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist2.setVisibility(View.GONE);
                } else if (getPosition() == 2) {


                    HorizontalGirladaptertwo.posi = getPosition();
                    setImgposi(true);

                    ArmyDress_Activity.stickerView.removeAllStickers();
                    icon2 = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), ArmyDress_Activity.ICON7.get(position1)), 2);
                    icon2.setIconEvent(new ZoomIconEvent());

                    icon2.setIconEvent(icon2);


                    ArmyDress_Activity.stickerView.addSticker(icon2);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);

                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist2.setVisibility(View.GONE);
                } else if (getPosition() == 3) {


                    HorizontalGirladaptertwo.posi = getPosition();
                    setImgposi(true);

                    ArmyDress_Activity.stickerView.removeAllStickers();

                    icon2 = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), ArmyDress_Activity.ICON8.get(position1)), 2);
                    icon2.setIconEvent(new ZoomIconEvent());

                    icon2.setIconEvent(icon2);


                    ArmyDress_Activity.stickerView.addSticker(icon2);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);

                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist2.setVisibility(View.GONE);
                } else if (getPosition() == 4) {


                    HorizontalGirladaptertwo.posi = getPosition();
                    setImgposi(true);


                    ArmyDress_Activity.stickerView.removeAllStickers();
                    icon2 = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), ArmyDress_Activity.ICON9.get(position1)), 2);
                    icon2.setIconEvent(new ZoomIconEvent());

                    icon2.setIconEvent(icon2);


                    ArmyDress_Activity.stickerView.addSticker(icon2);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);

                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist1.setVisibility(View.VISIBLE);
                    HorizontalgirlAdapter.girllist2.setVisibility(View.GONE);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return girlarraylist.size();
    }

    /**
     * Keeps no fields of its own; its image is reached through the static girlimg2.
     */
    public class HorizontalViewGirlholderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {

        public HorizontalViewGirlholderTwo(@NonNull View view) {
            super(view);

            // Every new holder overwrites the shared static; setGirlimg2 then stores the same view
            // again.
            girlimg2 = view.findViewById(R.id.girlimg2);
            setGirlimg2(girlimg2);

        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Stores the view in the static field and hands the same view back.
     */
    public static ImageView setGirlimg2(ImageView girlimg2) {
        HorizontalGirladaptertwo.girlimg2 = girlimg2;
        return girlimg2;
    }

    /**
     * Stores the flag in the static field and hands the same value back.
     */
    public static Boolean setImgposi(Boolean imgposi) {
        HorizontalGirladaptertwo.imgposi = imgposi;
        return imgposi;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Returns the category index given at construction, unrelated to any row position.
     */
    int getPosition() {
        return position;
    }


}
