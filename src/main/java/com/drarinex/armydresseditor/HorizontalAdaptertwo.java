/*
 * Lists the items of one category and turns a tapped item into a sticker on ArmyDress_Activity's
 * sticker view. The category index comes from HorizontalAdapter. The item count follows arrayList,
 * while each image comes from this adapter's own dresses instance: the category's entry is parsed
 * as an integer resource id. A tap clears existing stickers and adds a new one from
 * ArmyDress_Activity's icon list for that category, at the item's index. It then hides this strip,
 * shows the category strip again, and shows apply and cancel in place of save and share. posi,
 * imgposi and icon1 are static, so they keep the last tap's category, flag and sticker across
 * instances.
 */
package com.drarinex.armydresseditor;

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

public class HorizontalAdaptertwo extends RecyclerView.Adapter<HorizontalAdaptertwo.HorizontalViewHandlerTwo> {
    public final ArrayList<String> arrayList;
    public final ArrayList<String> arrayList1;
    public final ArrayList<String> arrayList2;
    public final ArrayList<String> arrayList3;
    public final ArrayList<String> arrayList4;
    public final Activity activity;
    public final int position;
    /**
     * Binding reads resource ids from this instance's lists, not from the lists passed to the
     * constructor.
     */
    public final dresses dress = new dresses();
    public static String IMG = "";
    /**
     * posi stores the category index of the last tapped item, not the item index.
     */
    public static int posi;
    public static BitmapStickerIcon icon1;
    public static Boolean imgposi = false;


    /**
     * Only stores references. position is the category index, and only values 0 to 4 have a
     * matching branch in binding.
     */
    public HorizontalAdaptertwo(Activity activity, ArrayList<String> list, ArrayList<String> list1, ArrayList<String> list2, ArrayList<String> list3, ArrayList<String> list4, int position) {

        this.activity = activity;

        this.arrayList4 = list4;
        this.arrayList = list;
        Log.d("HorizontalAdaptertwo", "HorizontalAdaptertwo: " + arrayList.size());
        this.arrayList1 = list1;
        this.arrayList2 = list2;
        this.arrayList3 = list3;
        this.position = position;
        Log.d("HorizontalAdaptertwo", "HorizontalAdaptertwo: " + position);


    }

    @Override
    public int getItemCount() {
        // Binding calls get(position) on the category's list in dress, so that list needs at least
        // as many entries as arrayList, or get throws IndexOutOfBoundsException.
        return arrayList.size();
    }


    @NonNull
    @Override
    public HorizontalViewHandlerTwo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the inflated view takes the parent's layout params but is left
        // for RecyclerView to add.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itmetwo_layout, parent, false);
        return new HorizontalViewHandlerTwo(view);


    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHandlerTwo holder, final int position) {
        // A holder can be bound again after newer ones were made, so imgtwo is pointed at the
        // bound holder's own view first.
        imgtwo = holder.itemView.findViewById(R.id.taxtagtwo);
        // Entries are strings holding integer resource ids. An entry "42" becomes 42 for
        // setImageResource, and a non-numeric entry makes parseInt throw NumberFormatException.
        // For any other category value, no image is set.
        if (this.position == 0) {
            int armydress = Integer.parseInt(dress.Armydress.get(position));
            Log.d("HorizontalAdaptertwo", "onBindViewHolder: " + armydress);
            imgtwo.setImageResource(armydress);
        } else if (this.position == 1) {
            int boyspolice = Integer.parseInt(dress.boyspolice.get(position));
            imgtwo.setImageResource(boyspolice);
        } else if (this.position == 2) {
            int boysm = Integer.parseInt(dress.boysm.get(position));
            imgtwo.setImageResource(boysm);
        } else if (this.position == 3) {
            int goggles = Integer.parseInt(dress.goggles.get(position));
            imgtwo.setImageResource(goggles);
        } else if (this.position == 4) {
            int boycap = Integer.parseInt(dress.boyscap.get(position));
            imgtwo.setImageResource(boycap);
        }
        // The listener captures the bound item position, while the category comes from the adapter
        // field. Category 1 with item 3, for example, uses ICON1.get(3).
        imgtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (HorizontalAdaptertwo.this.position == 0) {
                    posi = HorizontalAdaptertwo.this.position;
                    setImgposi(true);
                    // Clearing first keeps at most one sticker on the view per tap.
                    ArmyDress_Activity.stickerView.removeAllStickers();
                    // The drawable for the tapped item is looked up in the category's icon list
                    // with the activity as context and wrapped in a BitmapStickerIcon, which
                    // becomes the added sticker.
                    icon1 = new BitmapStickerIcon(ContextCompat.getDrawable(activity,
                            ArmyDress_Activity.ICON.get(position)),
                            2);
                    icon1.setIconEvent(new ZoomIconEvent());
                    ArmyDress_Activity.stickerView.addSticker(icon1);
                    // Undoes HorizontalAdapter's tap. This depends on its constructor having set
                    // the static lists, which are null until then.
                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    // While a sticker is pending, apply and cancel are shown and save and share
                    // are hidden.
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);


                } else if (HorizontalAdaptertwo.this.position == 1) {
                    posi = HorizontalAdaptertwo.this.position;
                    setImgposi(true);
                    ArmyDress_Activity.stickerView.removeAllStickers();

                    icon1 = new BitmapStickerIcon(ContextCompat.getDrawable(activity,
                            ArmyDress_Activity.ICON1.get(position)),
                            2);
                    icon1.setIconEvent(new ZoomIconEvent());
                    ArmyDress_Activity.stickerView.addSticker(icon1);
                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);


                } else if (HorizontalAdaptertwo.this.position == 2) {
                    posi = HorizontalAdaptertwo.this.position;
                    setImgposi(true);
                    ArmyDress_Activity.stickerView.removeAllStickers();

                    icon1 = new BitmapStickerIcon(ContextCompat.getDrawable(activity,
                            ArmyDress_Activity.ICON2.get(position)),
                            2);
                    icon1.setIconEvent(new ZoomIconEvent());
                    ArmyDress_Activity.stickerView.addSticker(icon1);
                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    // The visibility calls come in a different order here, but they end in the
                    // same state as the other branches.
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);

                } else if (HorizontalAdaptertwo.this.position == 3) {
                    posi = HorizontalAdaptertwo.this.position;
                    setImgposi(true);
                    ArmyDress_Activity.stickerView.removeAllStickers();


                    icon1 = new BitmapStickerIcon(ContextCompat.getDrawable(activity,
                            ArmyDress_Activity.ICON3.get(position)),
                            2);
                    icon1.setIconEvent(new ZoomIconEvent());
                    icon1.setIconEvent(icon1);
                    ArmyDress_Activity.stickerView.addSticker(icon1);
                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);


                } else if (HorizontalAdaptertwo.this.position == 4) {
                    posi = HorizontalAdaptertwo.this.position;
                    setImgposi(true);
                    ArmyDress_Activity.stickerView.removeAllStickers();


                    icon1 = new BitmapStickerIcon(ContextCompat.getDrawable(activity,
                            ArmyDress_Activity.ICON4.get(position)),
                            2);
                    icon1.setIconEvent(new ZoomIconEvent());

                    ArmyDress_Activity.stickerView.addSticker(icon1);

                    HorizontalAdapter.list2.setVisibility(View.GONE);
                    HorizontalAdapter.list1.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickerapply.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.stickercancle.setVisibility(View.VISIBLE);
                    ArmyDress_Activity.save.setVisibility(View.GONE);
                    ArmyDress_Activity.share.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * The holder stores its image view in the static imgtwo rather than in a field; binding points
     * that static at the bound holder's view again.
     */
    public static class HorizontalViewHandlerTwo extends RecyclerView.ViewHolder implements View.OnClickListener {


        public HorizontalViewHandlerTwo(@NonNull View view) {
            super(view);

            // The static is overwritten by each new holder, so until a bind reassigns it, imgtwo
            // refers to the view of the most recently created holder.
            imgtwo = view.findViewById(R.id.taxtagtwo);

        }


        /**
         * Left empty; taps are handled by the listener that binding attaches to the image view.
         */
        @Override
        public void onClick(View view) {

        }


    }

    public static ImageView imgtwo;

    /**
     * Sets the static image view and returns the same argument.
     */
    public static ImageView setImgtwo(ImageView imgtwo) {
        HorizontalAdaptertwo.imgtwo = imgtwo;
        return imgtwo;

    }

    /**
     * Stores the flag in the static and returns it; the tap handler always passes true.
     */
    public static Boolean setImgposi(Boolean imgposi) {
        HorizontalAdaptertwo.imgposi = imgposi;
        return imgposi;

    }

    // One view type per position, so every item keeps its own holder and image view
    @Override
    public int getItemViewType(int position) {
        // The value is also given to onCreateViewHolder as viewType, which ignores it.
        return position;
    }

}
