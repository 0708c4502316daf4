package com.bridator.vegetablegame.fragment;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridator.vegetablegame.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Speaks the entries of phrases one after another, three seconds apart, once the text-to-speech
 * engine is ready.
 */
public class DemoFragment extends Fragment implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    View view;
    TextToSpeech tts;
    String phrases [] = {"Hello World","I know it","Welcome back","Missing"};
    int pos = 0;
    Timer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_vegetable,container,false);
        // The engine starts asynchronously; speaking is only safe after onInit runs.
        tts = new TextToSpeech(getActivity(), this);

        return view;
    }

    @Override
    public void onInit(int i) {
        // Settings are applied before the first speak call so the first phrase already uses them.
        tts.setLanguage(Locale.US);
        tts.setPitch(1.3f);
        tts.setSpeechRate(0.7f);
        startSpeak();
    }

    public void startSpeak(){


        // QUEUE_FLUSH drops anything still playing, so a phrase longer than three seconds is cut
        // off by the next one.
        tts.speak(phrases[pos], TextToSpeech.QUEUE_FLUSH, null);

        // Each call creates a new Timer whose thread runs the next step, and cancels the one before
        // so its thread ends; the chain ends once pos reaches the last index, here 3.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Bounds check keeps pos within phrases, so the last entry is spoken once and not
                // repeated.
                if (pos+1<phrases.length) {
                    pos++;
                    startSpeak();
                }

            }
        },3000);
        // Runs right after scheduling, so when pos is 2 the phrase just queued is stopped while
        // the timer still advances to index 3.
        if (pos == 2){
            tts.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        tts.shutdown();
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        Log.v("Comp","1234");
    }
}
