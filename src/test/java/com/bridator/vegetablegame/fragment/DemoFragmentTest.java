/*
 * Checks that DemoFragment, placed in the dashboard container, speaks its phrase once its engine
 * reports success. It also checks that the engine is shut down when the fragment is removed.
 */
package com.bridator.vegetablegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;

import com.bridator.vegetablegame.DashBoardActivity;
import com.bridator.vegetablegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DemoFragmentTest {

    @Test
    public void speaksTheFirstPhraseAndShutsTheEngineDownWhenLeft() {
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        FragmentManager fmanager = controller.get().getSupportFragmentManager();
        DemoFragment demo = new DemoFragment();
        fmanager.beginTransaction().replace(R.id.container, demo).commitNow();
        // The engine reference is taken before removal so it can still be inspected afterwards.
        TextToSpeech engine = demo.tts;
        // Success is delivered by hand, and the speech check follows from it.
        demo.onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello World", shadowOf(engine).getLastSpokenText());

        // commitNow removes the fragment synchronously, so the shutdown can be checked at once.
        fmanager.beginTransaction().remove(demo).commitNow();
        assertTrue(shadowOf(engine).isShutdown());
        controller.pause();
    }
}
