/*
 * Exercises the timeline screen reached from the dashboard: filling a photo slot from the gallery
 * or the camera, viewing and deleting it, the runtime permission request, sending a journey stage,
 * and sharing or saving the photo strip and a full-screen photo. Before each test a user is signed
 * in, its id and name are kept, external storage is marked mounted and the three permissions are
 * granted. Slot photos are found in the UMC folder under names built from slot position and label.
 * Replies from other apps are faked with a content cursor for the gallery, a file written through
 * the camera's output URI, and a mail activity registered with the package manager.
 */
package com.lanleno.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.CommonPostMethodBarriapp;
import com.lanleno.webService.PostMethodInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The timeline's photo slots and journey stage, from the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PostMethodInterface post = new CommonPostMethodBarriapp();
    /**
     * The folder under the external storage root where the screen saves slot photos and saved
     * strips, so the tests look for files there.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "UMC");
    private String userId;

    @Before
    public void registerUserAndGrantPermissions() {
        String[] user = ContactScreensTest.signIn();
        // Element 2 of the sign-in result is used as the user id, and element 3 as the name shown
        // in the timeline header.
        userId = user[2];
        PreferenceUtils.setUserName(app, user[3]);
        // Without a mounted state, the screen would have no external storage to save to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 160 rounds of 50 ms, about 8 s. The condition is evaluated again for the final
        // assertion, so it must not change state when called.
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void writePhoto(OutputStream out, int colour) throws Exception {
        // A small one-colour 30x40 bitmap, so a single pixel read back shows which photo a file
        // holds. The stream is closed here.
        Bitmap photo = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private TimeLineGallery timeline() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The timeline is reached through the intent started by the dashboard button, and it is
        // built with that intent so its extras arrive.
        dashboard.findViewById(R.id.home_time_line_btn).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TimeLineGallery.class.getName(), next.getComponent().getClassName());
        TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class, next).setup().get();
        // The header showing the signed-in user's full name marks that the screen's data has
        // loaded.
        await(() -> ((TextView) timeline.findViewById(R.id.txt_name)).getText().toString().equals("Ann Lee"));
        return timeline;
    }

    /** Taps the slot, then the drawer's button. */
    private static void tap(TimeLineGallery timeline, int slot, int button) {
        Gallery slots = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
        // Uses a null view and id 0. The click opens the slot's drawer, whose buttons act on the
        // slot that was clicked.
        slots.performItemClick(null, slot, 0);
        timeline.findViewById(button).performClick();
    }

    /** The slot's label and its overlay text, as the gallery shows them. */
    private static String slot(TimeLineGallery timeline, int slot) {
        Gallery slots = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
        // Builds a fresh row view from the adapter, so the text reflects the adapter's current
        // data.
        View row = slots.getAdapter().getView(slot, null, slots);
        return ((TextView) row.findViewById(R.id.row_myjourneyTextView)).getText() + ": "
                + ((TextView) row.findViewById(R.id.row_myjourneyTextView_txt_add_image)).getText();
    }

    @Test
    public void photosFromTheGalleryAndTheCameraFillTheirSlotsAndCanBeViewedAndDeleted() throws Exception {
        TimeLineGallery timeline = timeline();
        ShadowActivity screen = shadowOf(timeline);
        // Slot 2 is labelled 3 Months and starts empty, with its prompt to add a picture.
        assertEquals("3 Months: add picture", slot(timeline, 2));

        File picked = new File(app.getExternalFilesDir(null), "picked.png");
        writePhoto(new FileOutputStream(picked), Color.RED);
        Uri pickedUri = Uri.parse("content://com.example.gallery/photos/7"); // the gallery app's own record
        // The picked image is reported as a content URI. The fake cursor answers only the DATA
        // column, at index 0, with the file's path, from which the screen finds the file.
        shadowOf(timeline.getContentResolver()).setCursor(pickedUri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }
            @Override
            public int getColumnIndex(String column) {
                return column.equals(MediaStore.Images.Media.DATA) ? 0 : -1;
            }
            @Override
            public String getString(int column) {
                return picked.getPath();
            }
            @Override
            public void close() {
            }
        });
        // take_picture_no chooses the gallery rather than the camera.
        tap(timeline, 2, R.id.take_picture_no);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData()); // the user's photos
        // Returns the content URI as the pick result. The screen then copies the picture to pos2-3
        // Months.png, named from slot position and label, and the red pixel shows which picture it
        // took.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pickedUri));
        File saved = new File(folder, "pos2-3 Months.png");
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
        // Once filled, the slot's overlay prompt is empty.
        assertEquals("3 Months: ", slot(timeline, 2));

        tap(timeline, 0, R.id.take_picture_yes);
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a URI from the app's file provider to write into.
        assertEquals("com.lanleno.main.provider", output.getAuthority());
        // The test acts as the camera by writing a blue photo through that URI, then returns
        // RESULT_OK with no data, since the file is already in place.
        writePhoto(new ParcelFileDescriptor.AutoCloseOutputStream(timeline.getContentResolver().openFileDescriptor(output, "w")), Color.BLUE);
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(new File(folder, "pos0-Before.png").getPath()).getPixel(0, 0));
        assertEquals("Before: ", slot(timeline, 0));

        tap(timeline, 2, R.id.view_image_btn);
        Intent view = screen.getNextStartedActivity();
        // The viewer is handed the saved file's path rather than a URI.
        assertEquals(saved.getPath(), view.getStringExtra("ImagePath"));
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, view).setup().get();
        assertNotNull(((ImageView) full.findViewById(R.id.full_image_view)).getDrawable());

        tap(timeline, 2, R.id.delete_image_btn);
        // Delete removes the file and puts the slot back to its prompt.
        assertFalse(saved.exists());
        assertEquals("3 Months: add picture", slot(timeline, 2));
    }

    @Test
    public void withoutThePermissionsAPickAsksForThemAndGoesOnOnlyWhenAllAreGranted() throws Exception {
        String[] needed = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // With all three denied, the pick asks for them first instead of starting the gallery.
        shadowOf(app).denyPermissions(needed);
        TimeLineGallery timeline = timeline();
        tap(timeline, 3, R.id.take_picture_no);
        ShadowActivity.PermissionsRequest asked = shadowOf(timeline).getLastRequestedPermission();
        assertArrayEquals(needed, asked.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        // One denial out of three stops the pick and shows an explanation. The latest started
        // activity is still the permission request itself, so no gallery was opened.
        timeline.onRequestPermissionsResult(asked.requestCode, needed, new int[] {granted, granted, PackageManager.PERMISSION_DENIED});
        // nothing started since the permission request
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(timeline).peekNextStartedActivityForResult().intent.getAction());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString()
                .contains("permission to access your camera or gallery"));

        // With all three granted, the pending gallery pick goes ahead.
        timeline.onRequestPermissionsResult(asked.requestCode, needed, new int[] {granted, granted, granted});
        assertEquals(Intent.ACTION_PICK, shadowOf(timeline).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aStagePointerSendsTheProfileWithTheStageAndStoresIt() throws Exception {
        TimeLineGallery timeline = timeline();
        timeline.findViewById(R.id.my_journey_pointer13).performClick();
        // Pointer 13 stands for stage 75. The screen stores it in preferences once its request
        // finishes, so the test waits on that value.
        await(() -> PreferenceUtils.getSeekBarValue(app).equals("75"));
        JSONObject profile = new JSONObject(post.myJourney(userId)).getJSONObject("response");
        assertEquals("75", profile.getString("journey"));
        assertEquals("Ann", profile.getString("first_name"));
        // The profile carries the new stage, while the first name and the starting weight stay as
        // they were when the user signed in.
        assertEquals("250", profile.getString("starting_weight"));
    }

    /** A saved photo in slot 1 and a mail app that takes shared images. */
    private void photoAndMailApp() throws Exception {
        folder.mkdirs();
        // The name matches what the screen looks for in slot 1, so the timeline shows this photo
        // without any pick.
        writePhoto(new FileOutputStream(new File(folder, "pos1-1 Month.png")), Color.RED);
        // Registers an activity in another package that takes ACTION_SEND of images, so the share
        // intent resolves to it and the test can read what it received.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.ComposeMailActivity");
        IntentFilter sharing = new IntentFilter(Intent.ACTION_SEND);
        sharing.addCategory(Intent.CATEGORY_DEFAULT);
        sharing.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sharing);
    }

    /** The image file of the mail the screen started. */
    private static Bitmap mailedImage(Activity screen) throws Exception {
        // Peeking leaves the intent in place while polling, and the next line takes it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.example.mail.ComposeMailActivity", mail.getComponent().getClassName());
        // The attached stream is a file URI, so its path can be decoded directly.
        return BitmapFactory.decodeFile(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    private static void awaitSharedOnFacebook() throws Exception {
        // A successful post shows an alert with this message, and the null check covers the time
        // before any alert exists.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Successful Share Image".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void theTimelineStripIsMailedPostedAndSaved() throws Exception {
        photoAndMailApp();
        TimeLineGallery timeline = timeline();
        timeline.findViewById(R.id.share_btn_on_gallery_myjourney).performClick();
        // Idling lets the strip be built. The grid then holds the saved photo followed by the
        // closing image.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) timeline.findViewById(R.id.grid_view)).getChildCount()); // the photo, then the closing image

        timeline.findViewById(R.id.sharee_btn).performClick();
        timeline.findViewById(R.id.facebook_image_btn).performClick();
        awaitSharedOnFacebook();

        timeline.findViewById(R.id.sharee_btn).performClick();
        timeline.findViewById(R.id.email_image_btn).performClick();
        Bitmap strip = mailedImage(timeline);
        // The photo fills the left part of the strip, so the pixel a quarter of the way across and
        // halfway down is red.
        assertEquals(Color.RED, strip.getPixel(strip.getWidth() / 4, strip.getHeight() / 2));

        timeline.findViewById(R.id.savee_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        // Saving writes a single file whose name starts with Bari_ into the folder, then restarts
        // the timeline.
        await(() -> folder.list((dir, name) -> name.startsWith("Bari_")).length == 1);
        assertEquals(TimeLineGallery.class.getName(), shadowOf(timeline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFullScreenPhotoIsMailedPostedAndSaved() throws Exception {
        photoAndMailApp();
        TimeLineGallery timeline = timeline();
        tap(timeline, 1, R.id.view_image_btn);
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(timeline).getNextStartedActivity()).setup().get();

        full.findViewById(R.id.fullscreen_grid_view_ScreensLL_Btn).performClick();
        full.findViewById(R.id.email_image_btn).performClick();
        Bitmap screenshot = mailedImage(full);
        // The mailed image is as wide as the decor view, which shows it is a capture of the whole
        // screen.
        assertEquals(full.getWindow().getDecorView().getWidth(), screenshot.getWidth());

        full.findViewById(R.id.fullscreen_grid_view_ScreensLL_Btn).performClick();
        full.findViewById(R.id.facebook_image_btn).performClick();
        awaitSharedOnFacebook();

        full.findViewById(R.id.fullscreen_grid_view_SaveLL_Btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        // Saving the full-screen photo writes bari0.png at the storage root, not in the UMC
        // folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "bari0.png").length() > 0);
    }
}
