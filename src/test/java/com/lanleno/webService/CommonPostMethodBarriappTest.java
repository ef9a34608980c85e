/*
 * Robolectric tests that call the app's request class against the server and read the replies
 * either through AldaLorParser or as raw JSON. They cover registration and sign-in by email,
 * weighings and the weight graph, and the reply decryption helpers. Each test registers fresh
 * users with unique emails, so tests that share one running server do not collide.
 */
package com.lanleno.webService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lanleno.objModel.Graph_Bean;
import com.lanleno.server.ClinicServer;
import com.lanleno.util.AppUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account and weight rules, through the app's request class and parser against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommonPostMethodBarriappTest {
    private final PostMethodInterface post = new CommonPostMethodBarriapp();
    private final AldaLorParser parser = new AldaLorParser();

    @Before
    public void startServer() {
        ClinicServer.ensureStarted();
    }

    private String register(String email, String startWeight) {
        // Only the email and the starting weight vary; every other registration field is fixed.
        return post.registerUser("45", "Ann", "Lee", email, "5550100100", startWeight, "180", "25", "android", "", "1");
    }

    private static String uniqueEmail() {
        // nanoTime keeps every address unique within the server's run, so a duplicate refusal
        // comes only from the deliberate repeat below.
        return "user" + System.nanoTime() + "@example.org";
    }

    @Test
    public void registrationGivesAnIdAndTheSameEmailIsRefusedThenSignedIn() throws Exception {
        String email = uniqueEmail();
        ArrayList<String[]> first = parser.getRegistrationModelParse(register(email, "250"));
        assertEquals(1, first.size());
        // The parsed row holds the new user id at index 2 and the first name at index 3.
        String userId = first.get(0)[2];
        assertFalse(userId.isEmpty());
        assertEquals("Ann", first.get(0)[3]);

        // The same address in upper case, with another weight, is still refused, so the email
        // match ignores case.
        String again = register(email.toUpperCase(Locale.US), "240");
        assertEquals("Email already exist", new JSONObject(again).getJSONObject("response").getString("msg"));
        // A refusal parses to an empty list, not to a row.
        assertTrue(parser.getRegistrationModelParse(again).isEmpty());

        // Sign-in takes the email only. It succeeds with the id that registration gave and fails
        // for an address that was never registered.
        JSONObject signIn = new JSONObject(post.allReadyExistgetUser("45", email, "", "android")).getJSONObject("response");
        assertEquals("success", signIn.getString("message"));
        assertEquals(userId, signIn.getString("user_id"));
        assertNotEquals("success", new JSONObject(post.allReadyExistgetUser("45", uniqueEmail(), "", "android"))
                .getJSONObject("response").getString("message"));
    }

    @Test
    public void aWeightComesBackInTheGraphOfThatUserOnly() throws Exception {
        String ann = parser.getRegistrationModelParse(register(uniqueEmail(), "250")).get(0)[2];
        String bob = parser.getRegistrationModelParse(register(uniqueEmail(), "300")).get(0)[2];
        Date now = new Date();
        // Dates are sent as dd-MMM-yyyy in the US locale, for example 03-Feb-2016.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(now);
        assertEquals("success", parser.getWeighMeModelParse(post.weigh_me(ann, "45", today, "241")).get(0)[0]);
        // A weighing dated tomorrow, which is now plus 86,400,000 ms (24 h), is refused.
        String tomorrow = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date(now.getTime() + 86400000L));
        assertNotEquals("success", parser.getWeighMeModelParse(post.weigh_me(ann, "45", tomorrow, "239")).get(0)[0]);

        JSONObject annGraph = new JSONObject(post.graph_show("45", ann)).getJSONObject("response");
        JSONArray months = annGraph.getJSONArray("weights");
        // weights is an array of months, and each month is an array of entries that wrap a Weight
        // object. Ann has one weighing, so it is the first entry of the last month, and its date
        // comes back as yyyy-MM-dd.
        JSONObject newest = months.getJSONArray(months.length() - 1).getJSONObject(0).getJSONObject("Weight");
        assertEquals("241", newest.getString("weight"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now), newest.getString("date"));
        // current_weight follows the latest weighing; Bob has none, so he keeps his starting 300
        // and an empty weights array.
        assertEquals("241", annGraph.getString("current_weight"));

        JSONObject bobGraph = new JSONObject(post.graph_show("45", bob)).getJSONObject("response");
        assertEquals(0, bobGraph.getJSONArray("weights").length());
        assertEquals("300", bobGraph.getString("current_weight"));
    }

    @Test
    public void theGraphParserGivesEachWeighingOfAMonth() {
        String ann = parser.getRegistrationModelParse(register(uniqueEmail(), "250")).get(0)[2];
        post.weigh_me(ann, "45", "03-Feb-2016", "245");
        post.weigh_me(ann, "45", "17-Feb-2016", "240");
        ArrayList<Graph_Bean> graph = parser.getGraph(post.graph_show("45", ann));
        // Three beans, with the two February weighings at positions 1 and 2 in date order;
        // 03-Feb-2016 comes back as 2016-02-03.
        assertEquals(3, graph.size());
        assertEquals("245 2016-02-03", graph.get(1).getWeight() + " " + graph.get(1).getMonth());
        assertEquals("240 2016-02-17", graph.get(2).getWeight() + " " + graph.get(2).getMonth());
    }

    @Test
    public void decryptOfAnEmptyReplyIsEmpty() {
        // decrypt gives "" for both empty and null input, and it undoes ecrypt.
        assertEquals("", AppUtility.decrypt(""));
        assertEquals("", AppUtility.decrypt(null));
        assertEquals("{\"a\":1}", AppUtility.decrypt(AppUtility.ecrypt("{\"a\":1}")));
    }
}
