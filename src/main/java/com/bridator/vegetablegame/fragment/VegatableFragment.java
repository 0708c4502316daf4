/*
 * Shows one vegetable at a time from a database-loaded list, with its picture, its name and its
 * name in a chosen language, speaks both names and steps through the list on its own. The static
 * pos indexes list and lang_pos indexes language_list, and every display path (setValue,
 * setVegatable, the language dialog) reads them; the horizontal strip's adapter reads pos to mark
 * the current item. Speech runs as a chain: StartEnglishSpeak speaks the displayed name with the
 * US English engine, a shared Timer hands the translated name to the second engine one second
 * later, and StartSpeak advances pos three seconds after that. Manual navigation, strip clicks,
 * pausing and view destruction cancel that Timer to break the chain, and a Handler wraps play back
 * to the first item after the last.
 */
package com.bridator.vegetablegame.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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

/**
 * Fragment that is both the init listener of the English speech engine and the click handler of
 * the previous, next, share, flag and puzzle buttons; onCreateView must run first, since every
 * other method uses the views, lists and engines it sets up.
 */
public class VegatableFragment extends Fragment implements TextToSpeech.OnInitListener, View.OnClickListener {


    View view;
    ImageView previous, next,
            vegetable_image, flag, puzzle;
    LinearLayout adView;
    ImageView share;
    RecyclerView vegetable_list;
    VegetableHorizontalAdapter vhAdapter;
    LinearLayoutManager linearLayoutManager;
    TextView vegetable_name, vegetable_desired_name;

    /**
     * Static, so the current index survives recreation of the fragment and is read by the strip's
     * adapter to highlight it; it must stay within 0..list.size()-1.
     */
    public static int pos = 0;
    /**
     * English engine, created once per view in onCreateView with a US locale; it always speaks the
     * text of vegetable_name.
     */
    TextToSpeech tts;
    LinearLayout layout;
    SQLiteOpenFileDatabase sofdb;
    public ArrayList<VegetableDTO> list;
    /**
     * Index into language_list of the language used for the second name and the second engine. It
     * starts at 2 and changes only when the saved default language matches an entry or the user
     * picks one in the dialog; being static, it keeps the last choice across fragment instances.
     */
    public static int lang_pos = 2;
    public ArrayList<LanguageDTO> language_list;
    /**
     * Counts forward steps, manual or automatic, for showInterstitialAdIfApplicable; setVegatable
     * resets it to 0 on reaching the last item.
     */
    int adCount = 0;
    /**
     * Second engine, rebuilt for the locale of language_list.get(lang_pos) whenever the language
     * is set; it stays null when no default language is saved and the dialog has not been used, so
     * every call on it sits in a try block.
     */
    TextToSpeech TTS;
    /**
     * Saved language from UtilMethod; null selects the English-only branch of setValue.
     */
    LanguageDTO defaultLanguage;
    /**
     * Shared by StartEnglishSpeak and StartSpeak so that one cancel stops both the pending
     * translated speech and the pending auto-advance; onPause and onDestroyView set it to null.
     */
    Timer timer;
    /**
     * Counts onResume calls since the view was created; the first resume is skipped because
     * setValue has already started speech, and onDestroyView resets it.
     */
    byte hasFragmentInitialized = 0;
    /**
     * Carries the return to the first vegetable after the last one; leaving the screen removes it.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vegetable, container, false);
        initView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // This fragment's onInit speaks the name text once the engine is ready, which covers the
        // first screen: the speak call that setValue makes through StartEnglishSpeak can run
        // before the engine has finished binding.
        tts = new TextToSpeech(getActivity(), this);
        sofdb = new SQLiteOpenFileDatabase(getActivity());
        // The database must be open before the two list queries below; onDestroyView closes it.
        sofdb.openDataBase();
        list = sofdb.getVegetableList();
        Log.v(" list ", " vegetable list" + list.size());
        Log.v(" list ", " vegetable list" + list.toArray());
        language_list = sofdb.getLanguageList();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        vegetable_list.setLayoutManager(linearLayoutManager);
        // The adapter gets onClickDefault, so a tap on a strip item jumps to that vegetable.
        vhAdapter = new VegetableHorizontalAdapter(getActivity(), list, onClickDefault);
        vegetable_list.setAdapter(vhAdapter);

        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        share.setOnClickListener(this);
        flag.setOnClickListener(this);
        puzzle.setOnClickListener(this);


        defaultLanguage = UtilMethod.getDefaultLanguage(getActivity());
        // Matches the saved language to an entry by language text, ignoring case; for example a
        // saved "german" matches an entry "German" and sets lang_pos to that entry's index. With
        // no match, or no saved language, lang_pos keeps its previous static value.
        if (defaultLanguage != null) {
            for (int i = 0; i < language_list.size(); i++) {
                if (defaultLanguage.getLanguage_text().equalsIgnoreCase(language_list.get(i).getLanguage_text())) {
                    lang_pos = i;
                    Log.e("lang_pos", "" + lang_pos);
                    break;
                }
            }
        }
        // setValue must follow the lang_pos lookup, because it reads the language at lang_pos for
        // the flag, the second name and the second engine's locale.
        setValue();
        setAd();
        return view;
    }

    /**
     * Fills the screen for the current pos when the view is created and starts the speech chain;
     * unlike setVegatable, it also loads the flag and builds the second engine.
     */
    public void setValue() {
        // With no saved language, the US flag is shown, the second name line is hidden and the
        // vegetable name is passed to StartEnglishSpeak.
        if (defaultLanguage == null) {
            Glide.with(getActivity()).load("http://www.geognos.com/api/en/countries/flag/" + "US" + ".png").into(flag);
            vegetable_name.setText("" + list.get(pos).getVegetable_name());
            vegetable_desired_name.setVisibility(View.GONE);
            StartEnglishSpeak("" + list.get(pos).getVegetable_name());
        } else {
            // The flag image is fetched over the network using the language's country code,
            // upper-cased.
            Glide.with(getActivity()).load("http://www.geognos.com/api/en/countries/flag/" + language_list.get(lang_pos).getCountry_flag().toUpperCase() + ".png").into(flag);
            vegetable_name.setText(list.get(pos).getVegetable_name());
            String text = getTextValue(language_list.get(lang_pos).getLanguage_text());
            vegetable_desired_name.setVisibility(View.VISIBLE);
            // English gets an empty second line, since the English name is already shown above it.
            if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                vegetable_desired_name.setText(" ( " + text + " )");
            } else {
                vegetable_desired_name.setText("");
            }
            try {
                // The old engine is stopped and shut down before a new one is built, so only one
                // second engine exists; the timer is cancelled so a pending task does not speak
                // through an engine that is being replaced.
                if (TTS != null) {
                    TTS.stop();
                    TTS.shutdown();
                    TTS = null;
                }
                if (timer != null) {
                    timer.cancel();
                }
                // The new engine applies its locale asynchronously in onInit. The Locale is built
                // from the stored locale value as a language code, and pitch 1.3 with rate 0.7
                // give a higher, slower voice than the default of 1.0. On ERROR the previous and
                // next buttons are made clickable, because onClickDefault acts only while previous
                // is clickable.
                TTS = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        if (i == TextToSpeech.SUCCESS) {
                            Locale locale = new Locale("" + language_list.get(lang_pos).getLocale_value());
                            TTS.setLanguage(locale);
                            TTS.setPitch(1.3f);
                            TTS.setSpeechRate(0.7f);
                        } else if (i == TextToSpeech.ERROR) {
                            previous.setClickable(true);
                            next.setClickable(true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            StartEnglishSpeak("" + text);
        }
        // The asset image name is the vegetable name with spaces removed and lower-cased, plus
        // ".jpeg"; for example "Green Peas" becomes greenpeas.jpeg. setVegatable builds the same
        // name.
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + list.get(pos).getVegetable_name().replace(" ", "").toLowerCase() + ".jpeg"))
                .into(vegetable_image);
        // initView hides previous, so it is shown again here when the view is recreated past the
        // first item, since pos is static.
        if (pos > 0) {
            previous.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a smart banner in code and adds it to the adView container; any failure is logged,
     * and the screen still shows without an ad.
     */
    public void setAd() {
        try {
            final AdView mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mAdView.loadAd(adRequest);
            adView.addView(mAdView);
        } catch (Exception e) {
            Log.v("Exception", " " + e);
            e.printStackTrace();
        }
    }

    /**
     * Called once per forward step. An interstitial is requested on the 5th, 15th and 35th step
     * counted since the last reset, and shown as soon as onAdLoaded fires; after a wrap resets
     * adCount to 0, the next 5th step requests one again.
     */
    public void showInterstitialAdIfApplicable() {
        adCount++;
        if (adCount == 5 || adCount == 15 || adCount == 35) {
            final InterstitialAd interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            interstitial.loadAd(adRequestInterstitial);
            // Only onAdLoaded adds behaviour; the other overrides just pass to the superclass, so
            // a failed load shows nothing.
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
                    interstitial.show();
                    super.onAdLoaded();
                }
            });
        }
    }


    /**
     * Binds the views of the inflated layout, so it must run after view is set in onCreateView.
     * previous starts hidden because the first item has no predecessor.
     */
    public void initView() {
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
        previous.setVisibility(View.GONE);

    }

    /**
     * Tears down what onCreateView built. The try block absorbs a null timer, both engines are
     * shut down and the database is closed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasFragmentInitialized = 0;
        try {
            timer.cancel();
            timer.purge();
            timer = null;
        } catch (Exception e) {

        }
        // Drops the pending wrap to the first item, so it cannot run against views that no longer
        // exist.
        handler.removeCallbacksAndMessages(null);
        tts.shutdown();
        if (TTS != null) {
            TTS.shutdown();
        }
        sofdb.close();

    }

    /**
     * Redraws the current pos after any move and restarts the speech chain; it does not rebuild
     * TTS, so the chosen language carries over.
     */
    public void setVegatable() {
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/" + list.get(pos).getVegetable_name().toLowerCase().replace(" ", "") + ".jpeg")).into(vegetable_image);
        try {
            // Stops the second engine still speaking the previous item; the try block absorbs a
            // null TTS.
            TTS.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Button visibility follows pos. With a single vegetable the first branch wins, so no wrap
        // is posted. At the last item, for example pos 19 of 20, next is hidden and after 4000 ms
        // onClickDefault is called with position 0, which returns play to the start.
        if (pos == 0) {
            previous.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);

        } else if (pos == list.size() - 1) {
            previous.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickDefault.onItemClicked(null, 0);
                }
            }, 4000);
            adCount = 0;
        } else {
            previous.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }
        // The argument is not read; the text comes from lang_pos and pos.
        String show_text = getTextValue("");
        vegetable_name.setText(list.get(pos).getVegetable_name());
        vegetable_desired_name.setVisibility(View.VISIBLE);
        // The second line stays empty when the translated name is blank or the language is
        // English.
        if (!UtilMethod.isStringNullOrBlank(show_text)) {
            if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                vegetable_desired_name.setText(" ( " + show_text + " )");
            } else {
                vegetable_desired_name.setText("");
            }
        } else {
            vegetable_desired_name.setText("");
        }
        // show_text may be empty; StartEnglishSpeak still speaks the displayed name and keeps the
        // chain going.
        StartEnglishSpeak("" + show_text);
    }

    /**
     * Picks the field of list.get(pos) that matches the language text at lang_pos, ignoring case,
     * so an entry "SPANISH" returns the Spanish name; the parameter is not read. Bengali, Oriya,
     * Burmese and any language not listed give an empty string. Because each field is concatenated
     * to "", a null field comes back as the text "null".
     */
    public String getTextValue(String lang1) {
        String desired_text = "";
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
        } else if (lang.equalsIgnoreCase("Gujrati")) {
            desired_text = "" + list.get(pos).getVegetable_gujrati_name();
        }

        return desired_text;
    }

    /**
     * Callback of the English engine tts only. Whatever the status, it sets US English with the
     * same pitch and rate as the second engine and speaks the name currently shown.
     */
    @Override
    public void onInit(int i) {
        tts.setLanguage(Locale.US);
        tts.setPitch(1.3f);
        tts.setSpeechRate(0.7f);
        tts.speak(vegetable_name.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }


    /**
     * Lists language_list in a dialog. Picking an entry sets lang_pos to its position, updates the
     * second line, replaces TTS, restarts the speech chain and loads the new flag.
     */
    public void dialogLanguage() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language);
        ListView language_listView = (ListView) dialog.findViewById(R.id.language_list);
        language_listView.setAdapter(new LanguageAdapter(getActivity(), language_list));
        language_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.dismiss();
                lang_pos = position;
                String text = getTextValue(language_list.get(position).getLanguage_text());
                vegetable_name.setText(list.get(pos).getVegetable_name());
                vegetable_desired_name.setVisibility(View.VISIBLE);
                // A blank translation or English leaves the second line empty.
                if (!UtilMethod.isStringNullOrBlank(text) && !language_list.get(position).getLanguage_text().equalsIgnoreCase("English")) {
                    vegetable_desired_name.setText(" ( " + text + " )");
                } else {
                    vegetable_desired_name.setText("");
                }
                try {
                    if (TTS != null) {
                        TTS.stop();
                        TTS.shutdown();
                        TTS = null;
                    }
                    // Cancelling drops the pending speech and auto-advance of the old language
                    // before StartEnglishSpeak starts a fresh chain.
                    timer.cancel();
                    TTS = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int i) {
                            if (i == TextToSpeech.SUCCESS) {
                                Locale locale = new Locale("" + language_list.get(lang_pos).getLocale_value());
                                TTS.setLanguage(locale);
                                TTS.setPitch(1.3f);
                                TTS.setSpeechRate(0.7f);
                            } else if (i == TextToSpeech.ERROR) {
                                previous.setClickable(true);
                                next.setClickable(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StartEnglishSpeak("" + text);
                Glide.with(getActivity()).load("http://www.geognos.com/api/en/countries/flag/" + language_list.get(position).getCountry_flag().toUpperCase() + ".png").into(flag);
            }
        });
        dialog.show();
    }

    /**
     * Stops English speech and drops the timer, which halts the auto-play chain while the screen
     * is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
        if (tts != null) {
            tts.stop();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * The counter skips the first resume after view creation. Later resumes restart the chain for
     * pos, because onPause dropped the timer, and pass the displayed name as the data to speak;
     * the size check covers an empty list.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        hasFragmentInitialized++;
        if (hasFragmentInitialized > 1) {
            if (list != null && list.size() > 0) {
                try {
                    StartEnglishSpeak("" + list.get(pos).getVegetable_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view.
        switch (v.getId()) {
            case R.id.previous:
                // At pos 0 the index stays the same, but the screen is still redrawn. Scrolling to
                // pos - 1 keeps the item before the new one in view, the timer is cancelled so the
                // old chain does not advance over the manual move, and notifyDataSetChanged makes
                // the adapter re-read the static pos for its highlight.
                if (pos > 0) {
                    pos--;
                    vegetable_list.scrollToPosition(pos - 1);
                }
                try {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                } catch (Exception e) {
                }
                vhAdapter.notifyDataSetChanged();
                setVegatable();
                layout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.left_right));
                layout.setVisibility(View.VISIBLE);
                break;
            case R.id.next:
                // Stops at the last index. Scrolling to pos + 1 brings the upcoming item into
                // view, and each tap also counts toward an interstitial.
                if (pos < list.size() - 1) {
                    pos++;
                    vegetable_list.scrollToPosition(pos + 1);
                }
                try {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                vhAdapter.notifyDataSetChanged();
                setVegatable();
                layout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_left));
                layout.setVisibility(View.VISIBLE);
                showInterstitialAdIfApplicable();
                break;
            case R.id.share:
                try {
                    // Sends the share text as plain text; if no app can handle the send, the store
                    // page is opened with ACTION_VIEW instead.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareBody = "I like this app by which we can aware our child with vegatables. Please install it. "
                            + Uri.parse("https://play.google.com/store/apps/details?id=com.bridator.vegetablegame");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().startActivity(shareIntent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.bridator.vegetablegame")));
                }
                break;
            case R.id.flag:
                dialogLanguage();
                break;
            case R.id.puzzle:
                // Replaces the container with the puzzle and adds the change to the back stack, so
                // Back returns here; commitAllowingStateLoss does not throw if the activity's
                // state is already saved. Replacing destroys this view, and returning builds it
                // again at the static pos.
                Fragment fragment = new PuzzleFragment();
                FragmentManager fmanager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fmanager.beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
        }
    }

    /*on vegetable list item click, show and speak that vegetable*/
    OnItemClickListener.OnItemClickCallback onClickDefault = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // Acts only while previous is clickable. The timer is cancelled so that a pending
            // auto-advance does not override the jump. The Handler wrap calls this with a null
            // view, which is never read.
            if (previous.isClickable()) {
                try {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                } catch (Exception e) {
                }
                try {
                    // Scrolls one past the target in the direction of travel, so a neighbour is
                    // also visible: moving from 3 to 7 scrolls to 8, and moving from 7 to 3
                    // scrolls to 2.
                    if (pos < position) {
                        pos = position;
                        vegetable_list.scrollToPosition(pos + 1);
                    } else {
                        pos = position;
                        vegetable_list.scrollToPosition(pos - 1);
                    }
                } catch (Exception e) {
                }

                setVegatable();
                vhAdapter.notifyDataSetChanged();
            }
        }
    };


    /*speak the English name, then the name in the selected language after a second*/
    private void StartEnglishSpeak(final String data) {
        // QUEUE_FLUSH drops whatever the English engine was still saying, so the new name starts
        // at once.
        tts.stop();
        tts.speak(vegetable_name.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        // Cancels any earlier timer so its thread ends; during auto-play its last task has run.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // After 1000 ms, on the timer's thread, the second engine is stopped and given data; for
        // English it gets an empty string, so the name is not said twice.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getTextValue("");
                try {
                    TTS.stop();
                } catch (Exception e) {

                }
                if (!language_list.get(lang_pos).getLanguage_text().equalsIgnoreCase("English")) {
                    StartSpeak("" + data);
                } else {
                    StartSpeak("");
                }
            }
        }, 1000);

    }

    /**
     * Speaks data with the second engine, flushing its queue, and makes both buttons clickable. A
     * null TTS throws into the catch, so the buttons stay as they were, but the advance below is
     * still scheduled.
     */
    private void StartSpeak(String data) {
        try {
            TTS.speak(data, TextToSpeech.QUEUE_FLUSH, null);
            previous.setClickable(true);
            next.setClickable(true);
        } catch (Exception e) {
            Log.v("Exception ", " " + e);
        }
        // Normally this is the Timer that StartEnglishSpeak just created; a new one is made only
        // if it was set to null in the meantime.
        if (timer == null) {
            timer = new Timer();
        }
        // After 3000 ms the step moves to the UI thread, because setVegatable touches views. Each
        // item therefore stays about four seconds from the start of its English speech, whatever
        // the speech length. It advances only below the last index; at the last index,
        // setVegatable's wrap takes over.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (pos < list.size() - 1) {
                                pos++;
                                setVegatable();
                                vegetable_list.scrollToPosition(pos + 1);
                                vhAdapter.notifyDataSetChanged();
                                showInterstitialAdIfApplicable();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 3000);
    }
}
