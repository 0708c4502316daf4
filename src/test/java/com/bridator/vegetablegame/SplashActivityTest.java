/*
 * Tests the splash screen. It picks and saves a default language from the device region set by
 * each test's qualifiers. After about five seconds it starts the dashboard once and finishes.
 */
package com.bridator.vegetablegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridator.vegetablegame.fragment.VegatableFragment;
import com.bridator.vegetablegame.util.UtilMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void inIndiaHindiIsSavedAndTheLearningScreenOpensAfterFiveSeconds() throws Exception {
        SplashActivity splash = launch();
        // For region IN the saved language is Hindi, the first IN row that getDeviceCountry
        // returns in SQLiteOpenFileDatabaseTest.
        assertEquals("Hindi", UtilMethod.getDefaultLanguage(splash).getLanguage_text());

        // 5.3 s leaves a margin past the five-second delay.
        Thread.sleep(5300);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The started intent is fed to a real dashboard to check that it opens on the learning
        // fragment; the dashboard is paused afterwards.
        ActivityController<DashBoardActivity> dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup();
        assertTrue(dashboard.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof VegatableFragment);
        dashboard.pause();
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void aRotationDuringTheSplashOpensTheLearningScreenOnce() throws Exception {
        // recreate stands for a rotation while the delay is still pending.
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        Thread.sleep(5300);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(DashBoardActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so a null second result means the
        // dashboard was started only once.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void elsewhereTheFirstMatchingRowIsSaved() {
        // For US, English is saved; English/en_US is the first row of the full language list.
        assertEquals("English", UtilMethod.getDefaultLanguage(launch()).getLanguage_text());
    }

    @Test
    @Config(qualifiers = "en-rNZ")
    public void aCountryWithNoRowSavesNothing() {
        // NZ has no rows, so nothing is saved and the getter returns null.
        assertNull(UtilMethod.getDefaultLanguage(launch()));
    }
}
