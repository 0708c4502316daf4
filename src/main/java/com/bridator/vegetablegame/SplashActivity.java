/*
 * Shows a splash screen for 5000 ms and then opens DashBoardActivity. On first launch, when no
 * default language is stored, it looks up the device's country in a bundled SQLite database and
 * stores one matching language as the default.
 */
package com.bridator.vegetablegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bridator.vegetablegame.dto.LanguageDTO;
import com.bridator.vegetablegame.util.SQLiteOpenFileDatabase;
import com.bridator.vegetablegame.util.UtilMethod;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    
    /**
     * Opened only on the language lookup path.
     */
    SQLiteOpenFileDatabase sofdb;
    /**
     * Rows for the device's country, filled by setAppLanguage.
     */
    public ArrayList<LanguageDTO> language_list;
    /**
     * The Timer that fires the move to the dashboard.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The lookup runs only when getDefaultLanguage returns null, so a stored choice is never
        // overwritten here.
        if (UtilMethod.getDefaultLanguage(this) == null) {
            setAppLanguage();
        }


        timer = new Timer();
        // The task runs on the Timer's background thread and is not cancelled when the splash is
        // left, so DashBoardActivity starts even if the splash was left early. A rotation cancels
        // it, since the recreated splash schedules its own.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                                Intent i = new Intent(SplashActivity.this, DashBoardActivity.class);
                                startActivity(i);

                                finish();
                                // Its one task is done, so the Timer's thread may end.
                                timer.cancel();
                            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a configuration change cancels the pending launch. A plain exit leaves the timer
        // running.
        if (isChangingConfigurations()) {
            timer.cancel();
        }
    }

    /**
     * Reads the country code from the current locale, then fetches that country's language rows
     * from the database. For "IN" it stores the first row whose text equals "Hindi", ignoring
     * case; if no row matches, nothing is stored. For any other country it stores the first row. A
     * null or empty result stores nothing.
     */
    public void setAppLanguage() {
        String country = getResources().getConfiguration().locale.getCountry();
        Log.e("Locale", country);
        sofdb = new SQLiteOpenFileDatabase(this);
        sofdb.openDataBase();

        language_list = sofdb.getDeviceCountry(country);

        if (language_list != null && language_list.size() > 0) {
            if (language_list.size() > 0) {
                if (country.equalsIgnoreCase("IN")) {
                    for (LanguageDTO dto : language_list) {
                        if (dto.getLanguage_text().equalsIgnoreCase("Hindi")) {
                            UtilMethod.setDefaultLanguage(SplashActivity.this, dto);
                            break;
                        }
                    }
                } else {
                    UtilMethod.setDefaultLanguage(SplashActivity.this, language_list.get(0));
                }
            } else {
                UtilMethod.setDefaultLanguage(SplashActivity.this, language_list.get(0));
            }
        }
    }

}
