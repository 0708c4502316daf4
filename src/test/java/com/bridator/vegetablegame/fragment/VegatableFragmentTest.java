/*
 * Tests the learning screen in the dashboard. It shows the English name and a bracketed
 * translation in the stored language, speaks the two 1.3 s apart and steps on after 4.3 s in all.
 * It wraps from the last vegetable to the first and slides when the arrows are used. The strip
 * highlight, tapping the strip, the language dialog, share and the puzzle button are covered too.
 * The class also holds settle, waitFor and assertSharesStoreLink, which the other fragment tests
 * use.
 */
package com.bridator.vegetablegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.bridator.vegetablegame.DashBoardActivity;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.dto.LanguageDTO;
import com.bridator.vegetablegame.util.UtilMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VegatableFragmentTest {
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.bridator.vegetablegame";
    ActivityController<DashBoardActivity> controller;
    VegatableFragment fragment;

    @Before
    public void firstVegetable() {
        VegatableFragment.pos = 0;
        // Both are static and are reset before every test; start then saves the default language.
        VegatableFragment.lang_pos = 2;
    }

    @After
    public void stopTimers() {
        // Every test calls start, which sets controller, so it is never null here.
        controller.pause();
    }

    void start(String language) {
        if (language != null) {
            // Only the language text is stored; the flag and locale stay null.
            LanguageDTO dto = new LanguageDTO();
            dto.setLanguage_text(language);
            UtilMethod.setDefaultLanguage(RuntimeEnvironment.getApplication(), dto);
        }
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        fragment = (VegatableFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        settle();
    }

    static void settle() {
        // Advances the paused main looper by 100 ms, which runs what is due but is far below the
        // multi-second timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(long millis) throws InterruptedException {
        // Sleeps in real time, then gives the main looper 100 ms so that anything posted to it
        // meanwhile runs.
        Thread.sleep(millis);
        settle();
    }

    void assertShown(int position, String name) {
        assertEquals(position, VegatableFragment.pos);
        assertEquals(name, fragment.vegetable_name.getText().toString());
        int red = RuntimeEnvironment.getApplication().getResources().getColor(R.color.red);
        RecyclerView strip = fragment.vegetable_list;
        // With more than one row, the loop checks both the highlighted row and at least one plain
        // row.
        assertTrue(strip.getChildCount() > 1);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View header = strip.getChildAt(i);
            boolean highlighted = ((ColorDrawable) header.getBackground()).getColor() == red;
            // Exactly the row whose adapter position equals pos is red.
            assertEquals(strip.getChildAdapterPosition(header) == position, highlighted);
        }
    }

    @Test
    public void showsSpeaksBothNamesAndStepsOnByItself() throws Exception {
        start("Hindi");
        assertShown(0, "Carrot");
        assertEquals(View.VISIBLE, fragment.vegetable_desired_name.getVisibility());
        assertEquals(" ( गाजर )", fragment.vegetable_desired_name.getText().toString());

        // Clearing first means only the speech caused by onInit is seen.
        shadowOf(fragment.tts).clearLastSpokenText();
        shadowOf(fragment.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Carrot", shadowOf(fragment.tts).getLastSpokenText());
        // The second name is spoken by a separate engine 1.3 s later; another 3 s brings the total
        // to 4.3 s and moves to the next vegetable.
        waitFor(1300);
        assertEquals("गाजर", shadowOf(fragment.TTS).getLastSpokenText());
        assertNotNull(fragment.vegetable_image.getDrawable());

        waitFor(3000);
        assertShown(1, "Tomato");
        assertEquals(" ( टमाटर )", fragment.vegetable_desired_name.getText().toString());
    }

    @Test
    public void withNoLanguageHidesTranslationAndReturnsFromTheLastToTheFirst() throws Exception {
        // Starts on pos 6 with no saved language, so the translation is hidden and the flag falls
        // back to the US picture.
        VegatableFragment.pos = 6;
        start(null);
        assertShown(6, "Pumpkin");
        assertEquals(View.GONE, fragment.vegetable_desired_name.getVisibility());
        Object flagRequest = fragment.flag.getTag();
        // The flag view's tag holds its image request, whose private model field is read by
        // reflection to get the picture path.
        Field model = flagRequest.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertTrue(model.get(flagRequest).toString().endsWith("/flag/US.png"));

        // 4.3 s moves 6 to 7, the last vegetable; a further 4 s on the looper wraps back to 0.
        waitFor(4300);
        assertShown(7, "Green Peas");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertShown(0, "Carrot");
    }

    @Test
    public void leavingOnTheLastVegetableCancelsTheReturnToTheFirst() {
        VegatableFragment.pos = 6;
        start("Hindi");
        fragment.next.performClick();
        assertShown(7, "Green Peas");
        fragment.puzzle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After leaving for the quiz, 5 s pass with pos still 7, so the pending return to 0 was
        // cancelled.
        assertEquals(7, VegatableFragment.pos);
    }

    @Test
    public void nextAndPreviousStepWithTheirSlides() {
        start("Hindi");
        assertEquals(View.GONE, fragment.previous.getVisibility());
        fragment.next.performClick();
        assertTrue(fragment.layout.getAnimation() instanceof TranslateAnimation);
        settle();
        assertShown(1, "Tomato");
        assertEquals(View.VISIBLE, fragment.previous.getVisibility());
        // With 8 vegetables this clicks for i = 2 to 7, six times, moving from 1 to 7.
        for (int i = 2; i < fragment.list.size(); i++) {
            fragment.next.performClick();
        }
        settle();
        assertShown(7, "Green Peas");
        assertEquals(View.GONE, fragment.next.getVisibility());

        // One previous gives 6; the loop's six more clicks, for i = 5 down to 0, reach 0.
        fragment.previous.performClick();
        assertTrue(fragment.layout.getAnimation() instanceof TranslateAnimation);
        assertEquals(6, VegatableFragment.pos);
        for (int i = 5; i >= 0; i--) {
            fragment.previous.performClick();
        }
        settle();
        assertShown(0, "Carrot");
        assertEquals(View.GONE, fragment.previous.getVisibility());
        assertEquals(View.VISIBLE, fragment.next.getVisibility());
    }

    @Test
    public void tappingTheStripJumpsToThatVegetable() {
        start("Hindi");
        // Row 3 must already be laid out for its view holder to be found.
        fragment.vegetable_list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.vegetable_image).performClick();
        settle();
        assertShown(3, "Onion");
        assertEquals(" ( प्याज )", fragment.vegetable_desired_name.getText().toString());
    }

    @Test
    public void choosingALanguageShowsAndSpeaksTheNameInIt() throws Exception {
        start("Hindi");
        fragment.flag.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView languages = (ListView) dialog.findViewById(R.id.language_list);
        // 28 rows, matching getLanguageList.
        assertEquals(28, languages.getAdapter().getCount());

        // Picks row 9 with no view; the dialog closes and the name shows at once.
        languages.performItemClick(null, 9, 9);
        assertFalse(dialog.isShowing());
        assertEquals(" ( Wortel )", fragment.vegetable_desired_name.getText().toString());
        waitFor(1300);
        assertEquals("Wortel", shadowOf(fragment.TTS).getLastSpokenText());

        fragment.flag.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.language_list)).performItemClick(null, 0, 0);
        assertEquals("", fragment.vegetable_desired_name.getText().toString());
    }

    @Test
    public void shareSendsTheStoreLinkOrOpensTheStorePage() {
        start("Hindi");
        assertSharesStoreLink(controller.get(), fragment.share);
    }

    /** Share sends the store link; with no app to take it, the store page is opened instead. */
    static void assertSharesStoreLink(Activity activity, View share) {
        // With nothing registered, the first click sends plain text that ends with the store link.
        share.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an app for viewing the link. With activity checking on, the send intent cannot
        // resolve, so the second click opens the store page instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(STORE_LINK), opened.getData());
    }

    @Test
    public void puzzleButtonOpensTheQuizOnTheBackStack() {
        start("Hindi");
        // The quiz replaces the learning screen with one back stack entry, which back later pops.
        fragment.puzzle.performClick();
        settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof PuzzleFragment);
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}
