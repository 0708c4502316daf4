/*
 * Tests VegatableFragmentFragment in the dashboard container with lang_pos preset to 9. The
 * bracketed second name follows each step, and two quick steps leave no engine for the second
 * name.
 */
package com.bridator.vegetablegame.fragment;

import static com.bridator.vegetablegame.fragment.VegatableFragmentTest.settle;
import static com.bridator.vegetablegame.fragment.VegatableFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.bridator.vegetablegame.DashBoardActivity;
import com.bridator.vegetablegame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VegatableFragmentFragmentTest {
    ActivityController<DashBoardActivity> controller;
    VegatableFragmentFragment fragment;

    @Before
    public void showItInJavanese() {
        // Both fields are static and carry over between tests, so they are set before the fragment
        // is created.
        VegatableFragmentFragment.pos = 0;
        // 9 is the row that the language dialog test picks, which gives " ( Wortel )" there as
        // well.
        VegatableFragmentFragment.lang_pos = 9;
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        fragment = new VegatableFragmentFragment();
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        settle();
    }

    @After
    public void stopTimers() {
        controller.pause();
    }

    @Test
    public void javaneseShowsTheJavaneseName() {
        // The name is wrapped as " ( name )" with spaces, and next changes it to the following
        // vegetable's name.
        assertEquals(" ( Wortel )", fragment.vegetable_desired_name.getText().toString());
        fragment.next.performClick();
        assertEquals(" ( Tomat )", fragment.vegetable_desired_name.getText().toString());
    }

    @Test
    public void twoQuickStepsCancelTheEarlierSecondName() throws Exception {
        // TTS1 reports success, then two steps follow at once. After the 1.3 s that the second
        // name takes in VegatableFragmentTest, TTS is still null, so the first step's second name
        // was dropped.
        shadowOf(fragment.TTS1).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        fragment.next.performClick();
        fragment.next.performClick();
        waitFor(1300);
        assertNull(fragment.TTS);
    }
}
