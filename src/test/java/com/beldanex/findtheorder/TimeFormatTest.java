/*
 * Checks elapsed-time formatting of nanosecond values and sortable date formatting.
 */
package com.beldanex.findtheorder;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Calendar;

public class TimeFormatTest {

    @Test
    public void elapsedTimeShowsHoursOnlyWhenThereAreAny() {
        // 3_725_430_000_000 ns is 3725.43 s, that is 1 h 2 min 5.43 s; true keeps the hundredths,
        // false drops them.
        assertEquals("01:02:05.43", TimeFormat.formatElapsed(3_725_430_000_000L, true));
        assertEquals("01:02:05", TimeFormat.formatElapsed(3_725_430_000_000L, false));
        // 125.999999999 s shows .99, so the fraction is cut, not rounded, and with no full hour
        // there is no hours field.
        assertEquals("02:05.99", TimeFormat.formatElapsed(125_999_999_999L, true));
        assertEquals("00:00", TimeFormat.formatElapsed(999_999_999L, false));
    }

    @Test
    public void dateIsWrittenAsSortableLocalTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2015, Calendar.MARCH, 7, 9, 5, 3);
        assertEquals("2015-03-07 09:05:03", TimeFormat.formatDate(calendar.getTime()));
    }
}
