/*
 * Holds one vegetable record: an integer id, a base name, an image name, a sound name and
 * twenty-five per-language names. Each of these is a public mutable field with a matching getter
 * and setter. Every accessor only reads or assigns its own field, with no checks, copies or
 * conversion. So a value read back is the exact reference last assigned, or null for a String
 * never set and 0 for an unset id. Because the fields are public, callers can skip the accessors
 * entirely; both routes reach the same storage.
 */
package com.bridator.vegetablegame.dto;

/**
 * No constructor is declared, so the default no-argument one leaves every field at its Java
 * default until a setter or direct assignment fills it.
 */
public class VegetableDTO {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVegetable_name() {
        return vegetable_name;
    }

    public void setVegetable_name(String vegetable_name) {
        this.vegetable_name = vegetable_name;
    }

    public String getVegetable_image_name() {
        return vegetable_image_name;
    }

    public void setVegetable_image_name(String vegetable_image_name) {
        this.vegetable_image_name = vegetable_image_name;
    }

    public String getSound_name() {
        return sound_name;
    }

    public void setSound_name(String sound_name) {
        this.sound_name = sound_name;
    }

    /**
     * An unset id reads as 0, so a stored 0 cannot be told apart from "never assigned" by its
     * value alone.
     */
    public int id;
    /**
     * The base name, image name and sound name are stored separately, so assigning one of them
     * never changes another or any per-language name.
     */
    public String vegetable_name;
    public String vegetable_image_name;
    public String sound_name;
    /**
     * Each per-language field stands alone: nothing here falls back to another language or to
     * vegetable_name when one is null, so a caller picking a language must handle null itself.
     */
    public String vegetable_english_name;
    public String vegetable_hindi_name;
    public String vegetable_spanish_name;
    public String vegetable_arabic_name;
    public String vegetable_portugese_name;
    public String vegetable_russian_name;
    public String vegetable_japanese_name;
    public String vegetable_german_name;
    public String vegetable_javanese_name;
    public String vegetable_korean_name;
    public String vegetable_vietnamese_name;
    public String vegetable_telugu_name;
    public String vegetable_marathi_name;
    public String vegetable_tamil_name;
    public String vegetable_french_name;
    public String vegetable_urdu_name;
    public String vegetable_italian_name;
    public String vegetable_turkish_name;
    public String vegetable_persian_name;
    public String vegetable_gujrati_name;
    public String vegetable_polish_name;
    public String vegetable_ukrainian_name;
    public String vegetable_malayalam_name;
    public String vegetable_kannada_name;
    public String vegetable_thai_name;

    /**
     * Accessor names keep the fields' underscores, as in getVegetable_english_name, so any code
     * that finds these properties by method name must use exactly these spellings.
     */
    public String getVegetable_english_name() {
        return vegetable_english_name;
    }

    public void setVegetable_english_name(String vegetable_english_name) {
        this.vegetable_english_name = vegetable_english_name;
    }

    public String getVegetable_hindi_name() {
        return vegetable_hindi_name;
    }

    public void setVegetable_hindi_name(String vegetable_hindi_name) {
        this.vegetable_hindi_name = vegetable_hindi_name;
    }

    public String getVegetable_spanish_name() {
        return vegetable_spanish_name;
    }

    public void setVegetable_spanish_name(String vegetable_spanish_name) {
        this.vegetable_spanish_name = vegetable_spanish_name;
    }

    public String getVegetable_arabic_name() {
        return vegetable_arabic_name;
    }

    public void setVegetable_arabic_name(String vegetable_arabic_name) {
        this.vegetable_arabic_name = vegetable_arabic_name;
    }

    public String getVegetable_portugese_name() {
        return vegetable_portugese_name;
    }

    public void setVegetable_portugese_name(String vegetable_portugese_name) {
        this.vegetable_portugese_name = vegetable_portugese_name;
    }

    public String getVegetable_russian_name() {
        return vegetable_russian_name;
    }

    public void setVegetable_russian_name(String vegetable_russian_name) {
        this.vegetable_russian_name = vegetable_russian_name;
    }

    public String getVegetable_japanese_name() {
        return vegetable_japanese_name;
    }

    public void setVegetable_japanese_name(String vegetable_japanese_name) {
        this.vegetable_japanese_name = vegetable_japanese_name;
    }

    public String getVegetable_german_name() {
        return vegetable_german_name;
    }

    public void setVegetable_german_name(String vegetable_german_name) {
        this.vegetable_german_name = vegetable_german_name;
    }

    public String getVegetable_javanese_name() {
        return vegetable_javanese_name;
    }

    public void setVegetable_javanese_name(String vegetable_javanese_name) {
        this.vegetable_javanese_name = vegetable_javanese_name;
    }

    public String getVegetable_korean_name() {
        return vegetable_korean_name;
    }

    public void setVegetable_korean_name(String vegetable_korean_name) {
        this.vegetable_korean_name = vegetable_korean_name;
    }

    public String getVegetable_vietnamese_name() {
        return vegetable_vietnamese_name;
    }

    public void setVegetable_vietnamese_name(String vegetable_vietnamese_name) {
        this.vegetable_vietnamese_name = vegetable_vietnamese_name;
    }

    public String getVegetable_telugu_name() {
        return vegetable_telugu_name;
    }

    public void setVegetable_telugu_name(String vegetable_telugu_name) {
        this.vegetable_telugu_name = vegetable_telugu_name;
    }

    public String getVegetable_marathi_name() {
        return vegetable_marathi_name;
    }

    public void setVegetable_marathi_name(String vegetable_marathi_name) {
        this.vegetable_marathi_name = vegetable_marathi_name;
    }

    public String getVegetable_tamil_name() {
        return vegetable_tamil_name;
    }

    public void setVegetable_tamil_name(String vegetable_tamil_name) {
        this.vegetable_tamil_name = vegetable_tamil_name;
    }

    public String getVegetable_french_name() {
        return vegetable_french_name;
    }

    public void setVegetable_french_name(String vegetable_french_name) {
        this.vegetable_french_name = vegetable_french_name;
    }

    public String getVegetable_urdu_name() {
        return vegetable_urdu_name;
    }

    public void setVegetable_urdu_name(String vegetable_urdu_name) {
        this.vegetable_urdu_name = vegetable_urdu_name;
    }

    public String getVegetable_italian_name() {
        return vegetable_italian_name;
    }

    public void setVegetable_italian_name(String vegetable_italian_name) {
        this.vegetable_italian_name = vegetable_italian_name;
    }

    public String getVegetable_turkish_name() {
        return vegetable_turkish_name;
    }

    public void setVegetable_turkish_name(String vegetable_turkish_name) {
        this.vegetable_turkish_name = vegetable_turkish_name;
    }

    public String getVegetable_persian_name() {
        return vegetable_persian_name;
    }

    public void setVegetable_persian_name(String vegetable_persian_name) {
        this.vegetable_persian_name = vegetable_persian_name;
    }

    public String getVegetable_gujrati_name() {
        return vegetable_gujrati_name;
    }

    public void setVegetable_gujrati_name(String vegetable_gujrati_name) {
        this.vegetable_gujrati_name = vegetable_gujrati_name;
    }

    public String getVegetable_polish_name() {
        return vegetable_polish_name;
    }

    public void setVegetable_polish_name(String vegetable_polish_name) {
        this.vegetable_polish_name = vegetable_polish_name;
    }

    public String getVegetable_ukrainian_name() {
        return vegetable_ukrainian_name;
    }

    public void setVegetable_ukrainian_name(String vegetable_ukrainian_name) {
        this.vegetable_ukrainian_name = vegetable_ukrainian_name;
    }

    public String getVegetable_malayalam_name() {
        return vegetable_malayalam_name;
    }

    public void setVegetable_malayalam_name(String vegetable_malayalam_name) {
        this.vegetable_malayalam_name = vegetable_malayalam_name;
    }

    public String getVegetable_kannada_name() {
        return vegetable_kannada_name;
    }

    public void setVegetable_kannada_name(String vegetable_kannada_name) {
        this.vegetable_kannada_name = vegetable_kannada_name;
    }

    public String getVegetable_thai_name() {
        return vegetable_thai_name;
    }

    public void setVegetable_thai_name(String vegetable_thai_name) {
        this.vegetable_thai_name = vegetable_thai_name;
    }
}
