/*
 * Drives the background eraser of image_activity under Robolectric's native graphics, on a 400x400
 * plain green JPEG passed in as the gallerypath extra. Each test sends one-finger strokes or a
 * two-finger pinch to touchImageView, then reads alpha straight from bitmapMaster, where 0 means
 * erased and 255 untouched. Together the tests cover brush reach, undo and redo with their
 * ten-entry limit, the width and offset sliders, strokes under zoom, and what back and done leave
 * in IMG.jpg and imgcapture.
 */
package com.drarinex.armydresseditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    /**
     * Robolectric gives each test its own files folder, so photo.jpg and IMG.jpg do not carry over
     * from one test to the next.
     */
    private final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
    private image_activity editor;

    @Before
    public void openEraser() throws Exception {
        File picture = Screens.jpeg(new File(filesDir, "photo.jpg"), 400, 400, Color.GREEN, ExifInterface.ORIENTATION_NORMAL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), image_activity.class);
        intent.putExtra("gallerypath", picture.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first wait.
        editor = Robolectric.buildActivity(image_activity.class, intent).setup().get();
        Screens.waitUntil(() -> editor.imgcapture.getWidth() > 0);
        // The eraser opens through a worker thread, so each step waits in turn: first for the
        // loaded picture to be laid out, then for the progress bar to go, then for the eraser view
        // to get a size. A touch sent before that last wait would land on a view of zero size.
        Screens.clickAndWait(image_activity.backgrounderazerlayout, editor.prog);
        Screens.waitUntil(() -> editor.touchImageView.getWidth() > 0);
    }

    /** One finger from (50, y) to (250, y). */
    private void stroke(float y) {
        View view = editor.touchImageView;
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 50, y));
        // Moves every 10 px from x 60 to 250, twenty in all, between the down at 50 and the up at
        // 250.
        for (int x = 60; x <= 250; x += 10) {
            view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, x, y));
        }
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_UP, 250, y));
    }

    private int alphaAt(int x, int y) {
        // Reads the working bitmap rather than the view, so any view-to-bitmap mapping shows up in
        // the numbers.
        return Color.alpha(editor.bitmapMaster.getPixel(x, y));
    }

    @Test
    public void strokeErasesAtBrushWidthAndUndoRedoFollow() {
        stroke(100);
        // A stroke along y 100 clears y 130 but not y 145, so the brush reaches at least 30 px and
        // less than 45 px from its line.
        assertEquals(0, alphaAt(150, 100));
        assertEquals(0, alphaAt(150, 130));
        assertEquals(255, alphaAt(150, 145));
        assertTrue(editor.ivUndo.isEnabled());

        // One stroke and one undo leave the history empty, so undo turns off and redo turns on.
        editor.ivUndo.performClick();
        assertEquals(255, alphaAt(150, 100));
        assertFalse(editor.ivUndo.isEnabled());
        assertTrue(editor.ivRedo.isEnabled());

        editor.ivRedo.performClick();
        assertEquals(0, alphaAt(150, 100));
        assertFalse(editor.ivRedo.isEnabled());
    }

    @Test
    public void pastTenStrokesTheOldestCanNoLongerBeUndone() {
        // Strokes run along y 10, 30, ..., 210; the eleventh pushes the first out of the ten-entry
        // paths list.
        for (int i = 0; i < 11; i++) {
            stroke(10 + 20 * i);
        }
        assertEquals(10, editor.paths.size());
        for (int i = 0; i < 10; i++) {
            editor.ivUndo.performClick();
        }
        // Ten undos take back strokes two to eleven. The first stroke, at y 10, stays erased,
        // while y 70 (the fourth stroke) is whole again.
        assertEquals(0, alphaAt(150, 10));
        assertEquals(255, alphaAt(150, 70));
        assertFalse(editor.ivUndo.isEnabled());
    }

    @Test
    public void slidersSetBrushWidthAndOffset() {
        SeekBar width = editor.findViewById(R.id.sb_width);
        SeekBar offset = editor.findViewById(R.id.sb_offset);
        // Progress 30 gives a width of 25, and progress 100 gives an offset of 100, so the erase
        // point sits 100 px above the finger.
        width.setProgress(30);
        offset.setProgress(100);
        assertEquals(25, editor.brushImageView.width, 0);
        assertEquals(100, editor.brushImageView.offset, 0);

        stroke(250);
        // With the finger at y 250, the erase lands around y 150: cleared at 170, whole at 180 and
        // whole under the finger itself at 250.
        assertEquals(0, alphaAt(150, 150));
        assertEquals(0, alphaAt(150, 170));
        assertEquals(255, alphaAt(150, 180));
        assertEquals(255, alphaAt(150, 250));
        assertEquals(150, editor.brushImageView.centery - editor.brushImageView.offset, 0);
        // a stroke whose drawing point stays above the picture is not kept for undo
        stroke(50);
        assertEquals(1, editor.paths.size());
    }

    @Test
    public void twoFingersZoomAndStrokesMapThroughTheZoom() {
        View view = editor.touchImageView;
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second pointer goes down 100 px from the first; the move spreads them to 200 px
        // apart about x 150, which doubles the zoom.
        view.dispatchTouchEvent(Screens.touch(Screens.pointerAction(MotionEvent.ACTION_POINTER_DOWN, 1), 100, 100, 200, 100));
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        view.dispatchTouchEvent(Screens.touch(Screens.pointerAction(MotionEvent.ACTION_POINTER_UP, 1), 50, 100, 250, 100));
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_UP, 50, 100));
        assertEquals(2, editor.touchImageView.getCurrentZoom(), 0.001);
        // A two-finger gesture only zooms and records no path.
        assertTrue(editor.paths.isEmpty());

        // at zoom 2 about (150, 100), view (x, 100) is bitmap ((x + 150) / 2, 100) and the brush is half as wide
        stroke(100);
        assertEquals(0, alphaAt(150, 100));
        // The stroke clears 15 px from its line but not 25 px, about half the unzoomed reach.
        assertEquals(0, alphaAt(150, 115));
        assertEquals(255, alphaAt(150, 125));
        // View x 50 to 250 maps to bitmap x 100 to 200, so bitmap x 60 is left alone.
        assertEquals(255, alphaAt(60, 100));
    }

    @Test
    public void backRestoresTheOriginalAndDoneShowsTheErasedPicture() {
        stroke(100);
        // Back throws the stroke away: the eraser layout closes and IMG.jpg keeps full alpha where
        // the stroke went.
        Screens.clickAndWait(editor.findViewById(R.id.back), editor.prog);
        assertEquals(View.GONE, editor.eraserrelate.getVisibility());
        assertEquals(View.VISIBLE, editor.imgcapture.getVisibility());
        assertEquals(255, Color.alpha(Screens.decode(new File(filesDir, "IMG.jpg")).getPixel(150, 100)));

        // Back closed the eraser, so it is opened again for the second stroke.
        Screens.clickAndWait(image_activity.backgrounderazerlayout, editor.prog);
        stroke(100);
        // Done keeps the stroke: IMG.jpg and the bitmap shown in imgcapture both have alpha 0 at
        // the erased point, and the eraser container is hidden.
        editor.findViewById(R.id.iv_done).performClick();
        Bitmap saved = Screens.decode(new File(filesDir, "IMG.jpg"));
        assertEquals(0, Color.alpha(saved.getPixel(150, 100)));
        assertEquals(View.VISIBLE, editor.imgcapture.getVisibility());
        assertEquals(View.GONE, editor.rl_image_view_container.getVisibility());
        assertEquals(0, Color.alpha(Screens.shown(editor.imgcapture).getPixel(150, 100)));
    }
}
