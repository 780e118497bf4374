/*
 * Robolectric tests for the likes screen: each starts it with value 750, then clicks its views and
 * checks the text shown, the countdown, the hashtag and rating dialogs and the intents it starts.
 * Helpers open the rating dialog, tap a smiley at the centre of its cell, and check that a store
 * link was started. getNextStartedActivity removes the intent it returns, so each check sees only
 * the starts since the previous one.
 */
package renlerix.tiktok.fans.followers.likes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LikesFinalActivityTest {
    /**
     * The controller is kept beside the activity so a test can drive its lifecycle through to
     * destroy.
     */
    private ActivityController<LikesFinalActivity> controller;
    private LikesFinalActivity activity;

    @Before
    public void setUp() {
        // Robolectric moves its clock a frame on each redraw, while the countdown ticks every
        // millisecond: unpaused, it would race to 00:00:00 within one idle.
        ShadowChoreographer.setPaused(true);
        // Sets the value extra the way MainActivity does; setup() then takes the activity through
        // create, start and resume before each test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikesFinalActivity.class)
                .putExtra("value", "750");
        controller = Robolectric.buildActivity(LikesFinalActivity.class, intent).setup();
        activity = controller.get();
    }

    @Test
    public void showsTheCountAndTheBanner() {
        assertEquals("You have 750 Likes coming...", activity.count.getText().toString());
        LinearLayout banner = activity.findViewById(R.id.fbbanner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void countsDownFrom24Hours() {
        // From 24:00:00, 3725 ms leaves 86,396,275 ms, shown truncated to whole seconds as
        // 23:59:56.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3725));
        assertEquals("23:59:56", activity.textViewCountDown.getText().toString());

        controller.pause().stop().destroy();
        // Five more seconds after destroy leave the text unchanged, so the countdown must stop
        // with the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("23:59:56", activity.textViewCountDown.getText().toString());
    }

    @Test
    public void hashtagDialogCopiesItsFifteenTags() {
        activity.findViewById(R.id.tvhash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String tags = ((TextView) dialog.findViewById(R.id.msg)).getText().toString();
        assertTrue(tags.startsWith("#"));
        // A leading # makes split yield an empty first piece, so 16 pieces means 15 tags, and no
        // ## rules out empty tags.
        assertEquals(16, tags.split("#").length);
        assertFalse(tags.contains("##"));

        dialog.findViewById(R.id.ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tags, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Saved to clipboard", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeOpensTheMainScreenAndBackFinishes() {
        activity.findViewById(R.id.ivHome).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodOrGreatOpensTheStoreAndClosesTheRateDialog() {
        // Each pass opens a fresh dialog, since a good rating closes the previous one.
        for (int smiley : new int[] {SmileRating.GOOD, SmileRating.GREAT}) {
            Dialog dialog = openRateDialog();
            touch(dialog, smiley);
            assertStoreOpened();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void lowerRatingsStartNothingAndKeepTheRateDialog() {
        Dialog dialog = openRateDialog();
        for (int smiley : new int[] {SmileRating.TERRIBLE, SmileRating.BAD, SmileRating.OKAY}) {
            touch(dialog, smiley);
        }
        // None of the three lower ratings, all tapped on one dialog, started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateNowOpensTheStoreAndMaybeLaterCloses() {
        Dialog dialog = openRateDialog();
        dialog.findViewById(R.id.btn_rate_us).performClick();
        assertStoreOpened();
        assertFalse(dialog.isShowing());

        dialog = openRateDialog();
        dialog.findViewById(R.id.btn_cancle).performClick();
        // This is null because assertStoreOpened already took the store intent off the queue, and
        // cancel starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    private Dialog openRateDialog() {
        activity.findViewById(R.id.tvRate).performClick();
        // Runs whatever the click posted within 50 ms before the latest dialog is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return ShadowDialog.getLatestDialog();
    }

    private static void touch(Dialog dialog, int smiley) {
        View rating = dialog.findViewById(R.id.smile_rating);
        // Aims at the centre of the smiley's fifth of the width: on a 500 px view GOOD gives 350,
        // which the view maps back to 350*5/500 = 3.
        float x = rating.getWidth() * (smiley + 0.5f) / 5;
        // Only ACTION_UP selects; the times and meta state are zero, and x alone picks the smiley.
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private void assertStoreOpened() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store page is addressed by this app's package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=renlerix.tiktok.fans.followers.likes"),
                started.getData());
    }
}
