/*
 * Tests the database helper over the bundled asset copy. It checks eight vegetables in a fixed
 * order with a name per language, and a random pick of four distinct vegetables. It checks 28
 * languages and the country lookup behind the splash's choice. It also checks that no query leaves
 * a Cursor unclosed.
 */
package com.bridator.vegetablegame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.StrictMode;

import org.robolectric.RuntimeEnvironment;

import com.bridator.vegetablegame.dto.LanguageDTO;
import com.bridator.vegetablegame.dto.VegetableDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SQLiteOpenFileDatabaseTest {
    SQLiteOpenFileDatabase sofdb;

    @Before
    public void openAssetCopy() {
        sofdb = new SQLiteOpenFileDatabase(RuntimeEnvironment.getApplication());
        // openDataBase must run before any query.
        sofdb.openDataBase();
    }

    @Test
    public void vegetableListGivesEveryVegetableWithEachLanguageColumn() {
        ArrayList<VegetableDTO> list = sofdb.getVegetableList();
        // Rows come in a fixed order, from Carrot at 0 to Green Peas at 7, the order the learning
        // screen steps through.
        assertEquals(8, list.size());
        VegetableDTO carrot = list.get(0);
        assertEquals("Carrot", carrot.getVegetable_name());
        assertEquals("Carrot", carrot.getVegetable_english_name());
        assertEquals("गाजर", carrot.getVegetable_hindi_name());
        assertEquals("جزر", carrot.getVegetable_arabic_name());
        assertEquals("Wortel", carrot.getVegetable_javanese_name());
        assertEquals("Karotte", carrot.getVegetable_german_name());
        assertEquals("Green Peas", list.get(7).getVegetable_name());
    }

    @Test
    public void randomVegetableListGivesFourDifferentVegetables() {
        Set<Integer> ids = new HashSet<>();
        for (VegetableDTO dto : sofdb.getRandomVegetableList()) {
            ids.add(dto.getId());
        }
        // A set of ids of size 4 shows that the random list has no repeats.
        assertEquals(4, ids.size());
    }

    @Test
    public void languageListAndDeviceCountryLookup() {
        ArrayList<LanguageDTO> all = sofdb.getLanguageList();
        assertEquals(28, all.size());
        assertEquals("English", all.get(0).getLanguage_text());
        // The first row, English with en_US, is what the splash saves for region US.
        assertEquals("en_US", all.get(0).getLocale_value());

        ArrayList<LanguageDTO> india = sofdb.getDeviceCountry("IN");
        // The lookup matches the locale's country suffix: IN gives 8 rows with Hindi first, and NZ
        // gives none.
        assertEquals(8, india.size());
        for (LanguageDTO dto : india) {
            assertTrue(dto.getLocale_value().endsWith("_IN"));
        }
        assertEquals("Hindi", india.get(0).getLanguage_text());
        assertTrue(sofdb.getDeviceCountry("NZ").isEmpty());
    }

    @Test
    public void everyListClosesItsCursor() {
        final List<String> leaks = new ArrayList<>();
        // StrictMode reports SQLite objects finalized while still open. Its listener runs inline
        // and keeps only the cursor messages.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, violation -> {
                    if (violation.getMessage().contains("Cursor")) {
                        leaks.add(violation.getMessage());
                    }
                }).build());
        try {
            sofdb.getVegetableList();
            sofdb.getRandomVegetableList();
            sofdb.getLanguageList();
            sofdb.getDeviceCountry("IN");
            // Repeated collection and finalization give unreachable cursors the chance to be
            // finalized within the test.
            for (int i = 0; i < 5; i++) {
                System.gc();
                System.runFinalization();
            }
        } finally {
            // Restores a lax policy even on failure, so later tests are not affected.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        // Comparing against an empty list makes a failure print the leak messages.
        assertEquals(new ArrayList<String>(), leaks);
    }
}
