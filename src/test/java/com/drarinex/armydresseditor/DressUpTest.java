package com.drarinex.armydresseditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressUpTest {
    private static final int PHOTO = Color.rgb(200, 100, 100);
    private final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
    private ArmyDress_Activity dress;

    /** The dress-up screen as the editor's next opens it, with a 200x150 photo. */
    @Before
    public void openDressUp() throws Exception {
        Screens.forgetFileProviderRoots();
        MainActivity.BGImage = null;
        MainActivity.IMAGE_PATH = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera").getAbsolutePath();
        Launcher_Activity.AdsCounter = 0;
        image_activity.photoWidth = 200;
        image_activity.photoHeight = 150;
        File photo = Screens.jpeg(new File(filesDir, "IMG.jpg"), 200, 150, PHOTO, ExifInterface.ORIENTATION_NORMAL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArmyDress_Activity.class);
        intent.putExtra("camerapath", photo.getAbsolutePath());
        dress = Robolectric.buildActivity(ArmyDress_Activity.class, intent).setup().get();
        Screens.waitUntil(() -> dress.imgcapture.getWidth() > 0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touchPhoto(int action, float... xy) {
        dress.r2.dispatchTouchEvent(Screens.touch(action, xy));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int colourOf(int drawable) {
        return centre(((BitmapDrawable) ContextCompat.getDrawable(dress, drawable)).getBitmap());
    }

    private static void assertColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    private Uri shared(File file) {
        return FileProvider.getUriForFile(dress, "com.drarinex.armydresseditor.provider", file);
    }

    private void tapItem(RecyclerView list, int position) {
        Screens.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotateThePhoto() {
        float x = dress.imgcapture.getLeft() + 100, y = dress.imgcapture.getTop() + 75;
        touchPhoto(MotionEvent.ACTION_DOWN, x, y);
        touchPhoto(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touchPhoto(MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(30, dress.imgcapture.getTranslationX(), 0.5);
        assertEquals(20, dress.imgcapture.getTranslationY(), 0.5);

        x += 30;
        y += 20;
        touchPhoto(MotionEvent.ACTION_DOWN, x - 30, y);
        touchPhoto(Screens.pointerAction(MotionEvent.ACTION_POINTER_DOWN, 1), x - 30, y, x + 30, y);
        touchPhoto(MotionEvent.ACTION_MOVE, x - 60, y, x + 60, y);
        assertEquals(2, dress.imgcapture.getScaleX(), 0.01);
        touchPhoto(MotionEvent.ACTION_MOVE, x, y - 60, x, y + 60);
        assertEquals(90, dress.imgcapture.getRotation(), 0.5);
        assertEquals(2, dress.imgcapture.getScaleX(), 0.01);
        touchPhoto(MotionEvent.ACTION_MOVE, x, y - 2000, x, y + 2000);
        assertEquals(10, dress.imgcapture.getScaleX(), 0.01);
        assertEquals(10, dress.imgcapture.getScaleY(), 0.01);
        touchPhoto(Screens.pointerAction(MotionEvent.ACTION_POINTER_UP, 1), x, y - 2000, x, y + 2000);
        touchPhoto(MotionEvent.ACTION_UP, x, y - 2000);
    }

    @Test
    public void boysDressBecomesTheStickerAndApplyMergesIt() {
        dress.dreslinerlayout.performClick();
        assertEquals(View.VISIBLE, dress.dresslayout.getVisibility());
        assertEquals(5, dress.list1.getAdapter().getItemCount());
        tapItem(dress.list1, 0);
        assertEquals(View.VISIBLE, dress.list2.getVisibility());
        assertEquals(View.GONE, dress.list1.getVisibility());
        assertEquals(10, dress.list2.getAdapter().getItemCount());

        tapItem(dress.list2, 3);
        assertEquals(1, ArmyDress_Activity.stickerView.getStickerCount());
        assertEquals(View.VISIBLE, ArmyDress_Activity.stickerapply.getVisibility());
        assertEquals(View.GONE, ArmyDress_Activity.save.getVisibility());
        assertEquals(View.VISIBLE, dress.list1.getVisibility());

        ArmyDress_Activity.stickerapply.performClick();
        assertEquals(0, ArmyDress_Activity.stickerView.getStickerCount());
        assertColour(colourOf(R.drawable.ar6), centre(Screens.shown(dress.specialimg1)));
        assertEquals(View.VISIBLE, ArmyDress_Activity.save.getVisibility());
        assertEquals(View.GONE, ArmyDress_Activity.stickerapply.getVisibility());
        // the photo is fixed once a dress is merged
        float x = dress.imgcapture.getLeft() + 100, y = dress.imgcapture.getTop() + 75;
        touchPhoto(MotionEvent.ACTION_DOWN, x, y);
        touchPhoto(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        assertEquals(0, dress.imgcapture.getTranslationX(), 0);

        dress.dreslinerlayout.performClick();
        dress.dreslinerlayout.performClick();
        tapItem(dress.list1, 4);
        tapItem(dress.list2, 1);
        ArmyDress_Activity.stickercancle.performClick();
        assertEquals(0, ArmyDress_Activity.stickerView.getStickerCount());
        assertEquals(View.VISIBLE, ArmyDress_Activity.share.getVisibility());
        assertEquals(View.GONE, ArmyDress_Activity.stickercancle.getVisibility());
    }

    @Test
    public void girlsDressBecomesTheStickerAndApplyMergesIt() {
        dress.girlsDressLayout.performClick();
        assertEquals(View.VISIBLE, dress.girlDressLayout.getVisibility());
        assertEquals(5, dress.girllist1.getAdapter().getItemCount());
        tapItem(dress.girllist1, 2);
        assertEquals(View.GONE, dress.girllist1.getVisibility());
        assertEquals(10, dress.girllist2.getAdapter().getItemCount());

        tapItem(dress.girllist2, 4);
        assertEquals(1, ArmyDress_Activity.stickerView.getStickerCount());
        assertColour(colourOf(R.drawable.girlhair5), centre(((BitmapDrawable) ArmyDress_Activity.stickerView.getCurrentSticker().drawable).getBitmap()));
        assertEquals(View.VISIBLE, dress.girllist1.getVisibility());
        assertEquals(View.VISIBLE, ArmyDress_Activity.stickercancle.getVisibility());

        ArmyDress_Activity.stickerapply.performClick();
        assertColour(colourOf(R.drawable.girlhair5), centre(Screens.shown(dress.specialimg1)));
    }

    /** Binds an item's holder again after a newer holder was made, as a list scrolled back does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void assertReboundItemShowsAndPlacesItsDress(RecyclerView list, List<String> dresses, List<Integer> icons) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, 0);
        RecyclerView.ViewHolder newer = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(newer, 1);
        adapter.bindViewHolder(first, 0);
        assertEquals(Integer.parseInt(dresses.get(0)), shadowOf(((ImageView) first.itemView).getDrawable()).getCreatedFromResId());
        assertEquals(Integer.parseInt(dresses.get(1)), shadowOf(((ImageView) newer.itemView).getDrawable()).getCreatedFromResId());
        newer.itemView.performClick();
        assertColour(colourOf(icons.get(1)), centre(((BitmapDrawable) ArmyDress_Activity.stickerView.getCurrentSticker().drawable).getBitmap()));
    }

    @Test
    public void reboundItemsShowAndPlaceTheirOwnDresses() {
        dress.dreslinerlayout.performClick();
        tapItem(dress.list1, 0);
        assertReboundItemShowsAndPlacesItsDress(dress.list2, new dresses().Armydress, ArmyDress_Activity.ICON);
        dress.girlsDressLayout.performClick();
        tapItem(dress.girllist1, 2);
        assertReboundItemShowsAndPlacesItsDress(dress.girllist2, new dresses().girlhair, ArmyDress_Activity.ICON7);
    }

    private Dialog openPictureDialog() {
        dress.backgroundimagebuttonlayout.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void assertUprightBackground(int width, int height) {
        Bitmap background = ((BitmapDrawable) dress.backgroundimg.getBackground()).getBitmap();
        assertEquals(width, background.getWidth());
        assertEquals(height, background.getHeight());
        assertEquals(R.drawable.changebackgroundimage, shadowOf(dress.backgroundimagebutton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cameraPictureBecomesTheUprightBackground() throws Exception {
        openPictureDialog().findViewById(R.id.camerarelate).performClick();
        Intent capture = shadowOf(dress).getNextStartedActivityForResult().intent;
        byte[] jpeg = Files.readAllBytes(Screens.jpeg(new File(dress.getCacheDir(), "shot.jpg"), 800, 600, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90).toPath());
        try (OutputStream out = dress.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg);
        }
        shadowOf(dress).receiveResult(capture, Activity.RESULT_OK, null);
        assertUprightBackground(600, 800);
        assertEquals(new File(filesDir, ArmyDress_Activity.SHARED_FOLDER), MainActivity.BGImage.getParentFile());
    }

    @Test
    public void galleryPictureBecomesTheUprightBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        File picture = Screens.jpeg(new File(filesDir, "gallery/sky.jpg"), 800, 600, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90);
        openPictureDialog().findViewById(R.id.galleryrealte).performClick();
        Intent chooser = shadowOf(dress).getNextStartedActivityForResult().intent;
        shadowOf(dress).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(GalleryProvider.picked(picture.getAbsolutePath())));
        assertUprightBackground(384, 512);
        assertEquals(picture, MainActivity.BGImage);

        // a provider that gives no file path
        File photo = Screens.jpeg(new File(MainActivity.IMAGE_PATH, "sea.jpg"), 400, 300, Color.GREEN, ExifInterface.ORIENTATION_NORMAL);
        openPictureDialog().findViewById(R.id.galleryrealte).performClick();
        chooser = shadowOf(dress).getNextStartedActivityForResult().intent;
        shadowOf(dress).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(shared(photo)));
        assertUprightBackground(512, 384);
    }

    @Test
    public void beautySlidersFilterThePhotoColours() {
        dress.beautytoollayout.performClick();
        assertEquals(View.VISIBLE, dress.seeklinear.getVisibility());
        SeekBar hue = dress.findViewById(R.id.contrsrtseek);
        SeekBar saturation = dress.findViewById(R.id.sharpseek);
        SeekBar brightness = dress.findViewById(R.id.brightseek);

        hue.setProgress(120);
        int turned = centre(ArmyDress_Activity.getBitmapFromView(dress.imgcapture));
        assertTrue(Color.green(turned) > Color.red(turned));
        hue.setProgress(0);
        assertColour(PHOTO, centre(ArmyDress_Activity.getBitmapFromView(dress.imgcapture)));

        saturation.setProgress(100);
        assertColour(Color.rgb(255, 79, 79), centre(ArmyDress_Activity.getBitmapFromView(dress.imgcapture)));
        brightness.setProgress(50);
        assertColour(Color.rgb(250, 150, 150), centre(ArmyDress_Activity.getBitmapFromView(dress.imgcapture)));
    }

    @Test
    public void editTabOpensTheEditorWithThePhoto() {
        dress.editLayout.performClick();
        Intent editor = shadowOf(dress).getNextStartedActivity();
        assertEquals(image_activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(" extra", editor.getStringExtra("editimg"));
        File saved = new File(editor.getStringExtra("gallerypath"));
        assertEquals(200, Screens.decode(saved).getWidth());
        assertEquals(200, ArmyDress_Activity.photoWidth);
        assertEquals(150, ArmyDress_Activity.photoHeight);
        assertTrue(dress.isFinishing());
    }

    @Test
    public void saveWritesTheComposedPictureAndReturnsToTheStartScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), dress.getString(R.string.app_name));
        // a file where the folder goes: nothing can be written
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Screens.clickAndWait(ArmyDress_Activity.save, dress.prog);
        assertFalse(dress.isFinishing());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());

        assertTrue(folder.delete());
        ArmyDress_Activity.save.performClick();
        Screens.waitUntil(dress::isFinishing);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
        Bitmap picture = Screens.decode(saved[0]);
        assertEquals(dress.r2.getWidth(), picture.getWidth());
        assertColour(PHOTO, centre(picture));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(dress.getString(R.string.app_name)));
        assertEquals(MainActivity.class.getName(), shadowOf(dress).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersThePictureAsPng() {
        ArmyDress_Activity.share.performClick();
        Intent chooser = shadowOf(dress).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        File shared = new File(dress.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture.jpg");
        assertEquals(shared(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertColour(PHOTO, centre(Screens.decode(shared)));
    }

    @Test
    public void leavingAsksAndYesOpensTheStartScreen() {
        dress.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(dress).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dress.isFinishing());
    }

    @Test
    public void everyFourthTabTapAndEverySecondEditTapCallsTheFullPageAd() {
        for (int i = 0; i < 3; i++) {
            dress.beautytoollayout.performClick();
        }
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        dress.girlsDressLayout.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        dress.dreslinerlayout.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        dress.editLayout.performClick();
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
