/*
 * Runs a picture quiz for one round at a time: a random set of vegetables is read from the local
 * database, each of the first four is shown in its own picture, and a spoken prompt names one of
 * them. setPuzzle starts each round, locking input and scheduling StartSpeak, whose speech engine
 * unlocks the pictures once the prompt has been spoken. onClick compares the tapped picture's slot
 * with select_pos, speaks praise or a retry phrase through speakFeedback, and after a correct pick
 * starts the next round on a timer. Both speech methods share the one TTS1 engine, each shutting
 * down the previous engine before making its own. A banner ad is added on creation, and an
 * interstitial ad is loaded on some rounds.
 */
package com.bridator.vegetablegame.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.dto.VegetableDTO;
import com.bridator.vegetablegame.util.SQLiteOpenFileDatabase;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quiz screen; handles every button of the layout itself through onClick, keyed by view id.
 */
public class PuzzleFragment extends Fragment implements View.OnClickListener {
    View view;
    public Random random;
    ArrayList<VegetableDTO> list;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView back;
    ImageView pause;
    ImageView share;
    ImageView prev;
    ImageView next;
    LinearLayout sad_layout;
    LinearLayout happy_layout;
    LinearLayout image_layout1;
    LinearLayout image_layout2;
    LinearLayout image_layout3;
    LinearLayout image_layout4;
    RelativeLayout whole;
    /**
     * One scale animation shared by the whole screen and by the happy and sad overlays, so each of
     * them pops in the same way.
     */
    ScaleAnimation scale;
    /**
     * Slot (0 to 3) of the vegetable the prompt names; static, so it is shared by every instance
     * of this fragment and is read by the pause prompt and by each picture's tap handler.
     */
    public static int select_pos;
    TextToSpeech TTS1;
    /**
     * Counts rounds started across every instance of the fragment, since it is static; setPuzzle
     * uses it to decide when to load an interstitial.
     */
    public static int add_pos = 0;
    /**
     * Praise phrases; one is picked at random, so nextInt(5) yields an index from 0 to 4.
     */
    String[] right_answer = {"thats right", "Excellent", "Awesome", "Good", "Keep it up"};
    /**
     * Retry phrases, spoken after a wrong pick; nextInt(2) gives index 0 or 1.
     */
    String[] wrong_answer = {"try again", "thats wrong"};
    /**
     * Container in the layout that the banner AdView is added to at runtime.
     */
    LinearLayout adView;
    /**
     * Source of each round's vegetable list; it must be opened before setPuzzle first runs.
     */
    SQLiteOpenFileDatabase sofdb;

    /**
     * Binds every view and listener before the first setPuzzle call, which reads the image fields,
     * the layouts and sofdb, so that call has to stay last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_puzzle, container, false);
        image1 = (ImageView) view.findViewById(R.id.image1);
        image2 = (ImageView) view.findViewById(R.id.image2);
        image3 = (ImageView) view.findViewById(R.id.image3);
        image4 = (ImageView) view.findViewById(R.id.image4);
        prev = (ImageView) view.findViewById(R.id.prev);
        next = (ImageView) view.findViewById(R.id.next);
        sad_layout = (LinearLayout) view.findViewById(R.id.sad_layout);
        happy_layout = (LinearLayout) view.findViewById(R.id.happy_layout);
        whole = (RelativeLayout) view.findViewById(R.id.whole);
        back = (ImageView) view.findViewById(R.id.back);
        pause = (ImageView) view.findViewById(R.id.pause);
        share = (ImageView) view.findViewById(R.id.share);
        image_layout1 = (LinearLayout) view.findViewById(R.id.image_layout1);
        image_layout2 = (LinearLayout) view.findViewById(R.id.image_layout2);
        image_layout3 = (LinearLayout) view.findViewById(R.id.image_layout3);
        image_layout4 = (LinearLayout) view.findViewById(R.id.image_layout4);
        adView=(LinearLayout)view.findViewById(R.id.adView);


        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        share.setOnClickListener(this);
        pause.setOnClickListener(this);
        back.setOnClickListener(this);
        // Grows from zero to full size around the view's centre (0.5f of its own width and height)
        // in 300 ms; the overshoot interpolator makes it swell a little past full size before
        // settling.
        scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setInterpolator(new OvershootInterpolator());

        whole.startAnimation(scale);

        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        // Opened here, once per view, because setPuzzle reads from it right away and again on
        // every new round.
        sofdb = new SQLiteOpenFileDatabase(getActivity());
        sofdb.openDataBase();

        // A banner that fails to build or load is only logged, so the quiz still starts without
        // it.
        try {
            AdView mAdView=new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            AdRequest.Builder builder=new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mAdView.loadAd(adRequest);

            adView.addView(mAdView);
        }catch (Exception e)
        {
            Log.v("Exception"," "+e);
            e.printStackTrace();
        }





        setPuzzle();
        return view;
    }


    /**
     * Dispatches all taps by view id; a picture's case is right only when its slot number matches
     * select_pos.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shares a plain-text invitation holding the store link through any app that handles
            // ACTION_SEND.
            case R.id.share:
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I like this app by which we can aware our child with vegatables. Please install it. "
                            + Uri.parse("https://play.google.com/store/apps/details?id=com.bridator.vegetablegame"));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().startActivity(shareIntent);
                } catch (ActivityNotFoundException anfe) {
                    // With no app to share to, the store page is opened directly instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bridator.vegetablegame")));
                }

                break;
            case R.id.back:
                // Speech is stopped before the back stack is popped, so a prompt does not keep
                // talking after the quiz is left.
                if (TTS1 != null) {
                    TTS1.shutdown();
                }
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.pause: {
                // Repeats the current prompt: the pictures are locked and their colours reset,
                // including any red mark from a wrong pick, and the prompt is spoken again after
                // 1500 ms; StartSpeak unlocks them after speaking. The prev and next buttons stay
                // as they were.
                image1.setClickable(false);
                image2.setClickable(false);
                image3.setClickable(false);
                image4.setClickable(false);
                image_layout1.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));
                image_layout2.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));
                image_layout3.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));
                image_layout4.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));

                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        StartSpeak("Please click on " + list.get(select_pos).getVegetable_name().toLowerCase());
                    }
                }, 1500);
            }
            break;
            // Both prev and next simply start a fresh random round; no earlier rounds are kept to
            // go back to.
            case R.id.prev:
                setPuzzle();
                break;
            case R.id.next:
                setPuzzle();
                break;
            case R.id.image1: {
                // Correct pick. After 2000 ms the happy overlay is hidden and a new puzzle starts.
                // That step is posted to the UI thread through a picture, because it changes views;
                // once the quiz is left the picture is detached and the step never runs. The
                // picture is locked so that a second tap cannot schedule another puzzle.
                if (select_pos == 0) {
                    image1.setClickable(false);

                    random = new Random();
                    int index = random.nextInt(right_answer.length);
                    // speakFeedback only speaks; it does not change whether the pictures can be
                    // clicked.
                    speakFeedback(right_answer[index] + "");
                    happy_layout.startAnimation(scale);
                    happy_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    happy_layout.setVisibility(View.GONE);
                                    setPuzzle();
                                }
                            });

                        }
                    }, 2000);
                } else {
                    // Wrong pick: only this picture is locked and marked red, so the child can
                    // still try the other three until the next round resets them.
                    image1.setClickable(false);
                    image_layout1.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

                    random = new Random();
                    int index = random.nextInt(wrong_answer.length);
                    speakFeedback(wrong_answer[index] + "");
                    sad_layout.startAnimation(scale);
                    sad_layout.setVisibility(View.VISIBLE);
                    // After 2000 ms only the sad overlay is hidden; the wrong picture stays red
                    // and locked and no new round starts.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    sad_layout.setVisibility(View.GONE);
                                }
                            });

                        }
                    }, 2000);
                }
            }
            break;
            // Same handling as the first picture for slot 1; its timer steps are also posted
            // through image1.
            case R.id.image2: {
                if (select_pos == 1) {
                    image2.setClickable(false);

                    random = new Random();
                    int index = random.nextInt(right_answer.length);
                    speakFeedback(right_answer[index] + "");
                    happy_layout.startAnimation(scale);
                    happy_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    happy_layout.setVisibility(View.GONE);
                                    setPuzzle();
                                }
                            });

                        }
                    }, 2000);
                } else {
                    image2.setClickable(false);
                    image_layout2.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

                    random = new Random();
                    int index = random.nextInt(wrong_answer.length);
                    speakFeedback(wrong_answer[index] + "");
                    sad_layout.startAnimation(scale);
                    sad_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    sad_layout.setVisibility(View.GONE);
                                }
                            });

                        }
                    }, 2000);
                }
            }
            break;
            // Same handling for slot 2.
            case R.id.image3: {
                if (select_pos == 2) {
                    image3.setClickable(false);

                    random = new Random();
                    int index = random.nextInt(right_answer.length);
                    speakFeedback(right_answer[index] + "");
                    happy_layout.startAnimation(scale);
                    happy_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    happy_layout.setVisibility(View.GONE);
                                    setPuzzle();
                                }
                            });

                        }
                    }, 2000);
                } else {
                    image3.setClickable(false);
                    image_layout3.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

                    random = new Random();
                    int index = random.nextInt(wrong_answer.length);
                    speakFeedback(wrong_answer[index] + "");
                    sad_layout.startAnimation(scale);
                    sad_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    sad_layout.setVisibility(View.GONE);
                                }
                            });

                        }
                    }, 2000);

                }
            }
            break;
            // Same handling for slot 3.
            case R.id.image4: {
                if (select_pos == 3) {
                    image4.setClickable(false);

                    random = new Random();
                    int index = random.nextInt(right_answer.length);
                    speakFeedback(right_answer[index] + "");
                    happy_layout.startAnimation(scale);
                    happy_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    happy_layout.setVisibility(View.GONE);
                                    setPuzzle();
                                }
                            });

                        }
                    }, 2000);
                } else {
                    image4.setClickable(false);
                    image_layout4.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

                    random = new Random();
                    int index = random.nextInt(wrong_answer.length);
                    speakFeedback(wrong_answer[index] + "");
                    sad_layout.startAnimation(scale);
                    sad_layout.setVisibility(View.VISIBLE);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    sad_layout.setVisibility(View.GONE);
                                }
                            });

                        }
                    }, 2000);
                }

            }
            break;
        }

    }

    /**
     * Starts a round: picks new vegetables and a target, locks input, resets colours, loads the
     * four pictures and schedules the spoken prompt. It is called from onCreateView, prev, next
     * and the timer after a correct pick.
     */
    public void setPuzzle() {
        add_pos++;
        int p = add_pos + 1;
        // Show an interstitial ad every fifth puzzle
        if (p % 5 == 0) {
            final InterstitialAd interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            interstitial.loadAd(adRequestInterstitial);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    // The interstitial is shown as soon as it loads; the other callbacks only pass
                    // through to the base class.
                    interstitial.show();
                    super.onAdLoaded();
                }
            });
        }

        // The four pictures below read indexes 0 to 3 of this list, so it has to hold at least
        // four entries.
        list = sofdb.getRandomVegetableList();
        random = new Random();
        // The target is chosen by index into the same list, so the spoken name always belongs to
        // one of the shown entries when the list has exactly four.
        select_pos = random.nextInt(list.size());
        // Input, prev and next stay locked until the prompt has been spoken; for example, at least
        // 1500 ms before StartSpeak runs plus the engine's start-up and another 1300 ms before
        // StartSpeak unlocks them.
        image1.setClickable(false);
        image2.setClickable(false);
        image3.setClickable(false);
        image4.setClickable(false);
        prev.setClickable(false);
        next.setClickable(false);
        // Clears any red marks left by wrong picks in the previous round.
        image_layout1.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));
        image_layout2.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));
        image_layout3.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));
        image_layout4.setBackgroundColor(getActivity().getResources().getColor(R.color.header_color));

        // The prompt waits 1500 ms so the new pictures can load and any feedback speech can finish
        // first.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                StartSpeak("Please click on " + list.get(select_pos).getVegetable_name().toLowerCase());
            }
        }, 1500);

        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + list.get(0).getVegetable_name().replace(" ", "").toLowerCase() + ".jpeg")).into(image1);
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + list.get(1).getVegetable_name().replace(" ", "").toLowerCase() + ".jpeg")).into(image2);
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + list.get(2).getVegetable_name().replace(" ", "").toLowerCase() + ".jpeg")).into(image3);
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + list.get(3).getVegetable_name().replace(" ", "").toLowerCase() + ".jpeg")).into(image4);
    }

    /**
     * Creates a new speech engine for each prompt, shutting the previous one down, and keeps it in
     * TTS1, which back and leaving the quiz shut down. On success, input unlocks 1300 ms after
     * speaking starts; on ERROR it unlocks at once, so the game still works without speech.
     */
    private void StartSpeak(final String s) {
        // A round's timer can fire after the quiz was left, when there is no activity to speak in.
        if (getActivity() == null) {
            return;
        }
        // Only one engine is kept; replacing it without a shutdown would leave the old engine
        // running.
        if (TTS1 != null) {
            TTS1.shutdown();
        }
        TTS1 = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    // US English, a higher pitch (1.3) and slower rate (0.7) than the engine's
                    // defaults of 1.0, matching speakFeedback.
                    TTS1.setLanguage(Locale.US);

                    TTS1.setPitch(1.3f);
                    TTS1.setSpeechRate(0.7f);
                    // QUEUE_FLUSH drops anything still queued on this engine; the earlier engine was
                    // shut down when this one was made.
                    TTS1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                    // The unlock is posted to the UI thread through image1 because it changes
                    // views, and it is timed from the speak call, not from the end of speech.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            image1.post(new Runnable() {
                                @Override
                                public void run() {
                                    image1.setClickable(true);
                                    image2.setClickable(true);
                                    image3.setClickable(true);
                                    image4.setClickable(true);
                                    prev.setClickable(true);
                                    next.setClickable(true);
                                }
                            });
                        }
                    }, 1300);
                } else if (status == TextToSpeech.ERROR) {
                    // Only ERROR and SUCCESS are handled; for any other status the pictures stay
                    // locked.
                    image1.setClickable(true);
                    image2.setClickable(true);
                    image3.setClickable(true);
                    image4.setClickable(true);
                    prev.setClickable(true);
                    next.setClickable(true);
                }
            }


        });
    }

    /**
     * Stops whichever engine was made last, whether for a prompt or for feedback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (TTS1 != null) {
            TTS1.shutdown();
        }
    }

    /**
     * Speaks one feedback phrase with the same voice settings as the prompt; it replaces the
     * prompt's engine in TTS1, cutting the prompt short if it is still talking, and never unlocks
     * any button.
     */
    public void speakFeedback(final String phrase) {
        if (TTS1 != null) {
            TTS1.shutdown();
        }
        TTS1 = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    TTS1.setLanguage(Locale.US);

                    TTS1.setPitch(1.3f);
                    TTS1.setSpeechRate(0.7f);
                    TTS1.speak(phrase, TextToSpeech.QUEUE_FLUSH, null);

                } else if (status == TextToSpeech.ERROR) {
                    // A failed engine start is reported to the user; the quiz itself goes on
                    // without the spoken feedback.
                    Toast.makeText(getActivity(),
                            "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
                }

            }
        });

    }


}
