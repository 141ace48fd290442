/*
 * Drives the app's screens under Robolectric the way a user would: each test launches the stories
 * list, taps rows, buttons or menu items, and follows the intent each tap started into the next
 * screen. It builds that activity from the very intent, so its extras arrive as the app sent them.
 * Screens share state only through the database, shared preferences and the static counters in
 * Constant, so a flag set on one Details screen shows up when another is opened. Posted work, such
 * as gallery auto-scroll and ad callbacks, runs only when a test advances the paused main looper
 * through idle.
 */
package com.welsatra.lovestory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoveStoryTest {

    private static MainActivity launch() {
        // setup() runs the whole create, start, resume and visible sequence, so the action bar,
        // menu and list exist before a test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Binds a row through the screen's own adapter, as the list does. */
    private static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A null convertView makes the adapter inflate a fresh row, so a row returned here is
        // never shared with a later call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.lyt_raw_txt_title)).getText().toString();
    }

    private static int thumbnail(View row) {
        // Reads the resource id that the row image's background drawable was created from, so the
        // thumbnail is checked by resource rather than by pixels, and it must be set as the
        // background, not the image source.
        return shadowOf(((ImageView) row.findViewById(R.id.lyt_raw_img_main)).getBackground()).getCreatedFromResId();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest started intent off Robolectric's queue, so each call sees only starts
        // made after the previous one; the class check fails the test early if a tap opened the
        // wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the story at this position of the stories list and returns its Details screen. */
    private static Details open(MainActivity main, int position) {
        row(main, R.id.main_list, position).performClick();
        return next(main, Details.class);
    }

    private static void idle(long seconds) {
        // Advances the paused main looper's clock, running every posted task due within that span;
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchShowsTheStoriesList() {
        MainActivity main = launch();

        assertEquals("Love Stories List", main.getSupportActionBar().getTitle());
        ListView list = main.findViewById(R.id.main_list);
        // Row p holds the story with id p + 1, which the later tests rely on when they open
        // position 2 for id 3 and position 4 for id 5.
        assertEquals(18, list.getAdapter().getCount());
        for (int i = 0; i < 18; i++) {
            assertEquals(i + 1, ((StoryMOdel) list.getAdapter().getItem(i)).getId());
        }
        assertEquals("Romeo and Juliet", title(row(main, R.id.main_list, 0)));
        View last = row(main, R.id.main_list, 17);
        assertEquals("Victoria and Albert", title(last));
        assertEquals(R.drawable.victoriaprincealbert_th, thumbnail(last));

        ViewGroup ads = main.findViewById(R.id.adViewContainer);
        // The order is AdMob first, then Facebook, matching the ads test, where the Facebook
        // banner joins only after the AdMob failure has run.
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(ads.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void tappingARowOpensItsDetailsWithAWrappingGallery() {
        MainActivity main = launch();
        Details details = open(main, 2);

        // The counter reads 2 after launch and one tap; the ads test traces how it climbs to 3 and
        // then restarts.
        assertEquals(2, Constant.adcount);
        // The preference keeps the story id, 3, not the list position, 2.
        assertEquals(3, main.getSharedPreferences("LoveStory", 0).getInt("ID", 0));
        assertEquals("Lancelot and Guinevere", details.getSupportActionBar().getTitle());
        assertTrue(((TextView) details.findViewById(R.id.details_txt_details)).getText().toString().startsWith("Sir Lancelot"));
        assertFalse(((CheckBox) details.findViewById(R.id.details_btn_favorite)).isChecked());

        ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(9, pager.getAdapter().getCount());
        // Each idle(3) covers one three-second auto-scroll step, so the pager moves exactly one
        // page.
        idle(3);
        assertEquals(1, pager.getCurrentItem());
        // Jumping to the last page without animation and then waiting one step shows that the
        // pager wraps to page 0 instead of stopping.
        pager.setCurrentItem(8, false);
        idle(3);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theFavoriteBoxStoresTheFlag() {
        MainActivity main = launch();
        Details details = open(main, 4);
        // Position 4 is id 5, and the tap writes the flag to the database, where a new helper
        // reads it back.
        details.findViewById(R.id.details_btn_favorite).performClick();
        assertEquals("1", new DataBaseHelper(main).fetchStoryByid(5).getIsfavorite());

        // A second Details screen for the same story starts checked, so the box is set from the
        // stored flag rather than kept in the first screen.
        CheckBox again = open(main, 4).findViewById(R.id.details_btn_favorite);
        assertTrue(again.isChecked());
        again.performClick();
        assertEquals("0", new DataBaseHelper(main).fetchStoryByid(5).getIsfavorite());
    }

    @Test
    public void favoritesScreenListsMarkedStoriesAndReloadsOnResume() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.mnu_favorite);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The controller is kept so that this same instance, whose views are read below, can later
        // be paused and resumed in place.
        ActivityController<Favorite> controller = Robolectric.buildActivity(Favorite.class, intent).setup();
        Favorite favorite = controller.get();
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.favorite_txt_norecords).getVisibility());

        // Marks ids 1 and 5 while the Favorite screen stays open in the background.
        open(main, 0).findViewById(R.id.details_btn_favorite).performClick();
        open(main, 4).findViewById(R.id.details_btn_favorite).performClick();
        // Without this pause and resume the list would still show the empty state, because the
        // screen reloads its rows only when resumed.
        controller.pause().resume();
        ListView list = favorite.findViewById(R.id.favorite_list);
        assertEquals(View.GONE, favorite.findViewById(R.id.favorite_txt_norecords).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 holds id 5, after id 1, so here the favorites keep id order.
        View paris = row(favorite, R.id.favorite_list, 1);
        assertEquals("Paris and Helen", title(paris));
        assertEquals(R.drawable.parishelena_th, thumbnail(paris));

        paris.performClick();
        // Tapping the box on a story that is already marked clears it, so after the next resume
        // only id 1 remains.
        next(favorite, Details.class).findViewById(R.id.details_btn_favorite).performClick();
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Romeo and Juliet", title(row(favorite, R.id.favorite_list, 0)));
    }

    @Test
    public void readMoreShowsTheFullStoryAndZooms() {
        Details details = open(launch(), 2);
        details.findViewById(R.id.detail_btn_readmore).performClick();
        FullStory story = next(details, FullStory.class);

        assertEquals("Lancelot and Guinevere", story.getSupportActionBar().getTitle());
        TextView text = story.findViewById(R.id.fullstory_txt_details);
        // The full screen shows the story's subdetails1 text unchanged.
        assertEquals(new DataBaseHelper(story).fetchStoryByid(3).getSubdetails1(), text.getText().toString());
        float size = text.getTextSize();
        shadowOf(story).clickMenuItem(R.id.mnu_plus);
        // Each zoom item changes the size by one pixel, and minus undoes plus exactly; the 0.01
        // tolerance only absorbs float rounding.
        assertEquals(size + 1, text.getTextSize(), 0.01);
        shadowOf(story).clickMenuItem(R.id.mnu_minus);
        assertEquals(size, text.getTextSize(), 0.01);
    }

    @Test
    public void galleryPagesOpenTheViewerOnThatPage() {
        Details details = open(launch(), 2);
        ViewPager gallery = details.findViewById(R.id.viewPager);
        // Moving to page 2 first ensures that page is instantiated, since the pager keeps only the
        // pages near the current one; each page view is then found by its position tag.
        gallery.setCurrentItem(2, false);
        gallery.findViewWithTag(2).performClick();
        Full_Image_Display viewer = next(details, Full_Image_Display.class);

        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Lancelot and Guinevere", viewer.getSupportActionBar().getTitle());
        // The viewer auto-scrolls too, so one step later it shows page 3.
        idle(3);
        assertEquals(3, pager.getCurrentItem());

        ArrayList<View> buttons = new ArrayList<>();
        // The Gallery button is found by its text, and it opens the viewer at page 0 whatever page
        // the gallery is showing.
        details.getWindow().getDecorView().findViewsWithText(buttons, "Gallery", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals(0, ((ViewPager) next(details, Full_Image_Display.class).findViewById(R.id.pager)).getCurrentItem());
    }

    /** Chooses the share item and returns the SEND intent that the chooser carries. */
    private static Intent share(AppCompatActivity activity) {
        // Runs AsyncTask background work inline, so the image is written during the click; the
        // idle then runs the result step posted to the main looper, which starts the chooser.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(activity).clickMenuItem(R.id.mnu_share);
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application, so the chooser is found whichever context started it.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareWritesTheImageAndOpensTheChooser() throws Exception {
        Details details = open(launch(), 2);
        // This is where the share task writes its image; a non-empty file shows the write finished
        // before the chooser opened.
        File file = new File(Environment.getExternalStorageDirectory(), "LoveStory/LoveStory.png");
        Intent send = share(details);

        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Lancelot and Guinevere : " + details.getString(R.string.shareSUb), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(details.getString(R.string.shateText), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI with a read grant lets the receiving app open the image without file
        // access of its own.
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(file.length() > 0);

        details.findViewById(R.id.detail_btn_readmore).performClick();
        FullStory story = next(details, FullStory.class);
        // Sharing from the full story sends the story text itself instead of the generic share
        // text.
        assertTrue(share(story).getStringExtra(Intent.EXTRA_TEXT).startsWith("Lancelot came to King Arthur's court"));

        ((ViewPager) details.findViewById(R.id.viewPager)).findViewWithTag(0).performClick();
        Full_Image_Display viewer = next(details, Full_Image_Display.class);
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(5, false);
        share(viewer);
        // The viewer's share rewrites the same file, so the URI saved earlier now yields page 5's
        // image; green is compared within 3 to allow for rounding when the PNG is encoded and
        // decoded.
        int written = BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(stream)).getPixel(0, 0);
        int shown = BitmapFactory.decodeResource(viewer.getResources(), R.drawable.lancelot16).getPixel(0, 0);
        assertEquals(Color.green(shown), Color.green(written), 3);
    }

    @Test
    public void adsFallBackToFacebookAndKeepTheCounterRule() {
        MainActivity main = launch();
        FrameLayout container = new FrameLayout(main);
        // The AdMob banner goes in at once, but its failed load is only posted, so the Facebook
        // fallback appears after idle(0) runs it, making two children.
        Constant.Show_Banner(main, container);
        assertEquals(1, container.getChildCount());
        idle(0);
        assertEquals(2, container.getChildCount());
        // Calling again clears the container first, so it drops back to one child instead of
        // growing to three.
        Constant.Show_Banner(main, container);
        assertEquals(1, container.getChildCount());

        // From the state launch leaves, these two calls lift the counter to 3.
        Constant.ShowAds();
        Constant.ShowAds();
        assertEquals(3, Constant.adcount);
        // the third call may show; with nothing loaded it reloads and restarts at 2
        Constant.ShowAds();
        assertEquals(2, Constant.adcount);
    }

    @Test
    public void stripHtmlGivesPlainText() {
        // Tags are dropped and the &amp; entity is decoded to a plain ampersand.
        assertEquals("Romeo & Juliet", Constant.stripHtml("<b>Romeo</b> &amp; Juliet"));
    }
}
