/*
 * Builds ten fixed catalogues of Android drawable resources, one per outfit or accessory category,
 * and exposes them as public lists of strings. Each entry is the decimal text of an int ID from
 * R.drawable, produced with String.valueOf, so it must be parsed back, for example with
 * Integer.parseInt, before any resource lookup. All filling happens in the constructor, so every
 * new instance rebuilds its own lists. Every list ends up with ten entries, and the order of the
 * add calls fixes which drawable sits at which index.
 */
package com.drarinex.armydresseditor;

import java.util.ArrayList;

public class dresses
{
    /**
     * Marked final, so the field cannot point at another list, but the ArrayList itself stays
     * mutable and any caller holding the instance can add, remove or reorder its entries.
     */
    public final ArrayList<String> Armydress = new ArrayList<>();
    public final ArrayList<String> boyscap = new ArrayList<>();
    public final ArrayList<String> boyspolice = new ArrayList<>();
    public final ArrayList<String> goggles = new ArrayList<>();
    public final ArrayList<String> boysm = new ArrayList<>();
    public final ArrayList<String> girlsarmy = new ArrayList<>();
    public final ArrayList<String> girlpolice = new ArrayList<>();
    public final ArrayList<String> girlhair = new ArrayList<>();
    /**
     * Unlike the fields above, these two are not final, so outside code may replace either list
     * outright; a reference obtained earlier would then no longer reflect the field.
     */
    public ArrayList<String> girlgoggles = new ArrayList<>(), girlscap = new ArrayList<>();
    public dresses()
    {
        // Resource IDs are generated at build time, so these strings are only meaningful within
        // the same build and should not be persisted and compared across builds.
        Armydress.add(String.valueOf(R.drawable.ar3));
        Armydress.add(String.valueOf(R.drawable.ar4));
        Armydress.add(String.valueOf(R.drawable.ar5));
        Armydress.add(String.valueOf(R.drawable.ar6));
        Armydress.add(String.valueOf(R.drawable.ar7));
        // From here the list switches from ar drawables to acap ones, so indices 0 to 4 hold ar3
        // to ar7 and indices 5 to 9 hold acap2, acap4, acap5, acap8 and acap10.
        Armydress.add(String.valueOf(R.drawable.acap2));
        Armydress.add(String.valueOf(R.drawable.acap4));
        Armydress.add(String.valueOf(R.drawable.acap5));
        Armydress.add(String.valueOf(R.drawable.acap8));
        Armydress.add(String.valueOf(R.drawable.acap10));



        // Insertion order is not numeric: index 1 holds cap8 and index 7 holds cap2, so code
        // selecting by position gets that mapping rather than capN at index N-1.
        boyscap.add(String.valueOf(R.drawable.cap1));
        boyscap.add(String.valueOf(R.drawable.cap8));
        boyscap.add(String.valueOf(R.drawable.cap3));
        boyscap.add(String.valueOf(R.drawable.cap4));
        boyscap.add(String.valueOf(R.drawable.cap5));
        boyscap.add(String.valueOf(R.drawable.cap6));
        boyscap.add(String.valueOf(R.drawable.cap7));
        boyscap.add(String.valueOf(R.drawable.cap2));
        boyscap.add(String.valueOf(R.drawable.cap9));
        boyscap.add(String.valueOf(R.drawable.cap10));



        // Order is shuffled here too, with boyspolice7 at index 0 and boypolice1 at index 8.
        boyspolice.add(String.valueOf(R.drawable.boyspolice7));
        boyspolice.add(String.valueOf(R.drawable.boyspolice2));
        boyspolice.add(String.valueOf(R.drawable.boyspolice3));
        boyspolice.add(String.valueOf(R.drawable.boyspoilice9));
        boyspolice.add(String.valueOf(R.drawable.boyspolice8));
        boyspolice.add(String.valueOf(R.drawable.boyspolice4));
        boyspolice.add(String.valueOf(R.drawable.boyspolice10));
        boyspolice.add(String.valueOf(R.drawable.boyspolice5));
        boyspolice.add(String.valueOf(R.drawable.boypolice1));
        boyspolice.add(String.valueOf(R.drawable.boyspolice6));



        goggles.add(String.valueOf(R.drawable.g1));
        goggles.add(String.valueOf(R.drawable.g2));
        goggles.add(String.valueOf(R.drawable.g3));
        goggles.add(String.valueOf(R.drawable.g4));
        goggles.add(String.valueOf(R.drawable.g5));
        goggles.add(String.valueOf(R.drawable.g6));
        goggles.add(String.valueOf(R.drawable.g7));
        goggles.add(String.valueOf(R.drawable.g8));
        goggles.add(String.valueOf(R.drawable.g9));
        goggles.add(String.valueOf(R.drawable.g10));



        boysm.add(String.valueOf(R.drawable.boysm1));
        boysm.add(String.valueOf(R.drawable.boysm2));
        boysm.add(String.valueOf(R.drawable.boysm3));
        boysm.add(String.valueOf(R.drawable.boysm4));
        boysm.add(String.valueOf(R.drawable.boysm5));
        boysm.add(String.valueOf(R.drawable.boysm6));
        boysm.add(String.valueOf(R.drawable.boysm7));
        boysm.add(String.valueOf(R.drawable.boysm8));
        boysm.add(String.valueOf(R.drawable.boysm9));
        boysm.add(String.valueOf(R.drawable.boysm10));


        girlsarmy.add(String.valueOf(R.drawable.girlsarmy1));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy2));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy3));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy4));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy5));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy6));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy7));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy8));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy9));
        girlsarmy.add(String.valueOf(R.drawable.girlsarmy10));


        // Index 1 is gp4 and index 3 is gp2, so positions do not follow the numeric suffix.
        girlpolice.add(String.valueOf(R.drawable.gp1));
        girlpolice.add(String.valueOf(R.drawable.gp4));
        girlpolice.add(String.valueOf(R.drawable.gp5));
        girlpolice.add(String.valueOf(R.drawable.gp2));
        girlpolice.add(String.valueOf(R.drawable.gp3));
        girlpolice.add(String.valueOf(R.drawable.gp6));
        girlpolice.add(String.valueOf(R.drawable.gp7));
        girlpolice.add(String.valueOf(R.drawable.gp8));
        girlpolice.add(String.valueOf(R.drawable.gp9));
        girlpolice.add(String.valueOf(R.drawable.gp10));


        girlhair.add(String.valueOf(R.drawable.girlhair1));
        girlhair.add(String.valueOf(R.drawable.girlhair2));
        girlhair.add(String.valueOf(R.drawable.girlhair3));
        girlhair.add(String.valueOf(R.drawable.girlhair4));
        girlhair.add(String.valueOf(R.drawable.girlhair5));
        girlhair.add(String.valueOf(R.drawable.girlhair6));
        girlhair.add(String.valueOf(R.drawable.girlhair7));
        girlhair.add(String.valueOf(R.drawable.girlhair8));
        girlhair.add(String.valueOf(R.drawable.girlhair9));
        girlhair.add(String.valueOf(R.drawable.girlhair10));




        girlgoggles.add(String.valueOf(R.drawable.girlg1));
        girlgoggles.add(String.valueOf(R.drawable.girlg2));
        girlgoggles.add(String.valueOf(R.drawable.girlg3));
        girlgoggles.add(String.valueOf(R.drawable.girlg4));
        girlgoggles.add(String.valueOf(R.drawable.girlg5));
        girlgoggles.add(String.valueOf(R.drawable.girlg6));
        girlgoggles.add(String.valueOf(R.drawable.girlg7));
        girlgoggles.add(String.valueOf(R.drawable.girlg8));
        girlgoggles.add(String.valueOf(R.drawable.girlg9));
        girlgoggles.add(String.valueOf(R.drawable.girlg10));

        // Reuses the same ten cap drawables as boyscap, so both lists hold equal strings in a
        // different order: here index 1 is cap2 and index 2 is cap8, while boyscap has cap8 at
        // index 1 and cap3 at index 2. The same index taken from the two lists can therefore show
        // different caps.
        girlscap.add(String.valueOf(R.drawable.cap1));
        girlscap.add(String.valueOf(R.drawable.cap2));
        girlscap.add(String.valueOf(R.drawable.cap8));
        girlscap.add(String.valueOf(R.drawable.cap4));
        girlscap.add(String.valueOf(R.drawable.cap5));
        girlscap.add(String.valueOf(R.drawable.cap6));
        girlscap.add(String.valueOf(R.drawable.cap7));
        girlscap.add(String.valueOf(R.drawable.cap3));
        girlscap.add(String.valueOf(R.drawable.cap9));
        girlscap.add(String.valueOf(R.drawable.cap10));



    }
}
