/*
 * Runs the dress-up editing screen: the photo whose path arrives in the "camerapath" extra is
 * shown in imgcapture, where it can be moved over a background image view, while tab layouts
 * switch between the boys' and girls' dress lists, hue/saturation/brightness sliders, and a
 * background chooser. Chosen backgrounds come back through onActivityResult, are stored in
 * MainActivity.BGImage and are set on backgroundimg. The composed layout r2 is drawn to a bitmap
 * by getBitmapFromView, which SaveImage writes to external storage and shareImage hands to a share
 * chooser; the edit tab instead passes the photo to image_activity. Launcher_Activity.AdsCounter,
 * shared across screens, decides when showFullPageAd runs.
 */
package com.drarinex.armydresseditor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ArmyDress_Activity extends AppCompatActivity {
    /**
     * list1 and list2 serve the boys' dress panel, girllist1 and girllist2 the girls' panel; the
     * tab listeners show at most one list of each pair at a time.
     */
    public RecyclerView list1, list2,girllist1,girllist2;
    /**
     * Static lists of drawable ids for the dress items, filled in onCreate; being static they can
     * be read without a reference to this activity.
     */
    public static final ArrayList<Integer> ICON =
            new ArrayList<>();
    public static final ArrayList<Integer> ICON1 =
            new ArrayList<>();
    public static final ArrayList<Integer> ICON2 =
            new ArrayList<>();
    public static final ArrayList<Integer> ICON3 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON4 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON5 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON6 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON7 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON8 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON9 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON10 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON11 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON12 =
            new ArrayList<Integer>();
    public static final ArrayList<Integer> ICON13 =
            new ArrayList<Integer>();


    public Bitmap bmp;
    public LinearLayout backgroundimagebuttonlayout, beautytoollayout, dreslinerlayout, girlsDressLayout,dresslayout,editLayout;
    public LinearLayout girlDressLayout,seeklinear;
    public ImageView backgroundimagebutton, backgroundimg, specialimg1, imgcapture;
    /**
     * Static, and assigned in onCreate; save and share are only looked up near the end of
     * onCreate, after listeners that use them are registered.
     */
    public static ImageView stickerapply, stickercancle, save, share;
    public TextView backgroundimagebuttontxt;
    public File backgroundImageFile,savedImageFile;
    public Uri imageUri;
    /**
     * Static so that code outside this activity can reach the sticker surface; stickerapply and
     * the tab listeners clear it with removeAllStickers.
     */
    public static StickerView stickerView;
    /**
     * Request codes that onActivityResult uses to tell a camera result (1) from a gallery pick
     * (0).
     */
    public final int START_CAMERA_REQUEST_CODE = 1;
    public static final int BACKGROUND_GALLERY_IMAGE = 0;
    public File filesDir;
    /**
     * Subfolder of the app's internal files directory that receives copies of camera photos.
     */
    public static final String SHARED_FOLDER = "shared";
    public RelativeLayout r2;
    public ProgressBar prog;
    public FileOutputStream fos;
    public File sharefile;
    public InterstitialAd mInterstitialAd;
    public ProgressDialog progressDialog;
    /**
     * Set by createImageFile to the file the camera app is asked to write, and read back in the
     * camera branch of onActivityResult.
     */
    public Uri fileUri;
    /**
     * Static so the size of the captured photo view stays readable after this activity finishes on
     * the edit tab.
     */
    public static int photoWidth,photoHeight;

    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_army_dress_);

        // Each list gets ten drawable ids; ICON6 to ICON10 and the lists after them are filled in
        // a different order from their numbering, and ICON10 to ICON13 receive nothing here.
        ICON.add(R.drawable.ar3);
        ICON.add(R.drawable.ar4);
        ICON.add(R.drawable.ar5);
        ICON.add(R.drawable.ar6);
        ICON.add(R.drawable.ar7);
        ICON.add(R.drawable.acap2);
        ICON.add(R.drawable.acap4);
        ICON.add(R.drawable.acap5);
        ICON.add(R.drawable.acap8);
        ICON.add(R.drawable.acap10);

        ICON1.add(R.drawable.boyspolice7);
        ICON1.add(R.drawable.boyspolice2);
        ICON1.add(R.drawable.boyspolice3);
        ICON1.add(R.drawable.boyspoilice9);
        ICON1.add(R.drawable.boyspolice8);
        ICON1.add(R.drawable.boyspolice4);
        ICON1.add(R.drawable.boyspolice10);
        ICON1.add(R.drawable.boyspolice5);
        ICON1.add(R.drawable.boypolice1);
        ICON1.add(R.drawable.boyspolice6);


        ICON2.add(R.drawable.boysm1);
        ICON2.add(R.drawable.boysm2);
        ICON2.add(R.drawable.boysm3);
        ICON2.add(R.drawable.boysm4);
        ICON2.add(R.drawable.boysm5);
        ICON2.add(R.drawable.boysm6);
        ICON2.add(R.drawable.boysm7);
        ICON2.add(R.drawable.boysm8);
        ICON2.add(R.drawable.boysm9);
        ICON2.add(R.drawable.boysm10);

        ICON3.add(R.drawable.g1);
        ICON3.add(R.drawable.g2);
        ICON3.add(R.drawable.g3);
        ICON3.add(R.drawable.g4);
        ICON3.add(R.drawable.g5);
        ICON3.add(R.drawable.g6);
        ICON3.add(R.drawable.g7);
        ICON3.add(R.drawable.g8);
        ICON3.add(R.drawable.g9);
        ICON3.add(R.drawable.g10);

        ICON4.add(R.drawable.cap1);
        ICON4.add(R.drawable.cap8);
        ICON4.add(R.drawable.cap3);
        ICON4.add(R.drawable.cap4);
        ICON4.add(R.drawable.cap5);
        ICON4.add(R.drawable.cap6);
        ICON4.add(R.drawable.cap7);
        ICON4.add(R.drawable.cap2);
        ICON4.add(R.drawable.cap9);
        ICON4.add(R.drawable.cap10);


        ICON5.add(R.drawable.girlsarmy1);
        ICON5.add(R.drawable.girlsarmy2);
        ICON5.add(R.drawable.girlsarmy3);
        ICON5.add(R.drawable.girlsarmy4);
        ICON5.add(R.drawable.girlsarmy5);
        ICON5.add(R.drawable.girlsarmy6);
        ICON5.add(R.drawable.girlsarmy7);
        ICON5.add(R.drawable.girlsarmy8);
        ICON5.add(R.drawable.girlsarmy9);
        ICON5.add(R.drawable.girlsarmy10);


        ICON7.add(R.drawable.girlhair1);
        ICON7.add(R.drawable.girlhair2);
        ICON7.add(R.drawable.girlhair3);
        ICON7.add(R.drawable.girlhair4);
        ICON7.add(R.drawable.girlhair5);
        ICON7.add(R.drawable.girlhair6);
        ICON7.add(R.drawable.girlhair7);
        ICON7.add(R.drawable.girlhair8);
        ICON7.add(R.drawable.girlhair9);
        ICON7.add(R.drawable.girlhair10);


        ICON8.add(R.drawable.girlg1);
        ICON8.add(R.drawable.girlg2);
        ICON8.add(R.drawable.girlg3);
        ICON8.add(R.drawable.girlg4);
        ICON8.add(R.drawable.girlg5);
        ICON8.add(R.drawable.girlg6);
        ICON8.add(R.drawable.girlg7);
        ICON8.add(R.drawable.girlg8);
        ICON8.add(R.drawable.girlg9);
        ICON8.add(R.drawable.girlg10);


        ICON6.add(R.drawable.gp1);
        ICON6.add(R.drawable.gp4);
        ICON6.add(R.drawable.gp5);
        ICON6.add(R.drawable.gp2);
        ICON6.add(R.drawable.gp3);
        ICON6.add(R.drawable.gp6);
        ICON6.add(R.drawable.gp7);
        ICON6.add(R.drawable.gp8);
        ICON6.add(R.drawable.gp9);
        ICON6.add(R.drawable.gp10);

        // ICON9 holds the same ten cap drawables as ICON4, with cap2, cap3 and cap8 in other
        // positions.
        ICON9.add(R.drawable.cap1);
        ICON9.add(R.drawable.cap2);
        ICON9.add(R.drawable.cap8);
        ICON9.add(R.drawable.cap4);
        ICON9.add(R.drawable.cap5);
        ICON9.add(R.drawable.cap6);
        ICON9.add(R.drawable.cap7);
        ICON9.add(R.drawable.cap3);
        ICON9.add(R.drawable.cap9);
        ICON9.add(R.drawable.cap10);


        backgroundimagebuttonlayout = findViewById(R.id.backgroundimagebuttonlayout);
        backgroundimagebutton = findViewById(R.id.backgroundimagebuttonim);
        backgroundimagebuttontxt = findViewById(R.id.backgroundimagebuttontext);

        beautytoollayout = findViewById(R.id.beautytoollayout);

        seeklinear = findViewById(R.id.seeklinear);


        dreslinerlayout = findViewById(R.id.dreslinerlayout);
        dresslayout=findViewById(R.id.dresslayout);


        stickerView = findViewById(R.id.sticker_view);
        imgcapture = findViewById(R.id.imgcapture);


        backgroundimg = findViewById(R.id.backgroundimg);
        stickerapply = findViewById(R.id.stickerapply);
        stickercancle = findViewById(R.id.stickercancle);


        girlsDressLayout = findViewById(R.id.girlsdresslinearlayout);
        girlDressLayout = findViewById(R.id.girldresslayout);
        girllist1=findViewById(R.id.girllist1);
        girllist2=findViewById(R.id.girllist2);

        editLayout = findViewById(R.id.editlayout);
        // getimg must run after imgcapture has been found above, because it sets that view's
        // layout params, image and touch listener.
        getimg();



        list1 = findViewById(R.id.list);
        list2 = findViewById(R.id.listone);
        specialimg1 = findViewById(R.id.specialimg1);

        // Both category lists scroll sideways; the adapters receive the category thumbnails
        // together with both lists of their panel.
        list1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int[] categoryImages = {
                R.drawable.ar7,R.drawable.boyspolice4, R.drawable.boysm4,R.drawable.g4,R.drawable.cap7};

        list1.setAdapter(new HorizontalAdapter(this,categoryImages,list1,list2));
        // Divider decorations: vertical_divider between items placed side by side,
        // horizontal_divider for the other orientation.
        DividerItemDecoration v_itemDecoration = new DividerItemDecoration(list1.getContext(), DividerItemDecoration.HORIZONTAL);
        Drawable v_drawable = ContextCompat.getDrawable(this, R.drawable.vertical_divider);
        v_itemDecoration.setDrawable(v_drawable);
        list1.addItemDecoration(v_itemDecoration);

        DividerItemDecoration h_itemDecoration = new DividerItemDecoration(list1.getContext(), DividerItemDecoration.VERTICAL);
        h_itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        list1.addItemDecoration(h_itemDecoration);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(list2.getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(v_drawable);
        list2.addItemDecoration(itemDecoration);

        DividerItemDecoration itemdecoration = new DividerItemDecoration(list2.getContext(), DividerItemDecoration.VERTICAL);
        h_itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        list2.addItemDecoration(itemdecoration);

        girllist1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int[] girlCategoryImages = {
                R.drawable.girlsarmy10,R.drawable.gp7, R.drawable.girlhair2,R.drawable.girlg5,R.drawable.cap5};
        girllist1.setAdapter(new HorizontalgirlAdapter(this,girlCategoryImages,girllist1,girllist2));
        DividerItemDecoration girl1_itemDecoration = new DividerItemDecoration(girllist1.getContext(), DividerItemDecoration.HORIZONTAL);
        v_itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.vertical_divider));
        girllist1.addItemDecoration(girl1_itemDecoration);

        DividerItemDecoration gh_itemDecoration = new DividerItemDecoration(girllist2.getContext(), DividerItemDecoration.VERTICAL);
        h_itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        girllist1.addItemDecoration(gh_itemDecoration);

        DividerItemDecoration girl2itemDecoration = new DividerItemDecoration(girllist2.getContext(), DividerItemDecoration.HORIZONTAL);
        girl2itemDecoration.setDrawable(v_drawable);
        girllist2.addItemDecoration(itemDecoration);

        DividerItemDecoration girlitemdecoration = new DividerItemDecoration(girllist2.getContext(), DividerItemDecoration.VERTICAL);
        h_itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        girllist2.addItemDecoration(girlitemdecoration);

        // A background chosen earlier in the app survives in MainActivity.BGImage and is shown
        // again when this screen opens.
        if (MainActivity.BGImage != null) {
            Uri imageUri = Uri.fromFile(MainActivity.BGImage);
            backgroundimg.setImageURI(imageUri);
        }


        // Boys' dress tab: highlights itself, shows list1 with the other lists hidden, and toggles
        // the dress panel open or closed.
        dreslinerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                girlsDressLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                editLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                list2.setVisibility(View.GONE);
                list1.setVisibility(View.VISIBLE);
                girllist2.setVisibility(View.GONE);
                girllist1.setVisibility(View.GONE);
                backgroundimagebuttonlayout.setVisibility(View.VISIBLE);
                beautytoollayout.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);

                stickercancle.setVisibility(View.GONE);
                stickerapply.setVisibility(View.GONE);

                girlsDressLayout.setVisibility(View.VISIBLE);
                seeklinear.setVisibility(View.GONE);
                backgroundimg.setVisibility(View.VISIBLE);
                girlDressLayout.setVisibility(View.GONE);
                // A panel set to INVISIBLE matches neither branch and stays hidden.
                if (dresslayout.getVisibility()==View.VISIBLE){
                    dresslayout.setVisibility(View.GONE);
                }else if (dresslayout.getVisibility()==View.GONE){
                    dresslayout.setVisibility(View.VISIBLE);
                }

                // Every tab tap adds one to the shared counter; an interstitial shows when it
                // lands on a multiple of 4, e.g. counter 7 becomes 8 and an ad is shown, 8 becomes
                // 9 and none is.
                Launcher_Activity.AdsCounter++;
                if (Launcher_Activity.AdsCounter > 0 && Launcher_Activity.AdsCounter % 4 == 0) {
                    showFullPageAd();
                }
            }
        });
        // Merges the current stickers into specialimg1 through stickerapply.
        stickerapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               stickerapply();
            }
        });

        // Discards every sticker without merging them and brings the save and share buttons back.
        stickercancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.removeAllStickers();
                Toast.makeText(ArmyDress_Activity.this, "Remove Previous Sticker", Toast.LENGTH_SHORT).show();
                stickercancle.setVisibility(View.GONE);
                stickerapply.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
            }
        });

        // Girls' dress tab: toggles the girls' panel, shows girllist1 and closes the boys' dress
        // panel and sliders.
        girlsDressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                girlsDressLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                editLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));

                // Same toggle as the dress panel. INVISIBLE is left untouched.
                if (girlDressLayout.getVisibility()==View.VISIBLE){
                    girlDressLayout.setVisibility(View.GONE);
                } else if (girlDressLayout.getVisibility()==View.GONE){
                    girlDressLayout.setVisibility(View.VISIBLE);
                }
                list2.setVisibility(View.GONE);
                list1.setVisibility(View.GONE);
                girllist2.setVisibility(View.GONE);
                girllist1.setVisibility(View.VISIBLE);
                backgroundimagebuttonlayout.setVisibility(View.VISIBLE);
                beautytoollayout.setVisibility(View.VISIBLE);
                dreslinerlayout.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                stickercancle.setVisibility(View.GONE);
                stickerapply.setVisibility(View.GONE);
                seeklinear.setVisibility(View.GONE);
                dresslayout.setVisibility(View.GONE);
                backgroundimg.setVisibility(View.VISIBLE);

                Launcher_Activity.AdsCounter++;
                if (Launcher_Activity.AdsCounter > 0 && Launcher_Activity.AdsCounter % 4 == 0) {
                    showFullPageAd();
                }

            }
        });

        // Edit tab: captures the photo view as it looks now and hands it to image_activity,
        // closing this screen.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                girlsDressLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                editLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                // The bitmap holds the view at its current size, including any colour filter set
                // by the sliders.
                Bitmap bitmap = getBitmapFromView(imgcapture);
                // The captured view's size is stored in the static fields photoWidth and
                // photoHeight for use after this activity finishes.
                photoWidth=imgcapture.getWidth();
                photoHeight=imgcapture.getHeight();

                // The file is named IMG.jpg but holds PNG data; the gallery branch of
                // onActivityResult writes the same path, so each overwrites the other.
                filesDir = getApplicationContext().getFilesDir();
                savedImageFile = new File(filesDir, "IMG.jpg");
                try {
                    OutputStream out = new FileOutputStream(savedImageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                }
                // image_activity receives the saved file's absolute path under "gallerypath" and a
                // marker under "editimg".
                Intent intent = new Intent(ArmyDress_Activity.this, image_activity.class);
                intent.putExtra("gallerypath", savedImageFile.getAbsolutePath());
                intent.putExtra("editimg", " extra");
                startActivity(intent);
                // finish is called before the ad check below, so the counter still advances on
                // this tab.
                finish();

                // This tab checks for a multiple of 2, so ads come twice as often here as on the
                // other tabs.
                Launcher_Activity.AdsCounter++;
                if (Launcher_Activity.AdsCounter > 0 && Launcher_Activity.AdsCounter % 2 == 0) {
                    showFullPageAd();
                }

            }
        });


        // Beauty tool tab: hides both dress panels and lists, drops any unapplied stickers, and
        // toggles the slider row.
        beautytoollayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                girlsDressLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                editLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                list2.setVisibility(View.GONE);
                list1.setVisibility(View.GONE);
                dreslinerlayout.setVisibility(View.VISIBLE);
                girlsDressLayout.setVisibility(View.VISIBLE);
                dresslayout.setVisibility(View.GONE);

                // Unapplied stickers are discarded here, since stickerapply is not called.
                stickerView.removeAllStickers();

                girlDressLayout.setVisibility(View.GONE);
                girllist1.setVisibility(View.GONE);
                girllist2.setVisibility(View.GONE);
                backgroundimagebuttonlayout.setVisibility(View.VISIBLE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);

                stickercancle.setVisibility(View.GONE);
                stickerapply.setVisibility(View.GONE);
                // Tapping the tool again hides the sliders, as the other toggles do.
                if (seeklinear.getVisibility()==View.VISIBLE){
                    seeklinear.setVisibility(View.GONE);
                }
                else if (seeklinear.getVisibility()==View.GONE){
                    seeklinear.setVisibility(View.VISIBLE);
                }

                Launcher_Activity.AdsCounter++;
                if (Launcher_Activity.AdsCounter > 0 && Launcher_Activity.AdsCounter % 4 == 0) {
                    showFullPageAd();
                }

            }
        });


        // Hue slider; progress starts at 0 and each change builds a new filter from
        // ColorFilterGenerator.
        SeekBar hueSeek = findViewById(R.id.contrsrtseek);
        hueSeek.setProgress(0);

        hueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setColorFilter replaces whatever filter was set before, so the three sliders do
                // not add up: the last slider moved decides the look of imgcapture.
                imgcapture.setColorFilter(ColorFilterGenerator.adjustHue(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // Saturation slider, applied to imgcapture the same way as the hue slider.
        SeekBar saturationSeek = findViewById(R.id.sharpseek);
        saturationSeek.setProgress(0);
        saturationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imgcapture.setColorFilter(ColorFilterGenerator.adjustSaturation(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // Brightness slider, applied to imgcapture the same way as the hue slider.
        SeekBar brightnessSeek = findViewById(R.id.brightseek);
        brightnessSeek.setProgress(0);

        brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imgcapture.setColorFilter(ColorFilterGenerator.adjustBrightness(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Assigned here, after the tab listeners that use them; those listeners run only on a tap,
        // after onCreate has returned.
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);

        prog = findViewById(R.id.prog);
        r2 = findViewById(R.id.r2);
        // Background tab: closes all panels, drops unapplied stickers and opens the camera/gallery
        // chooser dialog.
        backgroundimagebuttonlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundimagebuttonlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                beautytoollayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                dreslinerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                girlsDressLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                editLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
                list1.setVisibility(View.GONE);
                list2.setVisibility(View.GONE);
                girllist1.setVisibility(View.GONE);
                girllist2.setVisibility(View.GONE);
                seeklinear.setVisibility(View.GONE);
                dresslayout.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);

                stickercancle.setVisibility(View.GONE);
                stickerapply.setVisibility(View.GONE);
                stickerView.removeAllStickers();
                selectimgBox();
            }
        });
        // Saving runs in SaveImage so the file write stays off the UI thread.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveImage().execute();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        // The interstitial is requested once at start-up; showFullPageAd shows it only if it has
        // finished loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Launcher_Activity.fullPageAdID);
        AdRequest adRequests = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequests);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After an interstitial is closed a new one is requested, so a later
                // showFullPageAd call can use it.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Banner ad in the layout, loaded once per onCreate.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }


    /**
     * Shows the photo given by the launching intent in imgcapture and makes it movable.
     */
    private void getimg() {
        // The intent must carry a "camerapath" extra; new File(null) throws a
        // NullPointerException.
        String image_path = getIntent().getStringExtra("camerapath");
        Uri imageUri=Uri.fromFile(new File(image_path));

        // The photo view is sized from image_activity.photoWidth and photoHeight and centred in
        // its parent.
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(image_activity.photoWidth,image_activity.photoHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        imgcapture.setLayoutParams(params);
        imgcapture.setImageURI(imageUri);
        // stickerapply later clears this listener, which stops the photo from being moved after
        // stickers are merged.
        imgcapture.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Merges the stickers into specialimg1 and restores the normal toolbar; with no stickers
     * nothing happens.
     */
    private void stickerapply(){
        if (stickerView.getStickerCount()>0){
            // The merged bitmap takes the sticker view's size, not specialimg1's.
            Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas   = new Canvas(bitmap);
            specialimg1.buildDrawingCache();
            // Layering order: specialimg1's current picture first, then the selected sticker, then
            // the whole sticker view on top.
            canvas.drawBitmap(specialimg1.getDrawingCache(), 0, 0, null);
            if (stickerView.getStickerCount() > 0) {
                if (stickerView.getCurrentSticker() != null) {
                    stickerView.getCurrentSticker().draw(canvas);
                }
                stickerView.draw(canvas);
            }
            // Once the stickers are baked into the image they are removed, so they cannot be moved
            // or deleted on their own afterwards.
            specialimg1.setImageBitmap(bitmap);
            stickerView.removeAllStickers();
            specialimg1.destroyDrawingCache();
            // Detaching the touch listener fixes the photo in place after the merge.
            imgcapture.setOnTouchListener(null);
            Toast.makeText(ArmyDress_Activity.this, "Image save Successfully", Toast.LENGTH_SHORT).show();
            stickercancle.setVisibility(View.GONE);
            stickerapply.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);

            backgroundimagebuttonlayout.setVisibility(View.VISIBLE);
            beautytoollayout.setVisibility(View.VISIBLE);
            dreslinerlayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Saves the composed layout r2 as a JPEG in a folder named after the app on external storage,
     * then returns to MainActivity.
     */
    public class SaveImage extends AsyncTask<String, String, String> {
        public FileOutputStream fos;
        public Bitmap bitmap;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            prog.setVisibility(View.VISIBLE);
            // The view is drawn here, on the UI thread, and only written out on the worker thread.
            bitmap = getBitmapFromView(r2);
        }

        /**
         * Returns "done" after the file is written, or "failed" on an IOException; the result goes
         * to onPostExecute.
         */
        @Override
        public String doInBackground(String... params) {
            try {
                File sdcard = Environment.getExternalStorageDirectory();

                File file = new File(sdcard, getResources().getString(R.string.app_name));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // File names come from the clock, e.g. IMG_1700000000000.jpg, so two saves in
                // different milliseconds never overwrite each other.
                file = new File(file, "IMG_" + System.currentTimeMillis() + ".jpg");

                fos = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Clearing fos after a successful close keeps the finally block from closing it
                // twice.
                fos = null;

            } catch (IOException ex) {
                ex.printStackTrace();
                return "failed";
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                        fos = null;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // An IOException gives "failed" above, so only a written picture is "done".
            return "done";
        }

        /**
         * On "failed" only the progress bar is hidden and the user stays here; on "done" the
         * screen closes and an ad is offered.
         */
        @Override
        public void onPostExecute(String result) {
            if (!"done".equals(result)) {
                Toast.makeText(ArmyDress_Activity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                prog.setVisibility(View.GONE);
                return;
            }
            Toast.makeText(ArmyDress_Activity.this, "Image Successfully Saved in \"" + getResources().getString(R.string.app_name) + "\" Folder", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ArmyDress_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
            prog.setVisibility(View.GONE);
            showFullPageAd();
        }
    }
    
    /**
     * Returns source rotated by angle degrees about its centre; the new bitmap's size follows the
     * rotation, e.g. 400x300 turned 90 degrees becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap returned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // source is recycled, so callers must use only the returned bitmap afterwards.
        source.recycle();
        return returned;
    }

    /**
     * Draws a view, background first, into a new ARGB_8888 bitmap of the view's current size; used
     * for the edit tab, saving and sharing.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must have been laid out: a width or height of 0 makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Opens a dialog with camera and gallery choices for the background image; any exception while
     * building it is only printed.
     */
    private void selectimgBox() {
        try {
            // A dialog still showing from an earlier tap is dismissed first, so at most one stays
            // open.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(ArmyDress_Activity.this, "", "", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            // A transparent window lets only the pic_dialog layout show. The dialog closes on back
            // but not on a touch outside.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.pic_dialog);
            RelativeLayout cameraRelate = progressDialog.findViewById(R.id.camerarelate);
            RelativeLayout galleryRelate = progressDialog.findViewById(R.id.galleryrealte);
            // Camera choice: clears old temp photos, creates a fresh target file and asks a camera
            // app to write into it.
            cameraRelate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //openCamera
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // createImageFile also sets fileUri, which the camera branch of
                    // onActivityResult reads back.
                    File photoFile = createImageFile();
                    boolean isDirectoryCreated = photoFile.getParentFile().mkdirs();
                    Log.d("ArmyDress_Activity", "openCamera: isDirectoryCreated: " + isDirectoryCreated);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.drarinex.armydresseditor.provider", photoFile));
                    } else {
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

                    }

                    startActivityForResult(i, START_CAMERA_REQUEST_CODE);
                    progressDialog.dismiss();
                }
            });
            // Gallery choice: opens the picker only when storage permission is already granted.
            galleryRelate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without permission, only the request is made and no picker opens; the user
                    // has to tap the gallery choice again once it is granted.
                    if (ContextCompat.checkSelfPermission(ArmyDress_Activity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(Intent.createChooser(intent, "Select Image to remove its background"), BACKGROUND_GALLERY_IMAGE);
                    } else {
                        ActivityCompat.requestPermissions(ArmyDress_Activity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the camera and gallery results: the chosen picture becomes backgroundimg's image
     * and, rotated by its EXIF orientation, its background drawable, and the background button's
     * icon is updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, leaving BGImage and the button icon unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // BGImage is cleared before either branch, so a gallery result without data leaves no
        // stored background.
        MainActivity.BGImage = null;
        if (requestCode == BACKGROUND_GALLERY_IMAGE) {
            if (null != data) {
                Uri originalUri = data.getData();
                String path = getpath(getApplicationContext(), originalUri);
                // getpath returns the text "Not found" rather than null when the picture cannot be
                // read, so path is never null here.
                backgroundImageFile = new File(path);//assigning imgfile value to BGImage
                MainActivity.BGImage = backgroundImageFile;

                if (MainActivity.BGImage != null) {
                    Uri imageUri = Uri.fromFile(MainActivity.BGImage);
                    backgroundimg.setImageURI(imageUri);
                }

                // The picture is scaled to 512 pixels wide, keeping its aspect: a 2048x1536 image
                // gives ratio 0.25 and height 1536*0.25 = 384.
                Bitmap myBitmap = BitmapFactory.decodeFile(backgroundImageFile.getAbsolutePath());
                double ratio = 512.0 / myBitmap.getWidth();
                int width=512;
                int height=(int) (myBitmap.getHeight()*ratio);
                myBitmap = Bitmap.createScaledBitmap(myBitmap, width, height, true);

                // The scaled copy goes to IMG.jpg in internal storage as PNG, the same file the
                // edit tab writes.
                File dir = this.getApplicationContext().getFilesDir();
                File file = new File(dir, "IMG.jpg");
                try {
                    //save the resized and compressed file to disk cache
                    OutputStream out = new FileOutputStream(file);
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    Log.e(ArmyDress_Activity.class.getSimpleName(), "Error writing bitmap", e);
                }

                try {
                    Uri copyUri = Uri.fromFile(file);

                    // The drawable is built from the scaled copy, while the orientation below is
                    // read from the original file, since Bitmap.compress writes no EXIF data.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), copyUri);

                    //get exif data
                    ExifInterface exif = new ExifInterface(backgroundImageFile.getAbsolutePath());

                    //get rotation data via the following int
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);

                    // Only the three rotations are corrected; mirrored or undefined orientations
                    // leave the bitmap as loaded.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;
                    }
                    // backgroundimg now carries the picture twice, as its image from the URI and
                    // as its rotated background drawable.
                    Drawable d = new BitmapDrawable(getResources(), bitmap);
                    backgroundimg.setBackground(d);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast toast = Toast.makeText(this, "Background Image uploaded from Gallery ", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        }
        else  if (requestCode == START_CAMERA_REQUEST_CODE) {
            // The camera photo is read back from fileUri, the file createImageFile chose before
            // the camera started.
            imageUri = null;

            if (fileUri != null) {
                try {
                    //get image from uri
                    InputStream in = getContentResolver().openInputStream(fileUri);
                    // The photo's bytes are copied into a new temp file under filesDir/shared,
                    // e.g. IMG_123456.jpg, which becomes BGImage.
                    byte[] bytes = MainActivity.getBytes(in);
                    //now create temp file and write byte data to it
                    File fileDir = new File(getFilesDir(), SHARED_FOLDER);
                    fileDir.mkdir();
                    File file = File.createTempFile("IMG_", ".jpg", fileDir);
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    // FileOutputStream writes straight to the file, so the bytes are on disk
                    // before the decode below, even though fos is closed only afterwards.
                    fos.write(bytes);
                    MainActivity.BGImage = file;

                    if (MainActivity.BGImage != null) {
                        Uri imageUri = Uri.fromFile(MainActivity.BGImage);
                        backgroundimg.setImageURI(imageUri);
                    }
                    try {
                        Uri copyUri = Uri.fromFile(file);

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), copyUri);

                        //get exif data
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());

                        //get rotation data via the following int
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateImage(bitmap, 90);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateImage(bitmap, 180);
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateImage(bitmap, 270);
                                break;
                        }
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        backgroundimg.setBackground(d);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // An IOException while decoding is caught above, so this close still runs in
                    // that case.
                    fos.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The button shows the "change" icon whenever backgroundimg has a background drawable, and
        // the plain icon with its label otherwise.
        if (backgroundimg.getBackground() == null) {
            backgroundimagebutton.setImageResource(R.drawable.backgroundimage);
            backgroundimagebuttontxt.setText(" Background Image");
        } else {
            backgroundimagebutton.setImageResource(R.drawable.changebackgroundimage);

        }
    }

    /**
     * Turns a picked image URI into a file path: first the MediaStore DATA column, otherwise a
     * copy of the stream.
     */
    static String getpath(Context context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        String filepathfromuri = null;
        if (cursor != null) {
            // getColumnIndex returns -1 for a missing column, which the check below treats like an
            // empty result.
            int column = cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst() && column >= 0) {
                filepathfromuri = cursor.getString(column);
            }
            cursor.close();
        }
        // A provider that gives no path, without the MediaStore DATA column or a row, has its
        // picture copied into the cache, and the copy's path is returned. The "Not found" text
        // stands in for a picture that cannot be read either.
        if (filepathfromuri == null) {
            // Every fallback writes to the same cache file, picked.jpg, so each pick overwrites
            // the previous copy.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                File copy = new File(context.getCacheDir(), "picked.jpg");
                FileOutputStream out = new FileOutputStream(copy);
                out.write(MainActivity.getBytes(in));
                out.close();
                filepathfromuri = copy.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filepathfromuri == null ? "Not found" : filepathfromuri;
    }
    /**
     * Writes the composed layout r2 to the app's external Pictures directory as picture.jpg and
     * opens a share chooser for it.
     */
    private void shareImage() {
        prog.setVisibility(View.VISIBLE);
        Bitmap bitmap = getBitmapFromView(r2);
        try {
            // The name stays fixed, so each share overwrites the previous file.
            sharefile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture.jpg");
            fos = new FileOutputStream(sharefile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI; the data is
        // PNG despite the .jpg name, matching the "image/png" type.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match the FileProvider declared for the app, the same string the
        // camera intent uses.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.drarinex.armydresseditor.provider", sharefile));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        share.setType("image/png");
        startActivity(Intent.createChooser(share, "Share it via"));
    }

    /**
     * Returns a new file in MainActivity.IMAGE_PATH named after the current time, e.g.
     * IMG_20240115_093005.jpg, and records its URI in fileUri.
     */
    private File createImageFile() {
        clearTempImages();
        // The timestamp has one-second resolution; the folder is emptied just before, so an older
        // photo cannot take the name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = new File(MainActivity.IMAGE_PATH, "IMG_" + timeStamp + ".jpg");
        fileUri = Uri.fromFile(image);
        return image;
    }

    /**
     * Deletes every file in MainActivity.IMAGE_PATH, keeping at most one camera photo there at a
     * time.
     */
    private void clearTempImages() {
        try {
            File tempFolder = new File(MainActivity.IMAGE_PATH);
            // If the folder does not exist, listFiles returns null and the resulting exception is
            // caught, so nothing is deleted.
            for (File f : tempFolder.listFiles())
                f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back asks for confirmation; Yes returns to MainActivity and offers an ad, No only closes the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ArmyDress_Activity.this);

        alertDialogBuilder.setMessage("Do you want to exit? All changes will be discarded.").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(ArmyDress_Activity.this, MainActivity.class);
                startActivity(i);
                finish();
                showFullPageAd();
            }
        });

        alertDialogBuilder.show();
    }


    /**
     * shareImage leaves the progress bar visible while the chooser is open; coming back to this
     * screen hides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (prog.getVisibility() == View.VISIBLE) {
            prog.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the preloaded interstitial when one is ready, otherwise a StartApp ad.
     */
    private void showFullPageAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            StartAppAd.showAd(getApplicationContext());
        }
    }


}
