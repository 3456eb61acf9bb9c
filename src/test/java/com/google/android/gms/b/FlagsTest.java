/*
 * Expects a() on what aj.a(name, default) returns to give back the default for Integer, Long,
 * String and boolean values.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import org.junit.Test;

public class FlagsTest {

    @Test
    public void flagsWithNoReaderGiveTheirDefaults() {
        assertEquals(Integer.valueOf(5), aj.a("games.max_calls", Integer.valueOf(5)).a());
        assertEquals(Long.valueOf(60000L), aj.a("games.timeout_ms", Long.valueOf(60000L)).a());
        assertEquals("default", aj.a("games.mode", "default").a());
        assertEquals(Boolean.TRUE, aj.a("games.enabled", true).a());
    }
}
