/*
 * Shows vegetables read from a local SQLite database one at a time, each with an image, its
 * English name and its name in a chosen language, and speaks the names aloud. onCreateView loads
 * the vegetable and language lists, fills a horizontal RecyclerView and shows the first item. The
 * previous and next buttons, taps on the strip and the language dialog all change the static pos
 * and lang_pos, refresh the views through getTextValue, and restart speech. Speech has two stages:
 * StartEnglishSpeak creates TTS1 to say the English name, then a one-second Timer calls
 * StartSpeak, which creates TTS to say the second name and marks the arrows clickable a second
 * later. Before each new sequence both engines are stopped and the timer is cancelled, and onPause
 * shuts them down and resets pos to 0.
 */
package com.bridator.vegetablegame.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bridator.vegetablegame.R;
import com.bridator.vegetablegame.adapter.LanguageAdapter;
import com.bridator.vegetablegame.adapter.VegetableHorizontalAdapter;
import com.bridator.vegetablegame.dto.LanguageDTO;
import com.bridator.vegetablegame.dto.VegetableDTO;
import com.bridator.vegetablegame.util.OnItemClickListener;
import com.bridator.vegetablegame.util.SQLiteOpenFileDatabase;
import com.bridator.vegetablegame.util.UtilMethod;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VegatableFragmentFragment extends Fragment implements View.OnClickListener {

    /**
     * Horizontal strip of vegetables. Taps on it arrive through onClickDefault.
     */
    RecyclerView vegetable_list;
    VegetableHorizontalAdapter vhAdapter;
    ImageView previous, next, vegetable_image, flag, puzzle, share;
    View view;
    /**
     * Vegetables read from the database in onCreateView. Every view update indexes it with pos, so
     * it must not be empty.
     */
    public ArrayList<VegetableDTO> list;
    /**
     * Both are static, so they outlive this fragment instance and are shared by every instance.
     * pos indexes list and lang_pos indexes language_list; lang_pos starts at 2, so language_list
     * needs at least three rows before any name lookup.
     */
    public static int pos = 0, lang_pos = 2;
    SQLiteOpenFileDatabase sofdb;
    LinearLayoutManager linearLayoutManager;
    /**
     * TTS speaks the second-stage name and TTS1 the English name. Each sequence creates a new
     * engine for each, and the stop blocks null them out.
     */
    TextToSpeech TTS = null;
    TextToSpeech TTS1 = null;
    /**
     * Holds only the delay set by StartEnglishSpeak. StartSpeak uses its own local Timer, which
     * this field never sees.
     */
    Timer timer;
    /**
     * adView is the container that the banner is added into in code; layout is the card animated
     * by previous and next.
     */
    LinearLayout adView, layout;
    /**
     * Each row supplies the display text matched in getTextValue, the locale value used by
     * StartSpeak and the flag country code used by dialogLanguage.
     */
    public ArrayList<LanguageDTO> language_list;
    TextView vegetable_name, vegetable_desired_name;


    /**
     * Inflates the layout, binds the views, opens the database and reads both lists, then shows
     * item 0 and starts speaking it. The second-name label is hidden here; onResume and every
     * later navigation make it visible again.
     */
    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vegetable, container, false);
        previous = (ImageView) view.findViewById(R.id.previous);
        next = (ImageView) view.findViewById(R.id.next);
        vegetable_image = (ImageView) view.findViewById(R.id.vegetable_image);
        flag = (ImageView) view.findViewById(R.id.flag);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        puzzle = (ImageView) view.findViewById(R.id.puzzle);
        adView = (LinearLayout) view.findViewById(R.id.adView);
        share = (ImageView) view.findViewById(R.id.share);
        vegetable_list = (RecyclerView) view.findViewById(R.id.vegetable_list);
        layout = (LinearLayout) view.findViewById(R.id.layout);
        vegetable_name = (TextView) view.findViewById(R.id.vegetable_name);
        vegetable_desired_name = (TextView) view.findViewById(R.id.vegetable_desired_name);
        // A horizontal LinearLayoutManager makes the strip scroll sideways instead of down.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vegetable_list.setLayoutManager(linearLayoutManager);
        sofdb = new SQLiteOpenFileDatabase(getActivity());
        previous.setVisibility(View.VISIBLE);
        sofdb.openDataBase();
        list = sofdb.getVegetableList();
        vhAdapter = new VegetableHorizontalAdapter(getActivity(), list, onClickDefault);
        vegetable_list.setAdapter(vhAdapter);
        language_list = sofdb.getLanguageList();
        // Starts with a fixed flag image fetched over the network; dialogLanguage replaces it with
        // the selected language's flag.
        Glide.with(getActivity()).load("http://www.geognos.com/api/en/countries/flag/US.png").into(flag);
        // The asset name comes from the vegetable name with spaces removed, lowercased, plus
        // ".jpeg"; for example "Sweet Potato" loads sweetpotato.jpeg from the app's assets.
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + (list.get(0).getVegetable_name().replace(" ", "").toLowerCase()) + ".jpeg")).into(vegetable_image);
        vegetable_name.setText("" + list.get(0).getVegetable_name());
        vegetable_desired_name.setVisibility(View.GONE);
        // Here the English name itself is passed as data, so the second stage receives it instead
        // of a value from getTextValue.
        StartEnglishSpeak("" + list.get(0).getVegetable_name());
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        share.setOnClickListener(this);
        flag.setOnClickListener(this);
        puzzle.setOnClickListener(this);
        // The banner is created in code and added to the adView container. Any exception while
        // building it is only logged, so the screen still returns its view.
        try {
            AdView mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mAdView.loadAd(adRequest);
            adView.addView(mAdView);
        } catch (Exception e) {
            Log.v("Exception", " " + e);
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Each resume with an existing view scrolls the strip to the start, shows item 0, sets the
     * second-name label, restarts speech and sets the arrows. The image and name use item 0 while
     * getTextValue and the arrows use pos; onPause resets pos to 0, so after a pause they refer to
     * the same item.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A null view means onCreateView has not run yet, so nothing is refreshed.
        try {
            if (view != null) {
                vegetable_list.scrollToPosition(0);
                Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + (list.get(0).getVegetable_name().replace(" ", "").toLowerCase()) + ".jpeg")).into(vegetable_image);
                vegetable_name.setText("" + list.get(0).getVegetable_name());
                vegetable_desired_name.setVisibility(View.VISIBLE);
                String show_text = getTextValue("");
                // The label shows " ( name )" only when the name is not blank and the selected
                // language is not English. For example, Spanish with a Spanish name stored shows
                // it in brackets, while English or a blank name clears the label.
                if (!UtilMethod.isStringNullOrBlank(show_text)) {
                    if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                        vegetable_desired_name.setText(" ( " + show_text + " )");
                    } else {
                        vegetable_desired_name.setText("");
                    }
                } else {
                    vegetable_desired_name.setText("");
                }
                // Stops both speech engines and the pending delay before new speech starts. TTS is
                // null until a second name has been spoken, so it is skipped then; a null timer
                // ends the sequence, and the catch absorbs it so the new speech below still starts.
                try {
                    TTS1.stop();
                    TTS1.shutdown();
                    TTS1 = null;
                    if (TTS != null) {
                        TTS.stop();
                        TTS.shutdown();
                        TTS = null;
                    }
                    timer.cancel();
                } catch (Exception e) {

                }
                // Starts a new sequence: TTS1 says the name shown in vegetable_name, then the
                // second stage says show_text.
                StartEnglishSpeak("" + show_text);
                // Arrow rule: previous is hidden on the first item, next is hidden on the last
                // item, and both are shown otherwise. With a single item, pos 0 matches the first
                // branch.
                if (pos == 0) {
                    previous.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                }
                else if(pos==list.size()-1){
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.GONE);
                }
                else {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always restarts from the first vegetable. Speech stops here and
        // onResume starts it again.
        pos = 0;
        // TTS stays null until the timer has run StartSpeak, and timer stays null until TTS1 has
        // initialized, so each is checked before use.
        if (TTS1 != null) {
            TTS1.shutdown();
        }
        if (TTS != null) {
            TTS.shutdown();
        }
        if (timer != null) {
            timer.cancel();
        }
    }


    // Speaks the English name first, then the name in the selected language a second later.
    private void StartEnglishSpeak(String data) {
        // Engine start-up is asynchronous. The listeners below are attached right away, but
        // speaking happens only later, inside onInit on SUCCESS.
        TTS1 = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Uses US English, a raised pitch of 1.3 and a rate of 0.7, which is slower
                    // than the normal rate of 1.0.
                    TTS1.setLanguage(Locale.US);
                    TTS1.setPitch(1.3f);
                    TTS1.setSpeechRate(0.7f);
                    // Speaks the current text of vegetable_name rather than data, so every caller
                    // sets that view before calling.
                    TTS1.speak(vegetable_name.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    // Each call replaces the field with a new Timer. Callers cancel the old one
                    // first so that an earlier second stage does not also fire.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread one second later and reads lang_pos at that
                            // moment. For English, StartSpeak receives an empty string.
                            if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                                StartSpeak("" + data);
                            } else {
                                StartSpeak("");
                            }
                        }
                    }, 1 * 1000);
                } else if (status == TextToSpeech.ERROR) {
                    previous.setClickable(true);
                    next.setClickable(true);
                } else {
                    previous.setClickable(true);
                    next.setClickable(true);
                }
            }
        });
        // Both listeners only write to the log and change no state.
        TTS1.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String utteranceId) {
                try {
                    Log.v("Completed", "2");
                } catch (Exception e) {
                    Log.v("Completed Exception ", "2 " + e);
                }
            }
        });


        TTS1.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Log.v("Completed", "2" + utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                Log.v("Completed", "2" + utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                Log.v("Completed", "2" + utteranceId);
            }
        });

    }


    /**
     * Second stage of a sequence. On success it speaks data with the selected language's locale
     * and the same pitch and rate, then marks the arrows clickable one second later. On ERROR it
     * marks them clickable at once, and any other status leaves them unchanged.
     */
    private void StartSpeak(final String data) {

        TTS = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    // The Locale is built from the locale value alone, with no country. For
                    // example, a value of "es" gives Spanish, and the "" + prefix turns a null
                    // value into the string "null".
                    Locale locale = new Locale("" + language_list.get(lang_pos).getLocale_value());
                    TTS.setLanguage(locale);
                    TTS.setPitch(1.3f);
                    TTS.setSpeechRate(0.7f);
                    // QUEUE_FLUSH only drops speech queued on this engine. TTS1 is a separate
                    // engine, so the English utterance is not cut off by this call.
                    TTS.speak(data, TextToSpeech.QUEUE_FLUSH, null);
                    // A local Timer, so cancelling the timer field elsewhere does not stop this
                    // clickable update.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the timer thread, so the views are changed on the main thread.
                            previous.post(new Runnable() {
                                @Override
                                public void run() {
                                    previous.setClickable(true);
                                    next.setClickable(true);
                                }
                            });
                        }
                    }, 1 * 1000);

                } else if (status == TextToSpeech.ERROR) {
                    // Unlike the success path, this sets the views directly on the thread that
                    // calls onInit.
                    previous.setClickable(true);
                    next.setClickable(true);
                }
            }
        });

    }

    /**
     * Returns the name of the vegetable at pos in the language at lang_pos, matched
     * case-insensitively by its display text. The language argument is never read. Bengali, Oriya,
     * Burmese and any unmatched text return "", and the "" + prefix turns a null stored name into
     * "null".
     */
    public String getTextValue(String language) {
        String desired_text = "";
        // The text must match one of the spellings below exactly, ignoring case; for example, the
        // stored row must read "Gujrati" for that branch to be chosen.
        String lang = language_list.get(lang_pos).getLanguage_text();
        if (lang.equalsIgnoreCase("Hindi")) {
            desired_text = "" + list.get(pos).getVegetable_hindi_name();
        } else if (lang.equalsIgnoreCase("Spanish")) {
            desired_text = "" + list.get(pos).getVegetable_spanish_name();
        } else if (lang.equalsIgnoreCase("English")) {
            desired_text = "" + list.get(pos).getVegetable_english_name();
        } else if (lang.equalsIgnoreCase("Arabic")) {
            desired_text = "" + list.get(pos).getVegetable_arabic_name();
        } else if (lang.equalsIgnoreCase("Portuguese")) {
            desired_text = "" + list.get(pos).getVegetable_portugese_name();
        } else if (lang.equalsIgnoreCase("Bengali")) {
            // An empty result clears the label, and the second stage then speaks an empty string.
            desired_text = "";
        } else if (lang.equalsIgnoreCase("Russian")) {
            desired_text = "" + list.get(pos).getVegetable_russian_name();
        } else if (lang.equalsIgnoreCase("Japanese")) {
            desired_text = "" + list.get(pos).getVegetable_japanese_name();
        } else if (lang.equalsIgnoreCase("German")) {
            desired_text = "" + list.get(pos).getVegetable_german_name();
        } else if (lang.equalsIgnoreCase("Javanese")) {
            desired_text = "" + list.get(pos).getVegetable_javanese_name();
        } else if (lang.equalsIgnoreCase("Korean")) {
            desired_text = "" + list.get(pos).getVegetable_korean_name();
        } else if (lang.equalsIgnoreCase("Vietnamese")) {
            desired_text = "" + list.get(pos).getVegetable_vietnamese_name();
        } else if (lang.equalsIgnoreCase("Telugu")) {
            desired_text = "" + list.get(pos).getVegetable_telugu_name();
        } else if (lang.equalsIgnoreCase("Marathi")) {
            desired_text = "" + list.get(pos).getVegetable_marathi_name();
        } else if (lang.equalsIgnoreCase("Tamil")) {
            desired_text = "" + list.get(pos).getVegetable_tamil_name();
        } else if (lang.equalsIgnoreCase("Malayalam")) {
            desired_text = "" + list.get(pos).getVegetable_malayalam_name();
        } else if (lang.equalsIgnoreCase("Kannada")) {
            desired_text = "" + list.get(pos).getVegetable_kannada_name();
        } else if (lang.equalsIgnoreCase("Oriya")) {
            desired_text = "";
        } else if (lang.equalsIgnoreCase("Burmese")) {
            desired_text = "";
        } else if (lang.equalsIgnoreCase("Thai")) {
            desired_text = "" + list.get(pos).getVegetable_thai_name();
        } else if (lang.equalsIgnoreCase("Ukrainian")) {
            desired_text = "" + list.get(pos).getVegetable_ukrainian_name();
        } else if (lang.equalsIgnoreCase("Polish")) {
            desired_text = "" + list.get(pos).getVegetable_polish_name();
        } else if (lang.equalsIgnoreCase("Persian")) {
            desired_text = "" + list.get(pos).getVegetable_persian_name();
        } else if (lang.equalsIgnoreCase("Turkish")) {
            desired_text = "" + list.get(pos).getVegetable_turkish_name();
        } else if (lang.equalsIgnoreCase("Italian")) {
            desired_text = "" + list.get(pos).getVegetable_italian_name();
        } else if (lang.equalsIgnoreCase("Urdu")) {
            desired_text = "" + list.get(pos).getVegetable_urdu_name();
        } else if (lang.equalsIgnoreCase("French")) {
            desired_text = "" + list.get(pos).getVegetable_french_name();
        }else if (lang.equalsIgnoreCase("Gujrati")) {
            desired_text = "" + list.get(pos).getVegetable_gujrati_name();
        }
        return desired_text;
    }

    /**
     * Shows a dialog with no title that lists every language. Picking one stores lang_pos, updates
     * the label, restarts speech and loads that language's flag.
     */
    public void dialogLanguage() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language);
        ListView language_listView = (ListView) dialog.findViewById(R.id.language_list);
        language_listView.setAdapter(new LanguageAdapter(getActivity(), language_list));
        language_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Must be set before getTextValue, which reads lang_pos rather than its argument.
                lang_pos = position;
                String text = getTextValue(language_list.get(position).getLanguage_text());
                // The name is set again from pos because StartEnglishSpeak reads this view.
                vegetable_name.setText(list.get(pos).getVegetable_name());
                vegetable_desired_name.setVisibility(View.VISIBLE);
                // This combines the blank check and the English check used elsewhere: both must
                // pass for the bracketed name to appear.
                if (!UtilMethod.isStringNullOrBlank(text) && !language_list.get(position).getLanguage_text().equalsIgnoreCase("English")) {
                    vegetable_desired_name.setText(" ( " + text + " )");
                } else {
                    vegetable_desired_name.setText("");
                }
                // Stops both engines and the pending delay so the old sequence cannot overlap the
                // new one. Errors, such as a timer that was never created, are ignored.
                try {
                    TTS1.stop();
                    TTS1.shutdown();
                    TTS1 = null;
                    if (TTS != null) {
                        TTS.stop();
                        TTS.shutdown();
                        TTS = null;
                    }
                    timer.cancel();
                } catch (Exception e) {

                }
                StartEnglishSpeak("" + text);
                // The flag image is named by the uppercased country code, so a stored code of "in"
                // requests IN.png.
                Glide.with(getActivity()).load("http://www.geognos.com/api/en/countries/flag/" + language_list.get(position).getCountry_flag().toUpperCase() + ".png").into(flag);
            }
        });

        dialog.show();
    }

    /**
     * Callback handed to the adapter for taps on the strip. It acts only while previous is
     * clickable, and it is the only place in this code that checks that flag.
     */
    OnItemClickListener.OnItemClickCallback onClickDefault = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            if (previous.isClickable()) {
                // Lowercasing before removing spaces gives the same asset name as the other
                // loaders.
                Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + (list.get(position).getVegetable_name().toLowerCase()).replace(" ", "") + ".jpeg")).into(vegetable_image);
                // pos is set before getTextValue is called below, because getTextValue reads pos.
                pos = position;
                try {
                    // Scrolls one past the tapped item so the next vegetable is in view.
                    // Exceptions are ignored.
                    vegetable_list.scrollToPosition(pos+1);
                }
                catch (Exception e){

                }
                // Same arrow rule as in onResume: hide previous on the first item and next on the
                // last.
                if (pos == 0) {
                    previous.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                }
                else if(pos==list.size()-1){
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.GONE);
                }
                else {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                }
                String show_text = getTextValue("");
                vegetable_name.setText(list.get(position).getVegetable_name());
                vegetable_desired_name.setVisibility(View.VISIBLE);
                if (!UtilMethod.isStringNullOrBlank(show_text)) {
                    if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                        vegetable_desired_name.setText(" ( " + show_text + " )");
                    } else {
                        vegetable_desired_name.setText("");
                    }
                } else {
                    vegetable_desired_name.setText("");
                }
                // Clears the previous sequence before StartEnglishSpeak replaces TTS1 and timer.
                try {
                    TTS1.stop();
                    TTS1.shutdown();
                    TTS1 = null;
                    if (TTS != null) {
                        TTS.stop();
                        TTS.shutdown();
                        TTS = null;
                    }
                    timer.cancel();
                } catch (Exception e) {

                }
                StartEnglishSpeak("" + show_text);


            }
        }
    };

    /**
     * Routes clicks from the flag, arrow, puzzle and share views that were registered in
     * onCreateView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flag:
                dialogLanguage();
                break;

            // Steps back one item, but never below 0. At 0, previous is hidden, and next is shown
            // whenever there is more than one item.
            case R.id.previous:
                if (pos > 0) {
                    pos--;

                }
                if (pos == 0) {
                    previous.setVisibility(View.GONE);
                }
                if (list.size() > 1) {
                    next.setVisibility(View.VISIBLE);
                }

                // The scroll runs 200 ms later on the main thread and reads pos when it runs, so a
                // further tap within that time changes its target.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            vegetable_list.scrollToPosition(pos - 1);
                        } catch (Exception e) {

                        }

                    }
                }, 200);

                // The left_right animation marks moving back; next uses right_left.
                layout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.left_right));


                layout.setVisibility(View.VISIBLE);


                // The image, name and label below all use the updated pos.
                Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + (list.get(pos).getVegetable_name().toLowerCase().replace(" ", "")) + ".jpeg")).into(vegetable_image);

                String show_text = getTextValue("");
                vegetable_name.setText(list.get(pos).getVegetable_name());
                vegetable_desired_name.setVisibility(View.VISIBLE);
                if (!UtilMethod.isStringNullOrBlank(show_text)) {
                    if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                        vegetable_desired_name.setText(" ( " + show_text + " )");
                    }
                } else {
                    vegetable_desired_name.setText("");
                }
                // Clears the previous sequence before a new one starts. Failures are only logged.
                try {
                    TTS1.stop();
                    TTS1.shutdown();
                    TTS1 = null;
                    if (TTS != null) {
                        TTS.stop();
                        TTS.shutdown();
                        TTS = null;
                    }
                    timer.cancel();
                } catch (Exception e) {
                    Log.v("Completed Exception", " " + e);
                }
                StartEnglishSpeak("" + show_text);
                // next is hidden once pos reaches the last index, for example pos 9 in a list of
                // 10.
                if (pos == list.size() - 1) {
                    next.setVisibility(View.GONE);
                } else {
                    next.setVisibility(View.VISIBLE);
                }

                break;


            case R.id.next:


                // No bound check is made here. pos stays within list only because next is hidden
                // on the last item.
                pos++;

                previous.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + (list.get(pos).getVegetable_name().toLowerCase().replace(" ", "")) + ".jpeg")).into(vegetable_image);

                String show_text1 = getTextValue("");
                vegetable_name.setText(list.get(pos).getVegetable_name());
                vegetable_desired_name.setVisibility(View.VISIBLE);
                if (!UtilMethod.isStringNullOrBlank(show_text1)) {
                    if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                        vegetable_desired_name.setText(" ( " + show_text1 + " )");
                    } else {
                        vegetable_desired_name.setText("");
                    }
                } else {
                    vegetable_desired_name.setText("");
                }
                // Animates the card from right to left for moving forward.
                layout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_left));
                layout.setVisibility(View.VISIBLE);
                try {
                    TTS1.stop();
                    TTS1.shutdown();
                    TTS1 = null;
                    if (TTS != null) {
                        TTS.stop();
                        TTS.shutdown();
                        TTS = null;
                    }
                    timer.cancel();
                } catch (Exception e) {

                }
                StartEnglishSpeak("" + show_text1);
                if (pos == list.size() - 1) {
                    next.setVisibility(View.GONE);
                } else {
                    next.setVisibility(View.VISIBLE);
                }

                // After 200 ms, scrolls the strip to the item after the new pos so the upcoming
                // vegetable is visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            vegetable_list.scrollToPosition(pos + 1);
                        } catch (Exception e) {

                        }

                    }
                }, 200);


                break;

            // Replaces the fragment in container with PuzzleFragment and adds it to the back
            // stack, so Back returns here and onResume refreshes the screen.
            // commitAllowingStateLoss commits even after state has been saved, but the change can
            // be lost if the activity is later restored.
            case R.id.puzzle:
                Fragment fragment = new PuzzleFragment();
                FragmentManager fmanager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fmanager.beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            // Sends a plain-text share. If no app can handle it, the store page is opened in a
            // viewer instead.
            case R.id.share:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "I like this app by which we can aware our child with animals. Please install it. " + Uri.parse("https://play.google.com/store/apps/details?id=com.animal_sound"));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().startActivity(shareIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.animal_sound"));
                    startActivity(browserIntent);
                }
                break;
            default:
                break;
        }
    }
}
