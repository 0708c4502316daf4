/*
 * Tests the quiz fragment reached from the learning screen. A round holds four different
 * vegetables, and a fresh engine asks for the one at select_pos after 1.7 s. Pictures and
 * prev/next unlock 1.5 s later. A right pick praises and starts a new round; a wrong pick marks
 * that frame red and keeps the question. Pause, prev/next, back, leaving early and share are
 * covered too. select_pos and add_pos are static on PuzzleFragment, and the timing helpers come
 * from VegatableFragmentTest.
 */
package com.bridator.vegetablegame.fragment;

import static com.bridator.vegetablegame.fragment.VegatableFragmentTest.settle;
import static com.bridator.vegetablegame.fragment.VegatableFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridator.vegetablegame.DashBoardActivity;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.dto.VegetableDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PuzzleFragmentTest {
    ActivityController<DashBoardActivity> controller;
    DashBoardActivity activity;
    PuzzleFragment quiz;
    ImageView[] pictures;
    LinearLayout[] frames;

    @Before
    public void openQuizFromTheLearningScreen() {
        // The quiz is opened by clicking puzzle on the learning fragment, so it sits on the back
        // stack as it would in use.
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        activity = controller.get();
        FragmentManager fmanager = activity.getSupportFragmentManager();
        ((VegatableFragment) fmanager.findFragmentById(R.id.container)).puzzle.performClick();
        settle();
        quiz = (PuzzleFragment) fmanager.findFragmentById(R.id.container);
        // Both arrays line up with quiz.list: pictures[i] shows list.get(i), so
        // pictures[select_pos] is the right answer.
        pictures = new ImageView[]{quiz.image1, quiz.image2, quiz.image3, quiz.image4};
        frames = new LinearLayout[]{quiz.image_layout1, quiz.image_layout2, quiz.image_layout3, quiz.image_layout4};
    }

    @After
    public void stopTimers() {
        // Runs after every test so each activity is paused before the next is built.
        controller.pause();
    }

    /** Waits for the question's new speech engine, lets it start, and gives what it said. */
    String question() throws InterruptedException {
        // Each question builds a new TextToSpeech, so an unchanged reference after 1.7 s fails the
        // test.
        TextToSpeech before = quiz.TTS1;
        Thread.sleep(1700);
        assertNotSame(before, quiz.TTS1);
        return spoken();
    }

    String spoken() {
        // Success is delivered by hand through the listener the shadow recorded, then the last
        // spoken text is read.
        shadowOf(quiz.TTS1).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(quiz.TTS1).getLastSpokenText();
    }

    /**
     * Locked means every picture, prev and next are not clickable; unlocked means all of them are
     * clickable.
     */
    void assertLocked(boolean locked) {
        for (ImageView picture : pictures) {
            assertEquals(!locked, picture.isClickable());
        }
        assertEquals(!locked, quiz.prev.isClickable());
        assertEquals(!locked, quiz.next.isClickable());
    }

    int frameColor(int i) {
        // The frame backgrounds are plain colours; any other drawable would fail this cast.
        return ((ColorDrawable) frames[i].getBackground()).getColor();
    }

    int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void aRoundShowsFourVegetablesAndAsksForOne() throws Exception {
        Set<Integer> ids = new HashSet<>();
        for (VegetableDTO dto : quiz.list) {
            ids.add(dto.getId());
        }
        // Four distinct ids in a set of size 4 means no vegetable repeats within a round.
        assertEquals(4, ids.size());
        assertLocked(true);

        // For a selected "Carrot" the expected text is "Please click on carrot".
        assertEquals("Please click on " + quiz.list.get(PuzzleFragment.select_pos).getVegetable_name().toLowerCase(), question());
        assertLocked(true);
        // The unlock comes 1.5 s after the question, and by then every picture has a drawable.
        waitFor(1500);
        assertLocked(false);
        for (ImageView picture : pictures) {
            assertNotNull(picture.getDrawable());
        }
    }

    @Test
    public void aRightPickPraisesAndStartsANewRound() throws Exception {
        question();
        ArrayList<VegetableDTO> round = quiz.list;
        // The spoken phrase must be one of right_answer. The happy layout hides after 2.2 s, and a
        // new list shows a new round has started, locked again.
        pictures[PuzzleFragment.select_pos].performClick();
        assertTrue(Arrays.asList(quiz.right_answer).contains(spoken()));
        assertEquals(View.VISIBLE, quiz.happy_layout.getVisibility());

        waitFor(2200);
        assertEquals(View.GONE, quiz.happy_layout.getVisibility());
        assertNotSame(round, quiz.list);
        assertLocked(true);
    }

    @Test
    public void aWrongPickMarksThatPictureAndKeepsTheQuestion() throws Exception {
        question();
        waitFor(1500);
        ArrayList<VegetableDTO> round = quiz.list;
        int answer = PuzzleFragment.select_pos;
        // The next index modulo 4 always differs from the answer; for example, answer 3 gives
        // wrong 0.
        int wrong = (answer + 1) % 4;
        pictures[wrong].performClick();
        // Only the wrong picture is turned red and disabled; the right one stays clickable.
        assertEquals(color(R.color.red), frameColor(wrong));
        assertFalse(pictures[wrong].isClickable());
        assertTrue(pictures[answer].isClickable());
        assertTrue(Arrays.asList(quiz.wrong_answer).contains(spoken()));
        assertEquals(View.VISIBLE, quiz.sad_layout.getVisibility());

        waitFor(2200);
        assertEquals(View.GONE, quiz.sad_layout.getVisibility());
        // The same list object and the same select_pos show that the question was kept.
        assertSame(round, quiz.list);
        assertEquals(answer, PuzzleFragment.select_pos);
    }

    @Test
    public void pauseAsksTheSameQuestionAgain() throws Exception {
        String asked = question();
        waitFor(1500);
        int wrong = (PuzzleFragment.select_pos + 1) % 4;
        pictures[wrong].performClick();
        // Pause locks all four pictures and resets every frame to header_color, clearing the red
        // mark. The next question repeats the same text.
        quiz.pause.performClick();
        for (int i = 0; i < 4; i++) {
            assertFalse(pictures[i].isClickable());
            assertEquals(color(R.color.header_color), frameColor(i));
        }
        assertEquals(asked, question());
    }

    @Test
    public void prevAndNextStartNewRoundsAndBackReturnsToLearning() throws Exception {
        // add_pos counts rounds started; next and prev each add one, whatever the direction.
        int rounds = PuzzleFragment.add_pos;
        ArrayList<VegetableDTO> round = quiz.list;
        quiz.next.performClick();
        assertNotSame(round, quiz.list);
        round = quiz.list;
        quiz.prev.performClick();
        assertNotSame(round, quiz.list);
        assertEquals(rounds + 2, PuzzleFragment.add_pos);
        assertLocked(true);

        question();
        // The engine is held before back so its shutdown can be checked once the quiz has gone.
        TextToSpeech engine = quiz.TTS1;
        quiz.back.performClick();
        settle();
        assertTrue(shadowOf(engine).isShutdown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VegatableFragment);
    }

    @Test
    public void leavingBeforeARoundsTimersFireNeitherSpeaksNorEndsTheApp() throws Exception {
        // Leaving before the 1.7 s delay leaves TTS1 null, so the pending question step did not
        // build an engine after the quiz left.
        quiz.back.performClick();
        settle();
        Thread.sleep(1700);
        assertNull(quiz.TTS1);
        assertFalse(activity.isFinishing());

        // Pausing the first activity and rerunning setup gives a fresh quiz in a new activity.
        controller.pause();
        openQuizFromTheLearningScreen();
        question();
        // Leaving during the 2.2 s praise must not end the app when the pending new-round step
        // comes due.
        pictures[PuzzleFragment.select_pos].performClick();
        activity.onBackPressed();
        settle();
        waitFor(2200);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkOrOpensTheStorePage() {
        // Uses the same share check as the learning screen.
        VegatableFragmentTest.assertSharesStoreLink(activity, quiz.share);
    }
}
