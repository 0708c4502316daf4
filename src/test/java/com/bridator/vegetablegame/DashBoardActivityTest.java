/*
 * Robolectric tests of the dashboard activity. They cover the confirm dialog on back, a rotation
 * keeping a single learning fragment, and back from the quiz restarting exactly one stepping
 * cycle. They also cover a crash on another thread being logged before the activity finishes and
 * the process is killed. Each test starts on vegetable 0 and pauses its activity afterwards.
 */
package com.bridator.vegetablegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;

import com.bridator.vegetablegame.fragment.PuzzleFragment;
import com.bridator.vegetablegame.fragment.VegatableFragment;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    ActivityController<DashBoardActivity> controller;
    DashBoardActivity activity;

    @Before
    public void start() {
        // pos is static and carries over between tests, so it is reset before each activity is
        // built.
        VegatableFragment.pos = 0;
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopTimers() {
        // Runs after every test, including failed ones, so each activity is paused before the next
        // test builds a new one.
        controller.pause();
    }

    @Test
    public void backOnTheLearningScreenAsksBeforeLeaving() {
        // On the learning screen, back opens a dialog instead of finishing. The dialog's AdView
        // sits inside a view whose id is adView.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.adView1) instanceof AdView);
        assertEquals(R.id.adView, ((android.view.View) dialog.findViewById(R.id.adView1).getParent()).getId());

        // "No" only dismisses the dialog, and a second back press shows the same dialog object
        // again.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        // "Yes" closes the dialog and finishes the activity.
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotationKeepsOneLearningScreen() {
        // Glide adds a fragment of its own, so only learning screens are counted.
        controller.recreate();
        // Only VegatableFragment instances are counted; exactly one after recreate means restoring
        // state did not add a second copy.
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            shown += fragment instanceof VegatableFragment ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void backOnTheQuizReturnsToTheLearningScreen() throws Exception {
        ((VegatableFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getView()
                .findViewById(R.id.puzzle).performClick();
        // Runs the queued replace transaction so the quiz is in the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PuzzleFragment);
        // Real time passes so that the quiz's first delay, the same 1.7 s that
        // PuzzleFragmentTest.question waits, is due before leaving.
        Thread.sleep(1700);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VegatableFragment);
        // Back on the quiz pops the back stack and shows no leave dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // One speaking chain again: the screen steps on by one vegetable, not two.
        int shown = VegatableFragment.pos;
        // 4.3 s is one step of the learning screen (1.3 s plus 3 s in VegatableFragmentTest). Two
        // live cycles would move pos by two, not one.
        Thread.sleep(4300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, VegatableFragment.pos);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCrashOnAnotherThreadIsLoggedAndEndsTheApp() throws Exception {
        // The exception is thrown on a thread other than the main thread. join makes the handler
        // finish before the checks run.
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash after start");
            }
        });
        crashing.start();
        crashing.join();
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill request instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExceptionHandler")) {
            // The logged message is the whole stack trace text, whose first line holds the
            // exception class and its message.
            logged |= item.msg.contains("IllegalStateException: crash after start");
        }
        assertTrue(logged);
    }
}
