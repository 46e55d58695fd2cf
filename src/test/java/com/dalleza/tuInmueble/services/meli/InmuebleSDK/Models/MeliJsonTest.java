/*
 * Reads and writes the API's account, error and bookmark bodies with one Jackson ObjectMapper,
 * without the Android runner. A User's phone fields must survive a read and a write. An error
 * body's numeric status must come out as text in the general response, and a Bookmarks results
 * array must be written and read back. The bodies use snake_case field names such as first_name
 * and alternative_phone.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliErrorResponse;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items.Bookmarks;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.User;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

/** Bodies of the API's account and bookmark answers, read and written with the JSON mapper. */
public class MeliJsonTest {
    /**
     * One mapper is shared by all tests; none of them changes its configuration.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    public void userReadsAndWritesItsPhoneAndAlternativePhone() throws Exception {
        User user = JSON.readValue("{\"id\":\"100002\",\"email\":\"carlos@example.com\",\"first_name\":\"Carlos\","
                + "\"phone\":{\"number\":\"04141234567\",\"verified\":false},\"alternative_phone\":{\"number\":\"\"},\"site_id\":\"MLV\"}", User.class);
        assertEquals("100002", user.getId());
        // getVerifiedPhone returns the phone even though its verified flag is false.
        assertEquals("04141234567", user.getVerifiedPhone().getNumber());
        assertNotNull(user.getPhone());
        JsonNode written = JSON.valueToTree(user);
        assertEquals("04141234567", written.get("phone").get("number").asText());
        // An alternative phone whose number is empty is still written.
        assertNotNull(written.get("alternative_phone"));
    }

    @Test
    public void errorBodyWithACauseListAndANumericStatusGivesTheResponse() throws Exception {
        MeliErrorResponse error = JSON.readValue("{\"message\":\"invalid credentials\",\"error\":\"unauthorized\","
                + "\"status\":401,\"cause\":[\"password\"]}", MeliErrorResponse.class);
        // Comparing trees ignores field order; the numeric status 401 must come out as the text
        // "401".
        assertEquals(JSON.readTree("{\"message\":\"invalid credentials\",\"error\":\"unauthorized\",\"status\":\"401\",\"cause\":[\"password\"]}"),
                JSON.valueToTree(error.createMeliGeneralResponse()));
    }

    @Test
    public void bookmarksWriteTheirResultsAndReadThemBack() throws Exception {
        Bookmarks bookmarks = JSON.readValue("{\"results\":[{\"id\":\"MCO400000004\"}]}", Bookmarks.class);
        // Writing and then reading back tests both directions of the Bookmarks mapping.
        Bookmarks copy = JSON.readValue(JSON.writeValueAsString(bookmarks), Bookmarks.class);
        assertEquals("MCO400000004", copy.getResults()[0].getId());
    }
}
