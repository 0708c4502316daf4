/*
 * Keeps one chosen language in a private SharedPreferences file under three keys and rebuilds a
 * LanguageDTO from those keys; it also tests text for being null or whitespace only.
 * setDefaultLanguage has to run before getDefaultLanguage returns anything but null. The tests
 * call it to preset a language before the dashboard starts.
 */
package com.bridator.vegetablegame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridator.vegetablegame.dto.LanguageDTO;

/**
 * Static helpers: the default language kept in the app's SharedPreferences, and a blank check.
 */
public class UtilMethod {
    private static final String PREFERENCES = "vegetable_game";
    private static final String LANGUAGE_TEXT = "language_text";

    /**
     * Only the flag, text and locale are stored, so a rebuilt DTO has id 0 and a null country
     * name. A null language text makes putString remove that key, and getDefaultLanguage then
     * returns null.
     */
    public static void setDefaultLanguage(Context cxt, LanguageDTO dto) {
        cxt.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("country_flag", dto.getCountry_flag())
                .putString(LANGUAGE_TEXT, dto.getLanguage_text())
                .putString("locale_value", dto.getLocale_value())
                .apply();
    }

    /**
     * Returns the saved language, or null while none has been saved.
     */
    public static LanguageDTO getDefaultLanguage(Context cxt) {
        SharedPreferences pref = cxt.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Whether a language is saved depends on the language text key alone.
        if (!pref.contains(LANGUAGE_TEXT)) {
            return null;
        }
        LanguageDTO dto = new LanguageDTO();
        dto.setCountry_flag(pref.getString("country_flag", null));
        dto.setLanguage_text(pref.getString(LANGUAGE_TEXT, null));
        dto.setLocale_value(pref.getString("locale_value", null));
        return dto;
    }

    public static boolean isStringNullOrBlank(String text) {
        // Trimming first makes whitespace count as blank: "  " trims to length 0 and gives true.
        return text == null || text.trim().length() == 0;
    }
}
