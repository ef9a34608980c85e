/*
 * Robolectric tests that write raw replies from the request class into CacheUtils, then compare
 * each getter with what AldaLorParser makes of the same reply. The server is started before each
 * test, so the replies come from real requests. A second test pins down what each getter gives
 * when nothing usable is stored.
 */
package com.lanleno.webService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanleno.server.ClinicServer;
import com.lanleno.util.CacheUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CacheUtils keeps the server's raw replies and gives back what the screens' parsers make of them. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {
    private final PostMethodInterface post = new CommonPostMethodBarriapp();
    private final AldaLorParser parser = new AldaLorParser();
    private Context context;

    @Before
    public void setUp() {
        ClinicServer.ensureStarted();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Rows are String arrays, so they are compared element by element; ArrayList.equals would
     * compare the arrays by reference.
     */
    private static void assertRows(ArrayList<String[]> expected, ArrayList<String[]> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertArrayEquals(expected.get(i), actual.get(i));
        }
    }

    @Test
    public void gettersGiveWhatTheParserMakesOfTheStoredReply() {
        String menu = post.mainMenu("45", "");
        CacheUtils.setDashbordData(context, menu);
        assertRows(parser.getMainMenuModelParse(menu), CacheUtils.getDashbordData(context));
        // Each parsed dashboard row carries 15 fields.
        assertEquals(15, CacheUtils.getDashbordData(context).get(0).length);

        String recipes = post.receips("45");
        CacheUtils.setRecipeData(context, recipes);
        assertRows(parser.getReceipsModelParse(recipes), CacheUtils.getRecipeData(context));

        String surgeons = post.surgeons("45");
        CacheUtils.setContactSurgenData(context, surgeons);
        // Only the first surgeon's name is compared, not the beans themselves.
        assertEquals(parser.getSurgeonsModelParse(surgeons).get(0).getName(),
                CacheUtils.getContactSurgenData(context).get(0).getName());

        String about = post.supportGroup("45", "13");
        CacheUtils.setAboutUsData(context, about);
        // The about-us getter hands back the stored string as is, with no parsing.
        assertEquals(about, CacheUtils.getAboutUsData(context));
    }

    @Test
    public void gettersGiveWhatEachCallerExpectsWhenNothingIsStored() {
        CacheUtils.setDashbordData(context, ""); // a failed request is stored as ""
        assertTrue(CacheUtils.getDashbordData(context).isEmpty());
        // Only the dashboard key was written. Robolectric gives each test a fresh application, so
        // the other getters read keys that hold nothing. Lists come back empty, three getters give
        // null and two give "".
        assertTrue(CacheUtils.getRecipeData(context).isEmpty());
        assertTrue(CacheUtils.getBeforeData(context).isEmpty());
        assertTrue(CacheUtils.getMyJourneyData(context).isEmpty());
        assertTrue(CacheUtils.getContactSurgenData(context).isEmpty());
        assertNull(CacheUtils.getAskForDietitianData(context));
        assertNull(CacheUtils.getContactDoctorData(context));
        assertNull(CacheUtils.getAboutUsData(context));
        assertEquals("", CacheUtils.getChartData(context));
        assertEquals("", CacheUtils.getWeightLossSurgeryData(context));
    }
}
