/*
 * Robolectric tests that drive MainActivity against the "MoneyMaker" shared preferences. Each test
 * seeds a stored point count and sometimes flags, builds the activity, clicks views by id, and
 * then checks the counter text, progress bar, saved points, button backgrounds, visibility, toasts
 * and started intents. start must run before click or any assert helper, because they all read
 * main.
 */
package com.talvilix.tousan.moneyearner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talvilix.tousan.moneyearner";

    /**
     * Mode 0 is private mode. The test shares this file with the activity, so it can both seed
     * values and read back what the activity saved.
     */
    private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("MoneyMaker", 0);
    private MainActivity main;

    private void start(int points) {
        // commit writes synchronously before the activity is built, so the activity sees the
        // seeded count when it is created.
        pref.edit().putInt("point", points).commit();
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and clickable.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private void assertPoints(int points) {
        // %03d pads to at least three digits, so 5 must show as "005", while 1396 stays "1396".
        assertEquals(String.format("%03d", points), ((TextView) main.findViewById(R.id.point_text)).getText().toString());
        ProgressBar bar = main.findViewById(R.id.money_bar);
        assertEquals(1500, bar.getMax());
        assertEquals(points, bar.getProgress());
        // The -1 default makes a missing key fail, instead of passing when the expected value is
        // 0.
        assertEquals(points, pref.getInt("point", -1));
    }

    private void assertBackground(int id, int drawable) {
        // Compares the resource id the background drawable was inflated from, since drawables
        // cannot be compared directly.
        assertEquals(drawable, shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId());
    }

    private void assertGone(int id, String key) {
        assertEquals(View.GONE, main.findViewById(id).getVisibility());
        // With a false default, the pass only proves the activity stored true.
        assertTrue(pref.getBoolean(key, false));
    }

    @Test
    public void mainScreen() {
        // All three flags are set before start, so the share and rate buttons must already be
        // hidden on creation.
        pref.edit().putBoolean("facebook", true).putBoolean("twitter", true).putBoolean("rate", true).commit();
        start(5);
        assertPoints(5);
        assertBackground(R.id.donate, R.drawable.deactive_donate);
        assertGone(R.id.facebook, "facebook");
        assertGone(R.id.twitter, "twitter");
        assertGone(R.id.rate_app, "rate");
        assertEquals(View.VISIBLE, main.findViewById(R.id.gain_point_btn).getVisibility());
    }

    @Test
    public void gainPointPastThe1390Mark() {
        start(1395);
        // From 1395, one click gives 1396 and flips the donate and transfer backgrounds; the
        // second click shows gaining continues to 1397.
        click(R.id.gain_point_btn);
        assertPoints(1396);
        assertBackground(R.id.transfer_money, R.drawable.deactive_transfer);
        assertBackground(R.id.donate, R.drawable.donate_btn);
        click(R.id.gain_point_btn);
        assertPoints(1397);
    }

    @Test
    public void donate() {
        start(50);
        click(R.id.donate);
        // Donating spends all 50 points, so the counter returns to "000".
        assertPoints(0);
        assertBackground(R.id.donate, R.drawable.deactive_donate);
        assertEquals("We highly appreciate for your generosity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share() {
        start(0);
        click(R.id.facebook);
        // One share adds 10 points, taking the count from 0 to 10.
        assertPoints(10);
        assertGone(R.id.facebook, "facebook");
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        // With this on, starting an activity that nothing resolves throws, so the Twitter share
        // takes its not-installed path. It still adds 10 points (10 to 20) and hides the button.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.twitter);
        assertPoints(20);
        assertGone(R.id.twitter, "twitter");
        assertEquals("Twitter is not installed on the device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rate() {
        start(3);
        click(R.id.rate_app);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(STORE, opened.getDataString());
        // Rating adds 10 points, taking the count from 3 to 13.
        assertPoints(13);
        assertGone(R.id.rate_app, "rate");
    }
}
