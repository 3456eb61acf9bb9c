/*
 * Typed flag holder that pairs a flag name with a default value. The static factories return
 * Integer, Long, String and Boolean versions. Each asks the shared static reader for the named
 * value with the default as fallback, or returns the default while no reader is set. Callers read
 * through a(), which retries once with the Binder calling identity cleared if the first lookup
 * throws SecurityException.
 */
package com.google.android.gms.b;

import android.os.Binder;

public abstract class aj<T> {
    private static final Object c = new Object();
    /**
     * Shared by every flag of every type; while it is null, each lookup returns that flag's
     * default.
     */
    private static a reader = null;
    private static int e = 0;
    private static String f = "com.google.android.providers.gsf.permission.READ_GSERVICES";
    private T g = null;
    protected final String a;
    protected final T b;

    private interface a {
        String a(String name, String defaultValue);

        Long a(String name, Long defaultValue);

        Integer a(String name, Integer defaultValue);

        Boolean a(String name, Boolean defaultValue);
    }

    /**
     * Subclass hook that resolves the current value; a() always passes this flag's own name.
     */
    protected abstract T a(String name);

    protected aj(String flagName, T defaultValue) {
        this.a = flagName;
        this.b = defaultValue;
    }

    public static aj<Integer> a(final String flagName, final Integer defaultValue) {
        return new aj<Integer>(flagName, defaultValue) {
            @Override
            protected Integer a(String name) {
                return b(name);
            }

            protected Integer b(String name) {
                // Uses this.a, the name fixed at construction, rather than the name argument; the
                // two match when reached through a().
                return reader == null ? (Integer) this.b : reader.a(this.a, (Integer) this.b);
            }
        };
    }

    public static aj<Long> a(final String flagName, final Long defaultValue) {
        return new aj<Long>(flagName, defaultValue) {
            @Override
            protected Long a(String name) {
                return b(name);
            }

            protected Long b(String name) {
                return reader == null ? (Long) this.b : reader.a(this.a, (Long) this.b);
            }
        };
    }

    public static aj<String> a(final String flagName, final String defaultValue) {
        return new aj<String>(flagName, defaultValue) {
            @Override
            protected String a(String name) {
                return b(name);
            }

            protected String b(String name) {
                return reader == null ? (String) this.b : reader.a(this.a, (String) this.b);
            }
        };
    }

    public static aj<Boolean> a(final String flagName, final boolean defaultValue) {
        // The primitive default is boxed with Boolean.valueOf, so this variant never holds a null
        // default, unlike the boxed-parameter factories.
        return new aj<Boolean>(flagName, Boolean.valueOf(defaultValue)) {
            @Override
            protected Boolean a(String name) {
                return b(name);
            }

            protected Boolean b(String name) {
                return reader == null ? (Boolean) this.b : reader.a(this.a, (Boolean) this.b);
            }
        };
    }

    public final T a() {
        try {
            return a(this.a);
        } catch (SecurityException e) {
            // Clearing the identity makes the retry run as this process instead of the IPC caller.
            // A second SecurityException propagates, and finally restores the caller identity
            // either way.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return a(this.a);
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }
}
