/*
 * Loads an image from the path in the launching intent, shows it in the main image view, and
 * offers three edits on it: a rectangular crop through a cropper view, a free-hand outline crop
 * traced in SomeView, and a background eraser that paints transparent strokes with undo, redo and
 * zoom. Each edit starts from getBitmapFromView, a snapshot of the main image view as currently
 * shown, and puts its result back into that view, so edits stack. Several steps write the current
 * image as PNG to IMG.jpg in the app's files directory, and nextpage passes that path to
 * ArmyDress_Activity. The eraser works through a chain of bitmaps (originalBitmap, resizedBitmap,
 * lastEditedBitmap, bitmapMaster) plus paired stroke and brush-size lists that undo, redo and
 * UpdateCanvas replay.
 */
package com.drarinex.armydresseditor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class image_activity extends AppCompatActivity {
    /**
     * Main image view. Every edit mode snapshots it on entry, and every mode's result is shown in
     * it again on exit.
     */
    public ImageView imgcapture;
    public static ImageView apply, cancle;
    public ImageButton backpage, nextpage;
    public LinearLayout eraserlinear, widthcontainer, btmerase, bottomcrop;
    public static LinearLayout croplayout, drawcroplayout;
    public RelativeLayout eraserrelate, rl_image_view_container, r2, imgcapturelayout, r1;
    public FrameLayout croplay;
    public File filesDir, imageFile, galleryFile;
    public SomeView mSomeView;
    public static LinearLayout backgrounderazerlayout;
    public Bitmap snapshot, originalBitmap;
    public CropImageView cropImageView;
    /**
     * Set in nextpage from the main image view's laid-out size, just before the next screen is
     * started.
     */
    public static int photoWidth;
    public static int photoHeight;
    public ProgressDialog progressDialog;
    public ProgressDialog dialog1;
    public static LinearLayout poly;
    public static String cropMode = "";
    /**
     * Static, so it outlives this instance. In the edit branch of getString it points at the
     * gallery file; squareCrop points it at IMG.jpg.
     */
    public static Uri imageUri;
    public TouchImageView touchImageView;
    public String gallerypath, editimg;
    public ImageView transparentbackground;
    public ProgressBar prog;


    public BrushImageView brushImageView;
    public ImageView ivUndo, ivRedo;
    public Canvas canvasMaster;
    /**
     * Eraser base image: originalBitmap scaled down to fit the eraser area, or originalBitmap
     * itself when scaling would enlarge it.
     */
    public Bitmap resizedBitmap;
    /**
     * Mutable copy of the base that strokes pushed past the undo limit are baked into;
     * UpdateCanvas always starts from it.
     */
    public Bitmap lastEditedBitmap;
    /**
     * The bitmap the eraser draws into and shows; canvasMaster targets it, and UpdateCanvas
     * rebuilds it from lastEditedBitmap plus the stored strokes.
     */
    public Bitmap bitmapMaster;
    /**
     * Screen size from the default display. bgEraser fills it before initViews, which reads it to
     * size the eraser area.
     */
    public Point mainViewSize;
    /**
     * Vertical gap in screen pixels between the finger and the point that gets erased, 0 to 350
     * from the offset seekbar.
     */
    public int offset = 0;
    /**
     * Brush diameter in screen pixels, 20 to 170 from the width seekbar (progress plus 20).
     */
    public float brushSize = 70;
    /**
     * Brush width in bitmap pixels for the current stroke, fixed in moveToPoint from brushSize and
     * the zoom at touch-down.
     */
    public int updatedBrushSize;
    /**
     * Size of the main image view when the eraser opened; bgEraser sizes the touch view and the
     * brush overlay to it.
     */
    public int IMGw, IMGh;
    public int imageViewWidth;
    public int imageViewHeight;
    /**
     * Set once any point of the current stroke lands strictly inside the bitmap; strokes that
     * never do are not stored.
     */
    public boolean isTouchOnBitmap;
    /**
     * True only when resizeBitmapByCanvas produced a scaled copy rather than returning
     * originalBitmap.
     */
    public boolean isImageResized;
    /**
     * Completed strokes in bitmap coordinates, oldest first. brushSizes holds each stroke's width
     * at the same index, so the two lists must always grow and shrink together.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Stroke being drawn now; it is moved into paths on lift and replaced with a fresh Path.
     */
    public Path drawingPath;
    /**
     * Strokes taken off by undo, newest last, paired index for index with redoBrushSizes. Starting
     * a new stroke clears both.
     */
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public final Vector<Integer> brushSizes = new Vector<>();
    public final Vector<Integer> redoBrushSizes = new Vector<>();

    /**
     * MODE is NONE, DRAW or ZOOM_N_PAN. initialDrawingCount counts move events of the current
     * stroke, up to 20.
     */
    public int MODE = NONE, initialDrawingCount;
    /**
     * Becomes true after 20 moves of one stroke, after which extra fingers no longer switch to
     * zoom and pan.
     */
    public boolean isMultipleTouchErasing;
    public AdView mAdView;


    final static int NONE = 0;
    final static int DRAW = 1;
    final static int ZOOM_N_PAN = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout must be set before init looks views up, and init must run before getString, which
        // fills imgcapture.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_activity);
        init();
        getString();

        // Loads a banner ad into the layout's ad view; nothing else on the screen depends on it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    /**
     * Looks up the main screen's views and attaches the click handlers for the crop, draw-crop,
     * apply, back, cancel, next and eraser buttons.
     */
    private void init() {

        imgcapture = findViewById(R.id.capturedImage);
        apply = findViewById(R.id.apply);
        cancle = findViewById(R.id.cancle);
        croplayout = findViewById(R.id.croplayout);
        cropImageView = findViewById(R.id.cropImageView);
        nextpage = findViewById(R.id.nextpage);
        backgrounderazerlayout = findViewById(R.id.backgrounderazerlayout);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        backpage = findViewById(R.id.backpage);
        prog = findViewById(R.id.prog);
        imgcapturelayout = findViewById(R.id.imgcapturelayout);
        transparentbackground = findViewById(R.id.transparentbackground);




        // Square crop. The spinner is shown at once; the worker thread only posts squareCrop to
        // the UI thread, since it changes views, then sleeps 500 ms, and nothing waits on that
        // sleep.
        croplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prog.setVisibility(View.VISIBLE);
                Thread thread=new Thread(){
                    public void run(){
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    squareCrop();
                                    // cropMode records which crop mode was chosen last. The
                                    // eraser's back button reads it to decide how to restore the
                                    // image view, and cancel clears it.
                                    cropMode = "crop";
                                }
                            });

                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }


                    }
                };
                thread.start();

            }
        });

        bottomcrop = findViewById(R.id.bottomcrop);
        rl_image_view_container = findViewById(R.id.rl_image_view_container);
        btmerase = findViewById(R.id.btmerase);
        widthcontainer = findViewById(R.id.widthcontainer);
        eraserrelate = findViewById(R.id.eraserrelate);
        r1 = findViewById(R.id.r1);
        croplay = findViewById(R.id.croplay);
        drawcroplayout=findViewById(R.id.drawcroplayout);
        // Draw crop, using the same post-to-UI-thread pattern as the crop button.
        drawcroplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prog.setVisibility(View.VISIBLE);
                Thread thread=new Thread(){
                    public void run(){
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    drawCrop();
                                    cropMode = "draw";
                                }
                            });
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };

                thread.start();


            } });
        // Resets the three mode buttons to the primary colour, then takes the cropper's result.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                croplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                drawcroplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                cropapply();

            }
        });
        // Asks before leaving; Yes opens MainActivity, finishes this screen and then shows a
        // full-screen ad.
        backpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {

                    AlertDialog.Builder builder = new AlertDialog.Builder(image_activity.this);
                    builder.setMessage("Do you want to exit? All changes will be discarded.")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(image_activity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    // Show Ad..
                                    StartAppAd.showAd(image_activity.this.getApplicationContext());
                                }
                            });
                    builder.show();
                }


            }
        });
        // Cancel leaves square crop, or asks to exit when the cropper is not showing, and always
        // forgets the last crop mode.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cropcancle();
                cropMode = "";

            }
        });

        // Next runs nextpage on the UI thread through the same worker-thread pattern, after
        // showing the spinner.
        nextpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prog.setVisibility(View.VISIBLE);
                Thread thread=new Thread(){
                    public void run(){
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    nextpage();
                                }
                            });
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();


            }
        });

        // Opens the background eraser through the same pattern.
        backgrounderazerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prog.setVisibility(View.VISIBLE);
                Thread thread=new Thread(){
                    public void run(){
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    bgEraser();
                                }
                            });
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();

            }
        });
    }

    /**
     * Fills the main image view from the intent. With an "editimg" extra the gallery file is shown
     * as is at the size in ArmyDress_Activity's static fields; without it the file is scaled,
     * saved, rotated by its orientation tag and set as the view's background.
     */
    private void getString() {
        editimg = getIntent().getStringExtra("editimg");
        // Only whether the extra is present matters; its value is not read further.
        if (editimg != null) {
            gallerypath = getIntent().getStringExtra("gallerypath");
            galleryFile = new File(gallerypath);
            imageUri = Uri.fromFile(galleryFile);
            imgcapture.setImageURI(imageUri);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ArmyDress_Activity.photoWidth, ArmyDress_Activity.photoHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imgcapture.setLayoutParams(params);

            try {
                // Full-size decode of the same file for later use; on IOException originalBitmap
                // is left as it was.
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            // Here "gallerypath" is required; a missing extra makes new File throw a
            // NullPointerException.
            String pos = getIntent().getStringExtra("gallerypath");
            File file = new File(pos);
            imgcapture.setVisibility(View.VISIBLE);
            Bitmap picked = BitmapFactory.decodeFile(file.getAbsolutePath());
            Bitmap bmp;

            // Keeps the aspect ratio at a fixed width of 512. For example a 2048 by 1536 picture
            // gives 1536 × 512 / 2048 = 384, so a 512 by 384 copy.
            int scaledHeight = (int) (picked.getHeight() * (512.0 / picked.getWidth()));
            Bitmap scaled = Bitmap.createScaledBitmap(picked, 512, scaledHeight, true);
            filesDir = getApplicationContext().getFilesDir();
            // This local shadows the imageFile field, so the field is not set by this branch.
            File imageFile = new File(filesDir, "IMG.jpg");

            OutputStream os;
            try {
                os = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality argument of 100 has no effect here.
                scaled.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                Log.e(image_activity.class.getSimpleName(), "Error writing bitmap", e);
            }


            try {
                // Reloads the scaled copy just written, so the shown image is the 512-wide
                // version.
                bmp = MediaStore.Images.Media.getBitmap(image_activity.this.getContentResolver(), Uri.fromFile(imageFile));

                // Orientation is read from the picked file, not the copy, because Bitmap.compress
                // writes no EXIF tags.
                ExifInterface ei = new ExifInterface(file.getAbsolutePath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bmp = rotateImage(bmp, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bmp = rotateImage(bmp, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bmp = rotateImage(bmp, 270);
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        break;
                }

                // Set as the background rather than the image; getBitmapFromView draws the
                // background, so later snapshots include it.
                BitmapDrawable backgroundImage = new BitmapDrawable(getResources(), bmp);
                imgcapture.setBackground(backgroundImage);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Returns a new bitmap rotated clockwise by angle degrees and recycles source, so callers must
     * use only the returned bitmap afterwards. A 400 by 300 source rotated by 90 comes back 300 by
     * 400.
     */
    public static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return rotatedBitmap;
    }

    /**
     * Snapshots the current image and swaps in a new SomeView the same size as the image view, so
     * traced points match the snapshot's pixels.
     */
    private void drawCrop() {
        // Highlights only the draw-crop button by giving the other two mode buttons the background
        // colour.
        croplayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        drawcroplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Snapshot and size are read before the view is hidden, while it still has its laid-out
        // size.
        snapshot = getBitmapFromView(imgcapture);
        int width = imgcapture.getWidth();
        int height = imgcapture.getHeight();

        imgcapture.setVisibility(View.GONE);
        // Removes any outline view left from an earlier draw crop, so croplay holds at most one.
        croplay.removeView(mSomeView);
        mSomeView = new SomeView(this, snapshot);
        croplay = findViewById(R.id.croplay);
        r1.setVisibility(View.VISIBLE);
        r2.setVisibility(View.GONE);
        nextpage.setVisibility(View.VISIBLE);
        backpage.setVisibility(View.VISIBLE);
        transparentbackground.setVisibility(View.VISIBLE);



        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) r1.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, -1);
        croplay.setLayoutParams(layoutParams);

        // croplay gets the captured image size, centred like the main image view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        croplay.setLayoutParams(params);
        croplay.addView(mSomeView);

        cropImageView.setVisibility(View.GONE);
        widthcontainer.setVisibility(View.GONE);
        cropImageView.setVisibility(View.GONE);
        rl_image_view_container.setVisibility(View.GONE);
        btmerase.setVisibility(View.GONE);
        eraserrelate.setVisibility(View.GONE);
        transparentbackground.setVisibility(View.GONE);

        Toast toast = Toast.makeText(image_activity.this, "Draw Cropping Enable", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
        // Hides the spinner shown by the click handler.
        prog.setVisibility(View.GONE);

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. The view must be laid
     * out: a width or height of zero makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Fills the traced outline with the default opaque fill paint. SRC_IN then keeps the snapshot's
     * pixels only inside that outline. The result is cut to the outline's bounds, clipped to the
     * bitmap.
     */
    public void cropImage() {
        // The working bitmap has the outline view's size, which drawCrop set to the snapshot's
        // size, so snapshot pixels land one-to-one.
        Bitmap mCopyBitmap = Bitmap.createBitmap(mSomeView.getWidth(), mSomeView.getHeight(),
                snapshot.getConfig());
        Canvas mCanvas = new Canvas(mCopyBitmap);
        Path path = new Path();
        List<Point> points = mSomeView.getPoints();

        // Needs at least one traced point; an empty list throws IndexOutOfBoundsException here.
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();

        Paint paint = new Paint();
        mCanvas.drawPath(path, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(snapshot, 0, 0, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        Region mRegion = new Region();
        // An outline that holds no area gives an empty region, so the bounding box has zero size
        // and createBitmap below throws.
        mRegion.setPath(path, new Region(0, 0, mCopyBitmap.getWidth(), mCopyBitmap.getHeight()));

        Rect mBoundingBox = mRegion.getBounds();
        // Cuts out the outline's box. Points spanning x 50 to 250 and y 80 to 300 give a 200 by
        // 220 bitmap taken from (50, 80); pixels outside the outline stay transparent.
        Bitmap resultBitmap = Bitmap.createBitmap(mCopyBitmap, mBoundingBox.left,
                mBoundingBox.top, mBoundingBox.width(), mBoundingBox.height());

        croplay.removeView(mSomeView);
        imgcapture.setVisibility(View.VISIBLE);


        // WRAP_CONTENT lets the view take the cropped bitmap's own size instead of the old image
        // size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imgcapture.setLayoutParams(params);

        imgcapture.setImageBitmap(resultBitmap);
        // The background is cleared so the earlier background image does not show through the
        // transparent area outside the outline.
        imgcapture.setBackground(null);
        transparentbackground.setVisibility(View.GONE);


        croplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        drawcroplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


    }

    /**
     * Opens square crop: snapshots the main image view, saves it to IMG.jpg and loads that file
     * into the cropper view at the same size, with apply and cancel shown.
     */
    private void squareCrop() {
        croplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        drawcroplayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        croplay.removeView(mSomeView);
        // Snapshot and size are read before the view is hidden, while it still has its laid-out
        // size.
        Bitmap bitmap = getBitmapFromView(imgcapture);
        int width = imgcapture.getWidth();
        int height = imgcapture.getHeight();

        imgcapture.setVisibility(View.GONE);
        cropImageView.setVisibility(View.VISIBLE);
        rl_image_view_container.setVisibility(View.GONE);
        widthcontainer.setVisibility(View.GONE);
        btmerase.setVisibility(View.GONE);
        bottomcrop.setVisibility(View.VISIBLE);
        eraserrelate.setVisibility(View.GONE);
        r1.setVisibility(View.GONE);
        backpage.setVisibility(View.GONE);
        cancle.setVisibility(View.VISIBLE);
        nextpage.setVisibility(View.GONE);
        apply.setVisibility(View.VISIBLE);
        r2.setVisibility(View.VISIBLE);
        transparentbackground.setVisibility(View.GONE);



        // The container and the cropper get the image view's size so the crop frame matches what
        // was shown.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imgcapturelayout.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        cropImageView.setLayoutParams(params);

        filesDir = getApplicationContext().getFilesDir();
        // Overwrites the shared IMG.jpg with the snapshot.
        File imageFile = new File(filesDir, "IMG.jpg");

        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(image_activity.class.getSimpleName(), "Error writing bitmap", e);
        }

        imageUri = Uri.fromFile(imageFile);
        if (imageUri != null) {
            // Loading is asynchronous; the spinner is hidden as soon as the load starts, not when
            // it ends.
            cropImageView.setImageUriAsync(imageUri);
            prog.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the background eraser on a snapshot of the main image view. mainViewSize must be known
     * before initViews, and initViews must run before setBitMap, which uses the views and sizes it
     * sets.
     */
    private void bgEraser() {

        croplayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        drawcroplayout.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        croplay.removeView(mSomeView);
        // Replacing originalBitmap with the snapshot means the eraser and its back button start
        // from the image as shown, including earlier crops.
        this.originalBitmap = getBitmapFromView(imgcapture);
        this.IMGw = imgcapture.getWidth();
        this.IMGh = imgcapture.getHeight();

        imgcapture.setVisibility(View.GONE);
        // Portrait is locked while erasing, so the size read from the display is not changed by a
        // rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A VM policy built with no options enables no StrictMode VM checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.drawingPath = new Path();

        Display display = getWindowManager().getDefaultDisplay();

        this.mainViewSize = new Point();
        display.getSize(this.mainViewSize);

        this.initViews();

        cropImageView.setVisibility(View.GONE);// image gone
        rl_image_view_container.setVisibility(View.VISIBLE);
        widthcontainer.setVisibility(View.VISIBLE);
        btmerase.setVisibility(View.GONE);
        eraserlinear.setVisibility(View.VISIBLE);
        eraserrelate.setVisibility(View.VISIBLE);
        r1.setVisibility(View.GONE);
        this.setBitMap();
        // Places the brush indicator at the screen centre before any touch.
        this.updateBrush(this.mainViewSize.x / 2, this.mainViewSize.y / 2);
        transparentbackground.setVisibility(View.GONE);


        // Touch view and brush overlay get the same size and centring, so the indicator lines up
        // with the image under it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(IMGw, IMGh);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        touchImageView.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(IMGw, IMGh);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        brushImageView.setLayoutParams(params);

        prog.setVisibility(View.GONE);
    }


    /**
     * Looks up the eraser's views, sizes the eraser area and attaches the undo, redo, done, back,
     * touch and seekbar handlers.
     */
    private void initViews() {
        this.touchImageView = findViewById(R.id.drawingImageView);
        this.brushImageView = findViewById(R.id.brushContainingView);

        final LinearLayout ll_top_bar = findViewById(R.id.ll_top_bar);
        this.ivUndo = findViewById(R.id.iv_undo);
        this.ivRedo = findViewById(R.id.iv_redo);
        ImageView ivDone = findViewById(R.id.iv_done);
        ImageView back = findViewById(R.id.back);
        SeekBar sb_offset = findViewById(R.id.sb_offset);
        SeekBar sb_width = findViewById(R.id.sb_width);

        // The eraser area is the screen height minus the top bar's layout height. For a 1920 pixel
        // screen and a 150 pixel bar it is 1770; this only holds when the bar's height is a fixed
        // pixel value.
        this.rl_image_view_container.getLayoutParams().height = this.mainViewSize.y - ll_top_bar.getLayoutParams().height;
        this.imageViewWidth = this.mainViewSize.x;
        this.imageViewHeight = this.rl_image_view_container.getLayoutParams().height;
        eraserlinear = findViewById(R.id.eraserlinear);

        // Only changes this control's colour; erasing does not depend on it.
        eraserlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                eraserlinear.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

            }
        });

        this.ivUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
        this.ivRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        // Back leaves the eraser without keeping the strokes: it writes originalBitmap, the
        // snapshot taken when the eraser opened, to IMG.jpg and shows that file again.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prog.setVisibility(View.VISIBLE);
                Thread thread=new Thread(){
                    public void run(){
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // After a crop the image is shown at the touch view's size;
                                    // otherwise it fills its parent and the mode buttons are
                                    // reset.
                                    if (cropMode.equals("crop") || cropMode.equals("draw")) {
                                        int width = touchImageView.getWidth();
                                        int height = touchImageView.getHeight();
                                        try {
                                            filesDir = getApplicationContext().getFilesDir();
                                            imageFile = new File(filesDir, "IMG.jpg");

                                            OutputStream os;
                                            try {
                                                os = new FileOutputStream(imageFile);
                                                // A failed write is only logged; the view is still
                                                // pointed at whatever IMG.jpg then holds.
                                                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                                os.flush();
                                                os.close();
                                            } catch (Exception e) {
                                                Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                                            }

                                            imgcapture.setVisibility(View.VISIBLE);//imgcap visible
                                            bottomcrop.setVisibility(View.VISIBLE);
                                            cropImageView.setVisibility(View.GONE);// image gone
                                            widthcontainer.setVisibility(View.GONE);// seekbar gone
                                            btmerase.setVisibility(View.GONE);
                                            eraserrelate.setVisibility(View.GONE);
                                            rl_image_view_container.setVisibility(View.GONE);
                                            eraserlinear.setVisibility(View.GONE);
                                            r1.setVisibility(View.VISIBLE);


                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                            imgcapture.setLayoutParams(params);

                                            imgcapture.setImageURI(Uri.fromFile(imageFile));
                                            prog.setVisibility(View.GONE);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {

                                        try {
                                            filesDir = getApplicationContext().getFilesDir();
                                            imageFile = new File(filesDir, "IMG.jpg");

                                            OutputStream os;
                                            try {
                                                os = new FileOutputStream(imageFile);
                                                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                                os.flush();
                                                os.close();
                                            } catch (Exception e) {
                                                Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                                            }

                                            imgcapture.setVisibility(View.VISIBLE);//imgcap visible
                                            // Setting null first clears the stored URI, so
                                            // setImageURI below reloads the file even though the
                                            // URI equals the one set earlier.
                                            imgcapture.setImageBitmap(null);
                                            bottomcrop.setVisibility(View.VISIBLE);
                                            cropImageView.setVisibility(View.GONE);// image gone
                                            widthcontainer.setVisibility(View.GONE);// seekbar gone
                                            btmerase.setVisibility(View.GONE);
                                            eraserrelate.setVisibility(View.GONE);
                                            rl_image_view_container.setVisibility(View.GONE);
                                            eraserlinear.setVisibility(View.GONE);
                                            r1.setVisibility(View.VISIBLE);

                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                            imgcapture.setLayoutParams(params);

                                            imgcapture.setImageURI(Uri.fromFile(imageFile));

                                            croplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                            backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                            drawcroplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                            prog.setVisibility(View.GONE);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };

                thread.start();

            }
        });


        // All touches on the image go through OnTouchListner, which decides between erasing and
        // zoom or pan.
        this.touchImageView.setOnTouchListener(new OnTouchListner());

        // Maps brushSize 20 to 170 onto progress 0 to 150; the default of 70 starts the bar at 50.
        sb_width.setMax(150);
        sb_width.setProgress((int) (this.brushSize - 20));
        sb_width.setOnSeekBarChangeListener(new OnWidthSeekbarChangeListner());

        // Offset range is 0 to 350 screen pixels, starting at the current offset.
        sb_offset.setMax(350);
        sb_offset.setProgress(this.offset);
        sb_offset.setOnSeekBarChangeListener(new OnOffsetSeekbarChangeListner());
    }

    /**
     * Bakes the oldest stored stroke, index 0 only, into lastEditedBitmap so it stays erased once
     * addDrawingPathToArrayList drops it from the undo lists. It must run before that removal,
     * while paths.get(0) is still the oldest stroke.
     */
    private void updateLastEditedBitmapForUndoLimit() {
        Canvas temp = new Canvas(this.lastEditedBitmap);
        for (int i = 0; i < 1; i++) {
            int pathBrushSize = this.brushSizes.get(i);
            Paint tempMasterPaint = new Paint();
            tempMasterPaint.setColor(Color.TRANSPARENT);
            tempMasterPaint.setStyle(Paint.Style.STROKE);
            tempMasterPaint.setAntiAlias(true);
            tempMasterPaint.setStrokeJoin(Paint.Join.ROUND);
            tempMasterPaint.setStrokeCap(Paint.Cap.ROUND);
            tempMasterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            tempMasterPaint.setStrokeWidth(pathBrushSize);
            temp.drawPath(this.paths.get(i), tempMasterPaint);
        }
    }

    /**
     * Fits originalBitmap to the eraser area by its longer side. A 2000 by 1000 image in a 1080
     * wide area becomes 1080 by 540 at ratio 0.54. An 800 by 1200 image in a 1600 high area would
     * need 1066.7 by 1600, larger than the source, so the original is returned unscaled.
     */
    private Bitmap resizeBitmapByCanvas() {
        Bitmap resizedBitmap;
        // Target width and height inside the image view
        float width;
        float height;
        float bitmapWidth = this.originalBitmap.getWidth();
        float bitmapHeight = this.originalBitmap.getHeight();
        if (bitmapWidth > bitmapHeight) {
            width = this.imageViewWidth;
            height = bitmapHeight * width / bitmapWidth;
        } else {
            height = this.imageViewHeight;
            width = bitmapWidth * height / bitmapHeight;
        }
        // Enlarging is never done; the original is returned and isImageResized stays false.
        if ((width > bitmapWidth) || (height > bitmapHeight)) {// If high resolution not possible then break
            return this.originalBitmap;
        }
        resizedBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resizedBitmap);
        float ratio = width / bitmapWidth;
        Matrix transform = new Matrix();// Transform a bit map by using the ratio and transform filed.
        // The vertical shift works out to zero up to rounding, because height was derived with the
        // same ratio.
        transform.postTranslate(0, (height - (bitmapHeight * ratio)) / 2);
        transform.preScale(ratio, ratio);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(this.originalBitmap, transform, paint);
        this.isImageResized = true;
        return resizedBitmap;
    }

    /**
     * Rebuilds the eraser's bitmaps from originalBitmap, recycling earlier ones, then shows
     * bitmapMaster and empties the undo and redo lists.
     */
    private void setBitMap() {
        this.isImageResized = false;
        if (this.resizedBitmap != null) {
            this.resizedBitmap.recycle();
            this.resizedBitmap = null;
        }
        if (this.bitmapMaster != null) {
            this.bitmapMaster.recycle();
            this.bitmapMaster = null;
        }
        this.canvasMaster = null;
        this.resizedBitmap = this.resizeBitmapByCanvas();
        // Must be a mutable copy, because updateLastEditedBitmapForUndoLimit draws into it
        // through a Canvas.
        this.lastEditedBitmap = this.resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The master starts blank and receives the base through canvasMaster, so later strokes
        // drawn on canvasMaster change it.
        this.bitmapMaster = Bitmap.createBitmap(this.lastEditedBitmap.getWidth(), this.lastEditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvasMaster = new Canvas(this.bitmapMaster);
        this.canvasMaster.drawBitmap(this.lastEditedBitmap, 0, 0, null);

        // The master is written to the external cache as image1.png, marked readable by all, and
        // its orientation tag is read back from there.
        File path = new File(this.getExternalCacheDir(), "image1.png");
        try {
            FileOutputStream fos = new FileOutputStream(path);
            this.bitmapMaster.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            path.setReadable(true, false);

            android.media.ExifInterface exif = new android.media.ExifInterface(path.getAbsolutePath());
            int orientation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap rotatedBitmap;
            switch (orientation) {

                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(this.bitmapMaster, 90);
                    break;

                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(this.bitmapMaster, 180);
                    break;

                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(this.bitmapMaster, 270);
                    break;

                case android.media.ExifInterface.ORIENTATION_NORMAL:
                default:
                    // In the default case the view shows bitmapMaster itself, so strokes drawn
                    // into it appear after each invalidate.
                    rotatedBitmap = this.bitmapMaster;
            }
            this.touchImageView.setImageBitmap(rotatedBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.resetPathArrays();
        this.touchImageView.setPan(false);
        this.brushImageView.invalidate();
    }

    /**
     * Rebuilds bitmapMaster from scratch: clear to transparent, draw the base lastEditedBitmap,
     * then replay every stored stroke with its own width. Undo, redo and cancelling a half-drawn
     * stroke on zoom all rely on this.
     */
    private void UpdateCanvas() {
        this.canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvasMaster.drawBitmap(this.lastEditedBitmap, 0, 0, null);

        for (int i = 0; i < this.paths.size(); i++) {
            int pathBrushSize = this.brushSizes.get(i);
            Paint tempMasterPaint = new Paint();
            // A transparent colour with SRC mode replaces the pixels under the stroke with full
            // transparency, which is what erases them.
            tempMasterPaint.setColor(Color.TRANSPARENT);
            tempMasterPaint.setStyle(Paint.Style.STROKE);
            tempMasterPaint.setAntiAlias(true);
            tempMasterPaint.setStrokeJoin(Paint.Join.ROUND);
            tempMasterPaint.setStrokeCap(Paint.Cap.ROUND);
            tempMasterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            tempMasterPaint.setStrokeWidth(pathBrushSize);
            this.canvasMaster.drawPath(this.paths.get(i), tempMasterPaint);
        }
        this.touchImageView.invalidate();
    }

    /**
     * Moves the brush indicator to a screen point and refreshes its offset and radius; the radius
     * is half of brushSize.
     */
    private void updateBrush(float x, float y) {
        this.brushImageView.offset = this.offset;
        this.brushImageView.centerx = x;
        this.brushImageView.centery = y;
        this.brushImageView.width = this.brushSize / 2;
        this.brushImageView.invalidate();
    }

    /**
     * Moves the newest undone stroke and its width back onto paths and brushSizes. Redo is
     * disabled when the last one is taken and undo is enabled, then the canvas is rebuilt.
     */
    private void redo() {
        int brushSize, count = this.redoPaths.size();
        if (count != 0) {
            if (count == 1) {
                this.ivRedo.setEnabled(false);
            }
            brushSize = this.redoBrushSizes.remove(count - 1);
            this.paths.add(this.redoPaths.remove(count - 1));
            this.brushSizes.add(brushSize);
            if (!this.ivUndo.isEnabled()) {
                this.ivUndo.setEnabled(true);
            }
            this.UpdateCanvas();
        }
    }

    /**
     * Moves the newest stroke and its width onto the redo lists. Undo is disabled when the last
     * one goes and redo is enabled, then the canvas is rebuilt without it.
     */
    private void undo() {
        int brushSize, count = this.paths.size();
        if (count != 0) {
            if (count == 1) {
                this.ivUndo.setEnabled(false);
            }
            brushSize = this.brushSizes.remove(count - 1);
            this.redoPaths.add(this.paths.remove(count - 1));
            this.redoBrushSizes.add(brushSize);
            if (!this.ivRedo.isEnabled()) {
                this.ivRedo.setEnabled(true);
            }
            this.UpdateCanvas();
        }
    }

    /**
     * Shifts the indicator by the change in offset so that centery minus offset stays the same.
     * Going from offset 0 to 100 with centery 500 gives centery 600.
     */
    private void updateBrushOffset() {
        float offSetY = this.offset - this.brushImageView.offset;
        this.brushImageView.centery += offSetY;
        this.brushImageView.offset = this.offset;
        this.brushImageView.invalidate();
    }

    /**
     * Radius is half the diameter: a brushSize of 70 gives 35.
     */
    private void updateBrushWidth() {
        this.brushImageView.width = this.brushSize / 2;
        this.brushImageView.invalidate();
    }

    /**
     * Clears both stroke stacks and disables both buttons; setBitMap calls it because old strokes
     * do not apply to a rebuilt bitmap.
     */
    private void resetPathArrays() {
        this.ivUndo.setEnabled(false);
        this.ivRedo.setEnabled(false);
        this.paths.clear();
        this.brushSizes.clear();
        this.redoPaths.clear();
        this.redoBrushSizes.clear();
    }

    /**
     * Used when a new stroke starts, since undone strokes can no longer be redone after it.
     */
    private void resetRedoPathArrays() {
        this.ivRedo.setEnabled(false);
        this.redoPaths.clear();
        this.redoBrushSizes.clear();
    }

    private void makeHighResolutionOutput() {
        Bitmap tempResultBitmap, tempOriginalBitmap;
        if (this.isImageResized) {
            tempResultBitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), this.originalBitmap.getConfig());
            Canvas tempCanvas = new Canvas(tempResultBitmap);
            Paint tempPaint = new Paint();
            tempPaint.setColor(Color.WHITE);
            Rect tempSrc = new Rect(0, 0, this.bitmapMaster.getWidth(), this.bitmapMaster.getHeight());
            Rect tempDst = new Rect(0, 0, this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
            tempCanvas.drawRect(tempDst, tempPaint);
            tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            tempCanvas.drawBitmap(this.bitmapMaster, tempSrc, tempDst, tempPaint);
            tempOriginalBitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), this.originalBitmap.getConfig());
            Canvas tmpCanvas = new Canvas(tempOriginalBitmap);
            tmpCanvas.drawBitmap(this.originalBitmap, 0, 0, null);
            Paint tempEraserPaint = new Paint();
            tempEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            tmpCanvas.drawBitmap(tempResultBitmap, 0, 0, tempEraserPaint);
            if (!tempResultBitmap.isRecycled()) {
                tempResultBitmap.recycle();
            }
        } else {
            tempOriginalBitmap = this.bitmapMaster.copy(this.bitmapMaster.getConfig(), true);
        }
    }

    /**
     * Starts a stroke by mapping the touch to bitmap pixels. With zoom 2, translation (-100, -50),
     * offset 100 and a touch at (300, 400), y becomes 300 and the point is ((300 + 100) / 2, (300
     * + 50) / 2) = (200, 175).
     */
    private void moveToPoint(float downx, float downy) {
        float zoom = this.getImageViewZoom();
        // The drawing point sits offset pixels above the finger, so the user can see what is being
        // erased. The same shift is applied in lineToPoint.
        downy = downy - this.offset;
        if (this.redoPaths.size() > 0) {
            this.resetRedoPathArrays();
        }
        // The zoom and translation come from the touch view and undo its pan and zoom.
        PointF translation = this.getImageViewTranslation();
        int imageX = (int) ((downx - translation.x) / zoom);
        int imageY = (int) ((downy - translation.y) / zoom);
        this.drawingPath.moveTo(imageX, imageY);
        // Keeps the brush the same on-screen size at any zoom: 70 screen pixels at zoom 2 is 35
        // bitmap pixels.
        this.updatedBrushSize = (int) (this.brushSize / zoom);
    }

    /**
     * Extends the current stroke to a touch point, mapped to bitmap pixels the same way as
     * moveToPoint.
     */
    private void lineToPoint(Bitmap renderedImageBitmap, float cx, float cy) {
        // After 20 moves of one stroke isMultipleTouchErasing turns on, so a second finger
        // touching later no longer cancels the stroke.
        if(this.initialDrawingCount < 20) {
            this.initialDrawingCount++;
            if(this.initialDrawingCount == 20){
                this.isMultipleTouchErasing = true;
            }
        }
        float zoom = this.getImageViewZoom();
        cy = cy - this.offset;
        PointF translation = this.getImageViewTranslation();
        int imageX = (int) ((cx - translation.x) / zoom);
        int imageY = (int) ((cy - translation.y) / zoom);
        // Bounds are exclusive, so a point on row or column 0 does not count as on the bitmap.
        if (!this.isTouchOnBitmap && (imageX > 0 && imageX < renderedImageBitmap.getWidth()) && (imageY > 0 && imageY < renderedImageBitmap.getHeight())) {
            this.isTouchOnBitmap = true;
        }
        this.drawingPath.lineTo(imageX, imageY);
    }

    /**
     * Redraws the whole current path with the stroke's width on every move. Drawing transparent
     * with SRC again over pixels already cleared changes nothing, so the repeat is harmless.
     */
    private void drawOnTouchMove() {
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(this.updatedBrushSize);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvasMaster.drawPath(drawingPath, mPaint);
        this.touchImageView.invalidate();
    }

    private PointF getImageViewTranslation() {
        return this.touchImageView.getTransForm();
    }

    private float getImageViewZoom() {
        return this.touchImageView.getCurrentZoom();
    }

    /**
     * Back asks for confirmation; Yes returns to MainActivity and finishes this screen, and No
     * keeps the dialog from doing anything.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit? All changes will be discarded.")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(image_activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Takes the cropper's result into the main image view and returns to the main controls. If the
     * cropper yields null the previous image stays.
     */
    private void cropapply() {
        prog.setVisibility(View.VISIBLE);
        Bitmap croppedImage = cropImageView.getCroppedImage();
        if (croppedImage != null) {
            imgcapture.setVisibility(View.VISIBLE);
            // The background is cleared so the old background image does not show behind the
            // cropped one.
            imgcapture.setBackground(null);
            imgcapture.setImageBitmap(croppedImage);

        }
        cropImageView.setVisibility(View.GONE);
        cancle.setVisibility(View.GONE);
        backpage.setVisibility(View.VISIBLE);
        apply.setVisibility(View.GONE);
        r2.setVisibility(View.GONE);
        r1.setVisibility(View.VISIBLE);
        nextpage.setVisibility(View.VISIBLE);
        transparentbackground.setVisibility(View.GONE);




        // WRAP_CONTENT lets the view take the cropped bitmap's size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imgcapture.setLayoutParams(params);


        prog.setVisibility(View.GONE);

    }

    /**
     * Resets the mode buttons' colours. With the cropper showing it goes back to the main
     * controls; otherwise it asks whether to exit.
     */
    private void cropcancle() {
        croplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        drawcroplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        if (cropImageView.getVisibility() == View.VISIBLE) {
            cropImageView.setVisibility(View.GONE);
            imgcapture.setVisibility(View.VISIBLE);
            apply.setVisibility(View.GONE);
            r2.setVisibility(View.GONE);
            r1.setVisibility(View.VISIBLE);
            nextpage.setVisibility(View.VISIBLE);
            backpage.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.GONE);

        } else {
            // Only Yes finishes the screen; No and Cancel just show a message and leave everything
            // as it is.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Confirm Exit");
            alertDialog.setIcon(R.drawable.alertquestion);
            alertDialog.setMessage("Do You want to exit?");
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast toast = Toast.makeText(image_activity.this, "Back to Previous image", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    dialog.dismiss();
                }
            });
            alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast toast = Toast.makeText(image_activity.this, "You clicked on cancle", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
            });

            alertDialog.create().show();
        }
    }

    /**
     * Publishes the image view's size in the static photoWidth and photoHeight, and passes the saved
     * file path to the next screen before finishing this one.
     */
    private void nextpage() {

        // The snapshot includes the view's background, so an image set as background in getString
        // is saved too.
        Bitmap bitmap = getBitmapFromView(imgcapture);
        filesDir = getApplicationContext().getFilesDir();
        imageFile = new File(filesDir, "IMG.jpg");

        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(image_activity.class.getSimpleName(), "Error writing bitmap", e);
        }

        // Read before finish, while the view still has its laid-out size.
        photoWidth = imgcapture.getWidth();
        photoHeight = imgcapture.getHeight();
        Intent intent = new Intent(this, ArmyDress_Activity.class);
        intent.putExtra("camerapath", imageFile.getAbsolutePath());

        startActivity(intent);
        finish();
        StartAppAd.showAd(getApplicationContext());
    }


    /**
     * Runs the high-resolution step, then shows the erased image in the main view.
     */
    private void saveImage() {
        this.makeHighResolutionOutput();
        showErasedImage();
    }


    /**
     * Ends erasing: a short progress dialog is shown, the touch view as drawn is saved to IMG.jpg,
     * and the main image view shows that file at the touch view's size.
     */
    private void showErasedImage() {

        int progressMin = 150, progressMax = 150;
        // The dialog is shown with a custom 150 by 150 layout and cannot be cancelled by the user.
        progressDialog = ProgressDialog.show(image_activity.this, null, null);
        progressDialog.getWindow().setLayout(progressMin, progressMax);
        progressDialog.setContentView(R.layout.cameraprogress);
        progressDialog.setCancelable(false);


        Handler handler = new Handler();
        // Dismissed after two seconds by a Handler on this thread's looper, whether or not the
        // work below has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 2000);


        // Captures the touch view as drawn on screen, at its on-screen size, rather than
        // bitmapMaster at its own size.
        Bitmap bitmap = getBitmapFromView(touchImageView);
        int width = touchImageView.getWidth();
        int height = touchImageView.getHeight();

        filesDir = getApplicationContext().getFilesDir();
        File imageFile = new File(filesDir, "IMG.jpg");

        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(image_activity.class.getSimpleName(), "Error writing bitmap", e);
        }


        imgcapture.setVisibility(View.VISIBLE);//imgcap visible
        rl_image_view_container.setVisibility(View.GONE);
        widthcontainer.setVisibility(View.GONE);// seekbar gone
        btmerase.setVisibility(View.GONE);
        bottomcrop.setVisibility(View.VISIBLE);
        eraserlinear.setVisibility(View.GONE);
        // Clearing first makes setImageURI below reload IMG.jpg even if the same URI was set
        // before.
        imgcapture.setImageBitmap(null);
        transparentbackground.setVisibility(View.GONE);
        imgcapture.setBackground(null);

        imgcapture.setImageURI(Uri.fromFile(imageFile));

        croplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backgrounderazerlayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        drawcroplayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));



        // Updated Resolution of Image ..
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imgcapture.setLayoutParams(params);

        eraserrelate.setVisibility(View.GONE);
        r1.setVisibility(View.VISIBLE);

    }
    /**
     * Copies the offset bar's progress into offset and moves the brush indicator to match.
     */
    public class OnOffsetSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            offset = progress;
            updateBrushOffset();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Maps progress 0 to 150 onto brushSize 20 to 170, then resizes the indicator; strokes already
     * stored keep their own width.
     */
    public class OnWidthSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            brushSize = progress + 20;
            updateBrushWidth();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Single-finger touches erase. A second finger switches to zoom and pan, unless the stroke
     * already passed 20 moves.
     */
    public class OnTouchListner implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int touchAction = event.getAction();
            // isMultipleTouchErasing keeps a long stroke in drawing mode even when another finger
            // touches.
            if ((event.getPointerCount() == 1) || (isMultipleTouchErasing)) {
                if (touchAction == MotionEvent.ACTION_DOWN) {
                    isTouchOnBitmap = false;
                    // The touch view also gets the down event, so it knows where a later zoom or
                    // pan gesture starts.
                    touchImageView.onTouchEvent(event);
                    MODE = DRAW;
                    // Each touch-down starts a fresh stroke: move count and multi-touch flag are
                    // reset before the first point is recorded.
                    initialDrawingCount = 0;
                    isMultipleTouchErasing = false;
                    moveToPoint(event.getX(), event.getY());
                    updateBrush(event.getX(), event.getY());
                } else if (touchAction == MotionEvent.ACTION_MOVE) {
                    if (MODE == DRAW) {
                        float cx = event.getX();
                        float cy = event.getY();
                        updateBrush(cx, cy);
                        // bitmapMaster's size is used to decide whether this point lies on the
                        // image.
                        lineToPoint(bitmapMaster, cx, cy);
                        drawOnTouchMove();
                    }
                } else if (touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_POINTER_UP) {
                    if (MODE == DRAW) {
                        // Strokes that never touched the image are dropped instead of stored.
                        if (isTouchOnBitmap) {
                            addDrawingPathToArrayList();
                        }
                    }
                    isMultipleTouchErasing = false;
                    initialDrawingCount = 0;
                    MODE = NONE;
                }
            } else {
                // If a stroke had begun, it is cancelled by rebuilding the canvas from the stored
                // strokes and clearing the current path.
                if (initialDrawingCount > 0) {
                    UpdateCanvas();// For finger
                    drawingPath.reset();
                    initialDrawingCount = 0;
                }
                // Zoom and pan are handled by the touch view itself.
                touchImageView.onTouchEvent(event);// For Zoom and pan
                MODE = ZOOM_N_PAN;
            }
            // Any lift ends the current mode, whichever branch ran.
            if (touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_POINTER_UP) {
                MODE = NONE;
            }
            // Returns true for every event, so this view keeps getting the rest of the gesture.
            return true;
        }
    }

    /**
     * Stores the finished stroke for undo with its bitmap-pixel width, keeping at most 10 strokes.
     */
    private void addDrawingPathToArrayList() {
        // With 10 strokes stored, the oldest is baked into lastEditedBitmap and dropped before the
        // new one is added, so the count stays at 10 and older strokes can no longer be undone.
        if (paths.size() >= 10) {//For Undo limit
            updateLastEditedBitmapForUndoLimit();
            paths.remove(0);
            brushSizes.remove(0);

        }
        // The first stored stroke enables undo. Redo is already empty here, because moveToPoint
        // clears it.
        if (paths.size() == 0) {
            this.ivUndo.setEnabled(true);
            this.ivRedo.setEnabled(false);
        }
        this.brushSizes.add(this.updatedBrushSize);
        this.paths.add(drawingPath);
        // A new Path is needed because the stored path must not change when the next stroke is
        // drawn.
        this.drawingPath = new Path();
    }


}
