/*
 * Unit checks of the shared Globals helpers the screens rely on: preference storage, the booking
 * types parsed from the salon settings, the gallery URL, and the email and phone checks. Each test
 * calls the static helpers directly against the Robolectric application context.
 */
package com.fenvarix.bemedispa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.utilslib.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The shared rules of Globals that the screens rest on. */
@RunWith(AppTestRunner.class)
public class GlobalsTest {

    /**
     * The Robolectric application context, which both preference helpers take.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreOneStoreAndNeverNull() {
        // callers call .equals/.trim on what they load without a null check
        assertEquals("", Globals.loadPreferences(ctx, "slc_id"));
        // ui_type is written through Utils and read through Globals
        Utils.savePreferences(ctx, "ui_type", "2");
        assertEquals("2", Globals.loadPreferences(ctx, "ui_type"));
        // Read back the other way, a value saved through Globals is seen by Utils, so both use the
        // same store.
        Globals.savePreferences(ctx, "slc_id", "77");
        assertEquals("77", Utils.loadPreferences(ctx, "slc_id"));
    }

    @Test
    public void bookingTypesFromTheSalonSettings() {
        // Worked example: "1, 3,1" is split at the commas and trimmed. Codes 1 and 3 map to their
        // names, and the repeated 1 is dropped, keeping first-seen order.
        Globals.savePreferences(ctx, Keys.BOOKING_TYPES, "1, 3,1");
        assertEquals(Arrays.asList(Keys.BOOK_ONLINE, "Last Minute Appts"), Globals.getBookingTypes(ctx));
        Globals.savePreferences(ctx, Keys.BOOKING_TYPES, "");
        // An empty setting gives an empty list, not one blank entry.
        assertTrue(Globals.getBookingTypes(ctx).isEmpty());
    }

    @Test
    public void galleryUrlFollowsTheChosenGallery() {
        Globals.GALLERY_ID = Globals.GALLERY_ID_3;
        String third = Globals.getGalleryURL();
        // GALLERY_ID is static, so it is restored before the assertions to keep a failure here
        // from changing other tests.
        Globals.GALLERY_ID = Globals.GALLERY_ID_1;
        assertTrue(third.endsWith("/3/"));
        assertFalse(third.equals(Globals.getGalleryURL()));
    }

    @Test
    public void formChecks() {
        assertTrue(Globals.emailValidate("ann@example.com"));
        assertFalse(Globals.emailValidate("ann@"));
        // The phone check accepts a formatted ten-digit number and rejects a short one.
        assertTrue(Globals.isValidMobile("(555) 014-2000"));
        assertFalse(Globals.isValidMobile("555-01"));
    }
}
