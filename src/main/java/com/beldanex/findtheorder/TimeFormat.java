/*
 * Converts nanosecond durations to coarser units by truncating division and formats elapsed times
 * and dates as strings.
 */
package com.beldanex.findtheorder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormat {

    public static long nanosToSeconds(long nanos) { return nanos / 1000 / 1000 / 1000; }
    public static long nanosToMillis (long nanos) { return nanos / 1000 / 1000; }
    public static long secondsToMillis (long seconds) { return seconds * 1000; }

    public static String formatElapsed(long nanosElapsed, boolean showDecimals) {

        long secsTotal = nanosToSeconds(nanosElapsed);

        long hours = secsTotal / 3600;
        long temp = secsTotal - (3600*hours);
        long mins = temp / 60;
        long secs = temp - (60 * mins);

        // Hundredths come from the millisecond remainder: 3,725,430,000,000 ns gives 3725 s, so 1
        // h, 2 min, 5 s and 43 hundredths, formatted as 01:02:05.43.
        long hundredths = (nanosToMillis(nanosElapsed) % 1000) / 10;

        String duration = "";
        // Hours appear only when non-zero, so 65 s prints as 01:05.
        duration += hours > 0 ? String.format("%02d:", hours) : "";
        duration += String.format("%02d:", mins);
        duration += String.format("%02d", secs);
        if (showDecimals)
            duration += String.format(".%02d", hundredths);

        return duration;
    }

    public static String formatDate(Date d) {

        // Built per call with a fixed US locale, so no formatter instance is shared and the output
        // does not vary with the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return sdf.format(d);

    }

}
