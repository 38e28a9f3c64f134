/*
 * Starts each of four screens under Robolectric, taps its buttons and checks where each tap leads
 * by reading the intents the activity starts. assertOpens and assertPromotedApp are the shared
 * checks: the first matches a VIEW intent to one exact URI, and the second binds one row of a
 * promoted-app list by hand, then taps its logo and its label. Every tap is followed at once by
 * the check of the intent it should produce, so the checks read intents in tap order. The tests
 * that count list rows call offline() before starting the screen.
 */
package com.dradetor.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradetor.documentscanner.CommonUtilities.CommonUtilities;
import com.dradetor.documentscanner.Moreapp.CommonAllApp;
import com.dradetor.documentscanner.activity.BackActivity;
import com.dradetor.documentscanner.activity.DefaultActivity;
import com.dradetor.documentscanner.activity.SkipActivity;
import com.dradetor.documentscanner.activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import vi.pdfscanner.activity.HomeActivity;

/** The skip, home, start menu and exit screens, each button by each button. */
public class ScreensTest extends AppTest {

    /**
     * Store page of this app's own package: the rate buttons on the skip and home screens must
     * open exactly this URI.
     */
    private static final String OWN_STORE_PAGE = "market://details?id=com.dradetor.documentscanner";

    /**
     * Takes the activity's next started intent and requires a VIEW action whose data string equals
     * uri character for character, so a link with an extra query parameter or an https form fails.
     */
    private static void assertOpens(Activity activity, String uri) {
        Intent intent = nextIntent(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /** Binds row position of the list and checks its name, its logo and where a tap on each leads. */
    @SuppressWarnings("unchecked")
    private static void assertPromotedApp(Activity activity, RecyclerView list, int position, String name, String pkg) {
        // The row is created and bound through the adapter itself rather than laid out by the
        // RecyclerView, so any position can be checked even if it would be off screen.
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is passed for every row, so this only fits an adapter that uses a single row
        // layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        TextView label = row.itemView.findViewById(R.id.text_vertival_image);
        ImageView logo = row.itemView.findViewById(R.id.imageview);
        assertEquals(name, label.getText().toString());
        assertNotNull(logo.getDrawable());
        logo.performClick();
        assertOpens(activity, "market://details?id=" + pkg);
        // For the label only the VIEW action is checked here, not its target; the home test checks
        // label targets against the adapter's list.
        label.performClick();
        assertEquals(Intent.ACTION_VIEW, nextIntent(activity).getAction());
    }

    /**
     * After offline(), the grid must hold twelve apps in three columns; rows 0 and 11 are checked
     * so both ends of the list are covered.
     */
    @Test
    public void skipScreenListsTwelveAppsAndLinksToTheStore() {
        offline();
        SkipActivity skip = start(SkipActivity.class);
        RecyclerView grid = skip.findViewById(R.id.TrendingAllApps_recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        assertPromotedApp(skip, grid, 0, "Girls Mobile Number: Girls Numbers Finder", "com.dradetor.girlsmobilenumber");
        assertPromotedApp(skip, grid, 11, "Background Remover Pro : Background Eraser changer", "com.dradetor.backgroundremover");

        click(skip, R.id.showmore);
        assertOpens(skip, CommonUtilities.MORE_APPS);
        click(skip, R.id.reteus);
        assertOpens(skip, OWN_STORE_PAGE);
        click(skip, R.id.btn_skip);
        next(skip, DefaultActivity.class);
        assertTrue(skip.isFinishing());
    }

    /**
     * A back press must not leave directly: it shows a dialog, whose negative button only closes
     * it and keeps the screen alive, while a second back press and the positive button open
     * BackActivity and finish the skip screen.
     */
    @Test
    public void skipScreenBackAsksBeforeOpeningTheExitScreen() {
        SkipActivity skip = start(SkipActivity.class);
        skip.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(skip.isFinishing());

        skip.onBackPressed();
        // The latest dialog is looked up again, since the second back press may build a new dialog
        // rather than show the first one again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        next(skip, BackActivity.class);
        assertTrue(skip.isFinishing());
    }

    @Test
    public void homeScreenButtonsStripAndBack() {
        offline();
        DefaultActivity home = start(DefaultActivity.class);
        RecyclerView strip = home.findViewById(R.id.default_recycler);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());
        assertEquals(12, strip.getAdapter().getItemCount());
        assertPromotedApp(home, strip, 2, "KYC Mobile", "com.app.photocallerscreen");
        // That logo tap reordered the strip: each row shown still opens the app it names.
        idle();
        // The adapter's field horizontalList is read by reflection to learn which name belongs to
        // which package after the reorder.
        ArrayList<CommonAllApp> apps = ReflectionHelpers.getField(strip.getAdapter(), "horizontalList");
        // Only the children currently laid out are checked, not all twelve rows.
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView label = strip.getChildAt(i).findViewById(R.id.text_vertival_image);
            label.performClick();
            String pkg = nextIntent(home).getData().getQueryParameter("id");
            for (CommonAllApp app : apps) {
                // A package missing from the list skips the check instead of failing, and a
                // package listed twice is checked against each of its names.
                if (app.getPackageName().equals(pkg)) assertEquals(app.getAppName(), label.getText().toString());
            }
        }

        click(home, R.id.share);
        Intent chooser = nextIntent(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the substring is required, so the shared text may use either a market or a web form
        // of the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dradetor.documentscanner"));
        click(home, R.id.rate_us);
        assertOpens(home, OWN_STORE_PAGE);
        click(home, R.id.more_apps);
        assertOpens(home, CommonUtilities.MORE_APPS);
        click(home, R.id.start);
        next(home, StartActivity.class);

        // Back on the home screen must start SkipActivity; whether home finishes is not asserted.
        home.onBackPressed();
        next(home, SkipActivity.class);
    }

    @Test
    public void homeScreenStoragePermissionOpensTheScannerOrShowsTheToast() {
        DefaultActivity home = start(DefaultActivity.class);
        // The results go straight to the callback, so no permission dialog is involved; answering
        // deny before grant checks that a denial leaves the screen open and usable for a later
        // grant.
        home.onRequestPermissionsResult(23, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The toast text must match exactly, including case.
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(23, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        next(home, HomeActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void startMenuBackReturnsHome() {
        StartActivity menu = start(StartActivity.class);
        menu.onBackPressed();
        next(menu, DefaultActivity.class);
    }

    @Test
    public void exitScreenNoReturnsAndItsFourLinksOpenTheStore() {
        BackActivity exit = start(BackActivity.class);
        click(exit, R.id.ad_usb);
        assertOpens(exit, "market://details?id=com.app.otgdriver");
        click(exit, R.id.ad_drive);
        assertOpens(exit, "market://details?id=com.app.onlinedrivinglicense");
        click(exit, R.id.ad_hdplayer);
        assertOpens(exit, "market://details?id=com.app.hdvideoplayer");
        click(exit, R.id.ad_sim);
        assertOpens(exit, "market://details?id=com.app.simcardownername");
        // btnNo must lead to SkipActivity; whether the exit screen finishes is not asserted.
        click(exit, R.id.btnNo);
        next(exit, SkipActivity.class);
    }
}
