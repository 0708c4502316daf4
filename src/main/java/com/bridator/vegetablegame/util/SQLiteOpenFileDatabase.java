/*
 * Ships a prebuilt SQLite file inside the app's assets and reads its vegetable and language rows
 * into DTO lists. openDataBase copies the asset over the on-device file, removing any existing
 * copy first, and then opens it directly. The query methods instead go through SQLiteOpenHelper's
 * getReadableDatabase on the same file name. Because onCreate and onUpgrade do nothing, every
 * table comes from the copied asset, so the query methods find data only once that copy exists.
 * The context given to the constructor is kept in a static field that the copy and path code read,
 * so an instance must be built before either runs.
 */
package com.bridator.vegetablegame.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bridator.vegetablegame.dto.LanguageDTO;
import com.bridator.vegetablegame.dto.VegetableDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteOpenFileDatabase extends SQLiteOpenHelper {
    /**
     * Shared by all instances and overwritten by each constructor call; CopyDataBaseFromAsset and
     * getDatabasePath dereference it, so they fail if no instance has been built yet.
     */
    static Context ctx;
    /**
     * Passed to the helper as the schema version; since onUpgrade is empty, raising it triggers no
     * migration of the copied file.
     */
    public static int DATABASE_VERSION = 1;
    /**
     * Used both as the asset name to read and as the database file name on the device, so the two
     * must stay identical.
     */
    public static final String DATABASE_NAME = "vegetable_db.sqlite";

    /**
     * Appended to the app's data directory to form the folder the asset is copied into.
     */
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Table and column names here must match the schema inside the asset file exactly, because
     * rows are mapped by looking these names up on each cursor.
     */
    public static String VEGETABLE_TABLE = "vegetable_table";
    public static String ID = "id";
    public static String VEGETABLE_NAME = "vegetable_name";
    public static String ENGLISH_TEXT = "english_text";
    public static String HINDI_TEXT = "hindi_text";
    public static String URDU_TEXT = "urdu_text";
    public static String TURKISH_TEXT = "turkish_text";
    public static String TELUGU_TEXT = "telugu_text";
    public static String THAI_TEXT = "thai_text";
    public static String POLISH_TEXT = "polish_text";
    public static String SPANISH_TEXT = "spanish_text";
    public static String GUJRATI_TEXT = "gujrati_text";
    public static String ITALIAN_TEXT = "italian_text";
    public static String TAMIL_TEXT = "tamil_text";
    public static String PERSIAN_TEXT = "persian_text";
    public static String MALAYALAM_TEXT = "malayalam_text";
    public static String FRENCH_TEXT = "french_text";
    public static String KOREAN_TEXT = "korean_text";
    public static String JAPANESE_TEXT = "japanese_text";
    public static String KANNADA_TEXT = "kannada_text";
    public static String ARABIC_TEXT = "arabic_Text";
    public static String MARATHI_TEXT = "marathi_text";
    public static String VIETNAMESE_TEXT = "vietnamese_text";
    public static String RUSSIAN_TEXT = "russian_text";
    public static String BENGALI_TEXT = "bengali_text";
    public static String PORTUGUESE_TEXT = "portuguese_text";
    public static String UKRAINIAN_TEXT = "ukrainian_text";
    public static String JAVANESE_TEXT = "javanese_text";
    public static String GERMAN_TEXT = "german_text";


    //language table
    public static String LANGUAGE_TABLE = "language_table";


    /**
     * Passes a null cursor factory, so the helper uses the default cursor; storing the context
     * statically lets the static path helper reach it.
     */
    public SQLiteOpenFileDatabase(Context cxt) {
        super(cxt, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = cxt;
    }

    /**
     * Left empty because the schema and data arrive by copying the asset file, not by running
     * CREATE statements.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Streams the asset byte for byte to the path from getDatabasePath; FileOutputStream truncates
     * an existing file, so the result is always a fresh copy of the asset.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        InputStream myInput = ctx.getAssets().open(DATABASE_NAME);

        String outFileName = getDatabasePath();

        // mkdir creates only the last level, which is enough because the app's data directory
        // already exists.
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
        // chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Flushing before close makes sure the final partial chunk reaches the file before
        // anything opens it.
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Returns all vegetables with their name in every language column.
     */
    public ArrayList<VegetableDTO> getVegetableList() {
        ArrayList<VegetableDTO> list = new ArrayList<VegetableDTO>();
        SQLiteDatabase sqldb = this.getReadableDatabase();
        // Reads every row with no ORDER BY, so the list follows SQLite's own row order; an empty
        // table makes moveToNext return false at once and yields an empty list.
        Cursor cursor = sqldb.rawQuery("select * from " + VEGETABLE_TABLE, null);
        while (cursor.moveToNext()) {
            VegetableDTO adto = new VegetableDTO();
            // Column positions are looked up by name on every row, so the mapping does not depend
            // on column order in the asset schema.
            adto.setId(cursor.getInt(cursor.getColumnIndex(ID)));
            adto.setVegetable_name(cursor.getString(cursor.getColumnIndex(VEGETABLE_NAME)));
            adto.setVegetable_english_name(cursor.getString(cursor.getColumnIndex(ENGLISH_TEXT)));
            adto.setVegetable_hindi_name(cursor.getString(cursor.getColumnIndex(HINDI_TEXT)));
            adto.setVegetable_spanish_name(cursor.getString(cursor.getColumnIndex(SPANISH_TEXT)));
            adto.setVegetable_arabic_name(cursor.getString(cursor.getColumnIndex(ARABIC_TEXT)));
            adto.setVegetable_portugese_name(cursor.getString(cursor.getColumnIndex(PORTUGUESE_TEXT)));
            adto.setVegetable_russian_name(cursor.getString(cursor.getColumnIndex(RUSSIAN_TEXT)));
            adto.setVegetable_japanese_name((cursor.getString(cursor.getColumnIndex(JAPANESE_TEXT))));
            adto.setVegetable_german_name(cursor.getString(cursor.getColumnIndex(GERMAN_TEXT)));
            adto.setVegetable_javanese_name(cursor.getString(cursor.getColumnIndex(JAVANESE_TEXT)));
            adto.setVegetable_korean_name(cursor.getString(cursor.getColumnIndex(KOREAN_TEXT)));
            adto.setVegetable_vietnamese_name(cursor.getString(cursor.getColumnIndex(VIETNAMESE_TEXT)));
            adto.setVegetable_telugu_name(cursor.getString(cursor.getColumnIndex(TELUGU_TEXT)));
            adto.setVegetable_marathi_name(cursor.getString(cursor.getColumnIndex(MARATHI_TEXT)));
            adto.setVegetable_tamil_name(cursor.getString(cursor.getColumnIndex(TAMIL_TEXT)));
            adto.setVegetable_french_name(cursor.getString(cursor.getColumnIndex(FRENCH_TEXT)));
            adto.setVegetable_urdu_name(cursor.getString(cursor.getColumnIndex(URDU_TEXT)));
            adto.setVegetable_italian_name(cursor.getString(cursor.getColumnIndex(ITALIAN_TEXT)));
            adto.setVegetable_turkish_name(cursor.getString(cursor.getColumnIndex(TURKISH_TEXT)));
            adto.setVegetable_persian_name(cursor.getString(cursor.getColumnIndex(PERSIAN_TEXT)));
            adto.setVegetable_gujrati_name(cursor.getString(cursor.getColumnIndex(GUJRATI_TEXT)));
            adto.setVegetable_polish_name(cursor.getString(cursor.getColumnIndex(POLISH_TEXT)));
            adto.setVegetable_ukrainian_name(cursor.getString(cursor.getColumnIndex(UKRAINIAN_TEXT)));
            adto.setVegetable_malayalam_name(cursor.getString(cursor.getColumnIndex(MALAYALAM_TEXT)));
            adto.setVegetable_kannada_name(cursor.getString(cursor.getColumnIndex(KANNADA_TEXT)));
            adto.setVegetable_thai_name(cursor.getString(cursor.getColumnIndex(THAI_TEXT)));
            list.add(adto);
        }
        // Only the cursor is closed; the database returned by getReadableDatabase stays open and
        // remains owned by the helper.
        cursor.close();

        return list;
    }


    /**
     * Maps every language row using literal column names; the locale_text column is stored through
     * setLocale_value.
     */
    public ArrayList<LanguageDTO> getLanguageList() {
        ArrayList<LanguageDTO> list = new ArrayList<LanguageDTO>();
        SQLiteDatabase sqldb = this.getReadableDatabase();
        String query = "select * from " + LANGUAGE_TABLE;
        Cursor cursor = sqldb.rawQuery(query + "", null);
        // Logs only the column count as a quick check that the table was found with the expected
        // shape.
        Log.v("Cursor ", cursor.getColumnCount() + "");
        while (cursor.moveToNext()) {
            LanguageDTO ldto = new LanguageDTO();
            ldto.setId(cursor.getInt(cursor.getColumnIndex("id")));
            ldto.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
            ldto.setCountry_flag(cursor.getString(cursor.getColumnIndex("country_flag")));
            ldto.setLanguage_text(cursor.getString(cursor.getColumnIndex("language_text")));
            ldto.setLocale_value(cursor.getString(cursor.getColumnIndex("locale_text")));
            list.add(ldto);
        }
        cursor.close();

        return list;
    }

    /**
     * Finds language rows whose locale_text contains country_code anywhere, for example "en"
     * matches "en_US" and also any value with those two letters in the middle.
     */
    public ArrayList<LanguageDTO> getDeviceCountry(String country_code) {
        ArrayList<LanguageDTO> list = new ArrayList<LanguageDTO>();
        SQLiteDatabase sqldb = this.getReadableDatabase();
        String query = "select * from " + LANGUAGE_TABLE + " where locale_text like ?";
        // The code is bound as a parameter rather than concatenated into the SQL, but % or _
        // inside it still act as LIKE wildcards; SQLite's LIKE ignores ASCII case, a null code
        // becomes the text "%null%", and an empty code gives "%%", which matches every non-null
        // locale_text.
        Cursor cursor = sqldb.rawQuery(query + "", new String[]{"%" + country_code + "%"});
        Log.v("Cursor ", cursor.getColumnCount() + "");
        while (cursor.moveToNext()) {
            LanguageDTO ldto = new LanguageDTO();
            ldto.setId(cursor.getInt(cursor.getColumnIndex("id")));
            ldto.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
            ldto.setCountry_flag(cursor.getString(cursor.getColumnIndex("country_flag")));
            ldto.setLanguage_text(cursor.getString(cursor.getColumnIndex("language_text")));
            ldto.setLocale_value(cursor.getString(cursor.getColumnIndex("locale_text")));
            list.add(ldto);
        }
        cursor.close();

        return list;
    }


    /**
     * Returns up to four distinct rows in a new random order on each call, or fewer when the table
     * holds fewer than four; each row is mapped exactly as in getVegetableList.
     */
    public ArrayList<VegetableDTO> getRandomVegetableList() {
        ArrayList<VegetableDTO> list = new ArrayList<VegetableDTO>();
        SQLiteDatabase sqldb = this.getReadableDatabase();
        // The "Random()" ORDER BY together with the "4" LIMIT lets SQLite do the shuffling and the
        // cut.
        Cursor cursor = sqldb.query(VEGETABLE_TABLE + "", null, null, null, null, null, "Random()", "4");
        // Passing null for the column list selects every column, so the by-name lookups below see
        // the same columns as the full-table query.
        while (cursor.moveToNext()) {
            VegetableDTO adto = new VegetableDTO();
            adto.setId(cursor.getInt(cursor.getColumnIndex(ID)));
            adto.setVegetable_name(cursor.getString(cursor.getColumnIndex(VEGETABLE_NAME)));
            adto.setVegetable_english_name(cursor.getString(cursor.getColumnIndex(ENGLISH_TEXT)));
            adto.setVegetable_hindi_name(cursor.getString(cursor.getColumnIndex(HINDI_TEXT)));
            adto.setVegetable_spanish_name(cursor.getString(cursor.getColumnIndex(SPANISH_TEXT)));
            adto.setVegetable_arabic_name(cursor.getString(cursor.getColumnIndex(ARABIC_TEXT)));
            adto.setVegetable_portugese_name(cursor.getString(cursor.getColumnIndex(PORTUGUESE_TEXT)));
            adto.setVegetable_russian_name(cursor.getString(cursor.getColumnIndex(RUSSIAN_TEXT)));
            adto.setVegetable_japanese_name((cursor.getString(cursor.getColumnIndex(JAPANESE_TEXT))));
            adto.setVegetable_german_name(cursor.getString(cursor.getColumnIndex(GERMAN_TEXT)));
            adto.setVegetable_javanese_name(cursor.getString(cursor.getColumnIndex(JAVANESE_TEXT)));
            adto.setVegetable_korean_name(cursor.getString(cursor.getColumnIndex(KOREAN_TEXT)));
            adto.setVegetable_vietnamese_name(cursor.getString(cursor.getColumnIndex(VIETNAMESE_TEXT)));
            adto.setVegetable_telugu_name(cursor.getString(cursor.getColumnIndex(TELUGU_TEXT)));
            adto.setVegetable_marathi_name(cursor.getString(cursor.getColumnIndex(MARATHI_TEXT)));
            adto.setVegetable_tamil_name(cursor.getString(cursor.getColumnIndex(TAMIL_TEXT)));
            adto.setVegetable_french_name(cursor.getString(cursor.getColumnIndex(FRENCH_TEXT)));
            adto.setVegetable_urdu_name(cursor.getString(cursor.getColumnIndex(URDU_TEXT)));
            adto.setVegetable_italian_name(cursor.getString(cursor.getColumnIndex(ITALIAN_TEXT)));
            adto.setVegetable_turkish_name(cursor.getString(cursor.getColumnIndex(TURKISH_TEXT)));
            adto.setVegetable_persian_name(cursor.getString(cursor.getColumnIndex(PERSIAN_TEXT)));
            adto.setVegetable_gujrati_name(cursor.getString(cursor.getColumnIndex(GUJRATI_TEXT)));
            adto.setVegetable_polish_name(cursor.getString(cursor.getColumnIndex(POLISH_TEXT)));
            adto.setVegetable_ukrainian_name(cursor.getString(cursor.getColumnIndex(UKRAINIAN_TEXT)));
            adto.setVegetable_malayalam_name(cursor.getString(cursor.getColumnIndex(MALAYALAM_TEXT)));
            adto.setVegetable_kannada_name(cursor.getString(cursor.getColumnIndex(KANNADA_TEXT)));
            adto.setVegetable_thai_name(cursor.getString(cursor.getColumnIndex(THAI_TEXT)));
            list.add(adto);
        }
        // An empty table returns an empty list rather than null, so callers should check the size
        // before picking from it.
        cursor.close();

        return list;
    }

    /**
     * Builds the path from the data directory plus the suffix instead of Context.getDatabasePath;
     * CopyDataBaseFromAsset writes here while openDataBase checks and opens
     * Context.getDatabasePath, so both must resolve to the same file.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }


    /**
     * Both branches end in a copy, so every call replaces the on-device database with the asset
     * and discards any changes written to it since the last copy; an IOException during the copy
     * is rethrown unchecked.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DATABASE_NAME);

        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        } else {
            // The result of delete is ignored; the following copy truncates the file anyway, so a
            // failed delete still leaves the asset's contents in place.
            dbFile.delete();
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }

        // Opens a second connection separate from the helper's, which the caller must close;
        // NO_LOCALIZED_COLLATORS skips Android's locale collator setup, and CREATE_IF_NECESSARY
        // lets the open succeed even if the file is missing.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }


    /**
     * Empty, so changing DATABASE_VERSION leaves the copied file untouched; new data arrives only
     * through openDataBase's recopy.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
