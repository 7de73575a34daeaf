package com.drarinex.armydresseditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();

    /** The editor as the start screen opens it: a picture of 800x600 turned 90 degrees by EXIF. */
    private image_activity openFromStartScreen() throws Exception {
        File picture = Screens.jpeg(new File(filesDir, "camera/photo.jpg"), 800, 600, Color.RED, ExifInterface.ORIENTATION_ROTATE_90);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), image_activity.class);
        intent.putExtra("gallerypath", picture.getAbsolutePath());
        image_activity editor = Robolectric.buildActivity(image_activity.class, intent).setup().get();
        Screens.waitUntil(() -> editor.imgcapture.getWidth() > 0);
        return editor;
    }

    @Test
    public void pictureFromStartScreenIsScaledTo512WideAndTurnedUpright() throws Exception {
        image_activity editor = openFromStartScreen();
        Bitmap shown = ((BitmapDrawable) editor.imgcapture.getBackground()).getBitmap();
        assertEquals(384, shown.getWidth());
        assertEquals(512, shown.getHeight());
        Bitmap saved = Screens.decode(new File(filesDir, "IMG.jpg"));
        assertEquals(512, saved.getWidth());
        assertEquals(384, saved.getHeight());
    }

    @Test
    public void pictureFromDressUpScreenIsShownAtItsStoredSize() throws Exception {
        File picture = Screens.jpeg(new File(filesDir, "IMG.jpg"), 200, 100, Color.BLUE, ExifInterface.ORIENTATION_NORMAL);
        ArmyDress_Activity.photoWidth = 200;
        ArmyDress_Activity.photoHeight = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), image_activity.class);
        intent.putExtra("gallerypath", picture.getAbsolutePath());
        intent.putExtra("editimg", " extra");
        image_activity editor = Robolectric.buildActivity(image_activity.class, intent).setup().get();
        Screens.waitUntil(() -> editor.imgcapture.getWidth() > 0);
        assertEquals(200, editor.imgcapture.getWidth());
        assertEquals(100, editor.imgcapture.getHeight());
        assertEquals(200, editor.originalBitmap.getWidth());
    }

    @Test
    public void squareCropShowsTheCentredSquareAndCancelLeavesCropMode() throws Exception {
        image_activity editor = openFromStartScreen();
        int side = Math.min(editor.imgcapture.getWidth(), editor.imgcapture.getHeight());
        Screens.clickAndWait(editor.croplayout, editor.prog);
        assertEquals(View.VISIBLE, editor.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, image_activity.apply.getVisibility());

        image_activity.apply.performClick();
        Bitmap cropped = Screens.shown(editor.imgcapture);
        assertEquals(side, cropped.getWidth());
        assertEquals(side, cropped.getHeight());
        assertEquals(View.GONE, editor.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, editor.r1.getVisibility());

        Screens.clickAndWait(editor.croplayout, editor.prog);
        image_activity.cancle.performClick();
        assertEquals(View.GONE, editor.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, editor.imgcapture.getVisibility());
        assertEquals(View.VISIBLE, editor.nextpage.getVisibility());

        image_activity.cancle.performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void freehandCropKeepsOnlyTheTracedArea() throws Exception {
        image_activity editor = openFromStartScreen();
        Screens.clickAndWait(editor.drawcroplayout, editor.prog);
        Screens.waitUntil(() -> editor.mSomeView.getWidth() > 0);
        // a triangle away from the top-left corner: (100,100), (200,100), (100,200)
        editor.mSomeView.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 100, 100));
        for (int i = 1; i <= 10; i++) {
            editor.mSomeView.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 100 + 10 * i, 100));
        }
        for (int i = 1; i <= 10; i++) {
            editor.mSomeView.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 200 - 10 * i, 100 + 10 * i));
        }
        editor.mSomeView.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_UP, 100, 200));

        Bitmap result = Screens.shown(editor.imgcapture);
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());
        assertEquals(255, Color.alpha(result.getPixel(20, 20)));
        assertTrue(Color.red(result.getPixel(20, 20)) > 200);
        assertEquals(0, Color.alpha(result.getPixel(90, 90)));
        assertEquals(View.VISIBLE, editor.imgcapture.getVisibility());
    }

    @Test
    public void nextWritesThePictureAndOpensTheDressUpScreen() throws Exception {
        image_activity editor = openFromStartScreen();
        editor.nextpage.performClick();
        Screens.waitUntil(editor::isFinishing);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ArmyDress_Activity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("camerapath"));
        assertEquals(new File(filesDir, "IMG.jpg"), saved);
        assertEquals(editor.imgcapture.getWidth(), Screens.decode(saved).getWidth());
        assertEquals(editor.imgcapture.getWidth(), image_activity.photoWidth);
        assertEquals(editor.imgcapture.getHeight(), image_activity.photoHeight);
    }

    @Test
    public void leavingAsksAndYesOpensTheStartScreen() throws Exception {
        image_activity editor = openFromStartScreen();
        editor.backpage.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
