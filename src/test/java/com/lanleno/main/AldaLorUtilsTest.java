package com.lanleno.main;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day keys the nutrition tables store and query by, for the day offsets the screens step through. */
@RunWith(RobolectricTestRunner.class)
public class AldaLorUtilsTest {

    /**
     * Offsets are days from now, negative for the past and positive for the future. Only 0 and -1
     * are checked for their headers.
     */
    @Test
    public void dayOffsetsGiveIsoDateKeysAndHeaders() {
        LocalDate now = LocalDate.now();
        assertEquals(now.toString(), AldaLorUtils.getCurrentDate(0)[1]);
        assertEquals(now.minusDays(1).toString(), AldaLorUtils.getCurrentDate(-1)[1]);
        assertEquals(now.minusDays(7).toString(), AldaLorUtils.getCurrentDate(-7)[1]);
        assertEquals(now.plusDays(1).toString(), AldaLorUtils.getCurrentDate(1)[1]);
        assertEquals("Today", AldaLorUtils.getCurrentDate(0)[0]);
        assertEquals("Yesterday", AldaLorUtils.getCurrentDate(-1)[0]);
    }
}
