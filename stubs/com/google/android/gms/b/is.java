package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Play Services' pending API call under its shrunk name, as ai tracks it: pending
 * until it has a result or is cancelled. A forced failure gives it a failure status as its result
 * and reports back through its listener.
 */
public class is<R extends Result> {
    private Result result = null;
    private boolean cancelled = false;
    private ai.b listener = null;

    /**
     * The call's result, null while it has none.
     */
    public Result a() {
        return result;
    }

    /**
     * Sets the listener told when the call completes; null clears it.
     */
    void a(ai.b listener) {
        this.listener = listener;
    }

    /**
     * Whether the call has its result.
     */
    public boolean d() {
        return result != null;
    }

    /**
     * Fails the call with the status unless it already has a result.
     */
    public void d(Status status) {
        if (!d()) {
            result = status;
            if (listener != null)
                listener.a(this);
        }
    }

    public void e() {
        cancelled = true;
    }

    public boolean f() {
        return cancelled;
    }

    /**
     * Whether the call is done, with a result or cancelled.
     */
    public boolean h() {
        return d() || f();
    }
}
