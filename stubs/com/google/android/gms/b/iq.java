package com.google.android.gms.b;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Play Services' API call implementations under their shrunk names.
 */
public class iq {

    /**
     * A call made through the client registered under a key; b() gives that key.
     */
    public static class a<R extends Result> extends is<R> {
        private final com.google.android.gms.common.api.a.d<?> key;

        public a(com.google.android.gms.common.api.a.d<?> key) {
            this.key = key;
        }

        public com.google.android.gms.common.api.a.d<?> b() {
            return key;
        }
    }
}
