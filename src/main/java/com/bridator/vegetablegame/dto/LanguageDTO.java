package com.bridator.vegetablegame.dto;

/**
 * Plain holder for one language row: numeric id, country name, two-letter country code used for
 * the flag picture, language name and the locale text the speech engine is set to.
 */
public class LanguageDTO {

    /**
     * Every field has a public setter and is also public itself; the tests and UtilMethod go
     * through the setters.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_flag() {
        return country_flag;
    }

    /**
     * This is a two-letter code such as "US". With no language saved, the flag path ends in
     * "/flag/US.png".
     */
    public void setCountry_flag(String country_flag) {
        this.country_flag = country_flag;
    }

    public String getLanguage_text() {
        return language_text;
    }

    public void setLanguage_text(String language_text) {
        this.language_text = language_text;
    }

    public String getLocale_value() {
        return locale_value;
    }

    /**
     * The language and country are joined by an underscore, e.g. "en_US"; every row for India ends
     * in "_IN".
     */
    public void setLocale_value(String locale_value) {
        this.locale_value = locale_value;
    }

    public int id;
    public String country_name;
    public String country_flag;
    public String language_text;
    public String locale_value;
}
