/*
 * Tests how MainActivity turns a gallery pick or a camera shot into a start of image_activity,
 * with the picture's file path as gallerypath. Clicks on the gallery and camera buttons are read
 * back as intents from the shadow activity, and results are fed in through receiveResult. The
 * gallery's answer comes from GalleryProvider, and the camera's picture is written through the
 * app's FileProvider Uri.
 */
package com.drarinex.armydresseditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test starts on a fresh MainActivity.
     */
    private final MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity screen = shadowOf(start);

    private void assertOpensEditorWith(File picture) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the next intent or null.
        Intent editor = screen.getNextStartedActivity();
        assertEquals(image_activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), editor.getStringExtra("gallerypath"));
        assertNull(editor.getStringExtra("editimg"));
    }

    @Test
    public void galleryPickOpensTheEditorWithThePickedFile() throws Exception {
        // Without this grant the gallery button only asks for the permission, as the next test
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        File picture = Screens.jpeg(new File(start.getFilesDir(), "gallery/beach.jpg"), 640, 480, Color.BLUE, ExifInterface.ORIENTATION_NORMAL);

        start.findViewById(R.id.gallery).performClick();
        // The pick is wrapped in a chooser: the pick itself sits in EXTRA_INTENT, and the result
        // goes back against the chooser intent.
        Intent chooser = screen.getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The returned content Uri resolves, through GalleryProvider's query, to the picture's
        // absolute path.
        screen.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(GalleryProvider.picked(picture.getAbsolutePath())));
        assertOpensEditorWith(picture);
    }

    @Test
    public void galleryWithoutStoragePermissionAsksForIt() {
        start.findViewById(R.id.gallery).performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, screen.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void cameraCaptureThroughTheFileProviderOpensTheEditor() throws Exception {
        // Clears FileProvider's cached roots so the camera Uri is built for this test's folders.
        Screens.forgetFileProviderRoots();
        start.findViewById(R.id.camera).performClick();
        Intent capture = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.drarinex.armydresseditor.provider", output.getAuthority());
        // the camera app writes its picture through the granted Uri
        byte[] jpeg = Files.readAllBytes(Screens.jpeg(new File(start.getCacheDir(), "shot.jpg"), 800, 600, Color.RED, ExifInterface.ORIENTATION_NORMAL).toPath());
        try (OutputStream out = start.getContentResolver().openOutputStream(output)) {
            out.write(jpeg);
        }

        // No data intent is returned; the picture reaches the app only through the EXTRA_OUTPUT
        // Uri.
        screen.receiveResult(capture, Activity.RESULT_OK, null);
        // Peek leaves the intent queued, so assertOpensEditorWith can still take it.
        Intent editor = screen.peekNextStartedActivity();
        File captured = new File(editor.getStringExtra("gallerypath"));
        assertEquals(new File(MainActivity.IMAGE_PATH), captured.getParentFile());
        assertOpensEditorWith(captured);
        // 800 is the width of the JPEG written through the Uri, so the file the editor gets holds
        // those bytes.
        assertEquals(800, Screens.decode(captured).getWidth());
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() throws Exception {
        Screens.forgetFileProviderRoots();
        start.findViewById(R.id.camera).performClick();
        Intent capture = screen.getNextStartedActivity();
        // A cancelled capture must start nothing and must leave the start screen open.
        screen.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(screen.getNextStartedActivity());
        assertFalse(start.isFinishing());
    }
}
