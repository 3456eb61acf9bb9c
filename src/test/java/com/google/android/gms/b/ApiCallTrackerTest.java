/*
 * The test expects ai to count each call while it is pending, drop it once it reports a result,
 * give every remaining call ai.a on b(), and on a() prune calls that were already done.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import android.os.Binder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiCallTrackerTest {

    private final a.d<a.f> key = new a.d<>();
    private final Binder binder = new Binder();

    /**
     * One client under key, whose h() gives the shared binder.
     */
    private ai tracker() {
        Map<a.d<?>, a.f> clients = new HashMap<>();
        clients.put(key, () -> binder);
        return new ai(clients);
    }

    /**
     * The dump is a single count line; trimming removes its line break.
     */
    private static String printed(ai tracker) {
        StringWriter out = new StringWriter();
        tracker.a(new PrintWriter(out, true));
        return out.toString().trim();
    }

    @Test
    public void tracksCallsUntilTheyReportBackFailsThemAllOnConnectionLossAndReleasesThem() {
        ai tracker = tracker();
        iq.a<Result> first = new iq.a<>(key);
        iq.a<Result> second = new iq.a<>(key);
        tracker.a(first);
        tracker.a(second);
        assertEquals("mUnconsumedApiCalls.size()=2", printed(tracker));

        first.d(new Status(0, "done"));
        assertEquals("mUnconsumedApiCalls.size()=1", printed(tracker));

        // The remaining call gets ai.a as its result, and the count falls to zero.
        tracker.b();
        assertSame(ai.a, second.a());
        assertEquals("mUnconsumedApiCalls.size()=0", printed(tracker));

        iq.a<Result> answered = new iq.a<>(key);
        answered.d(new Status(0, "answered before it was tracked"));
        iq.a<Result> cancelled = new iq.a<>(key);
        cancelled.e();
        iq.a<Result> pending = new iq.a<>(key);
        // Calls already answered or cancelled before being tracked are pruned by a(), leaving only
        // pending in the set b.
        tracker.a(answered);
        tracker.a(cancelled);
        tracker.a(pending);
        tracker.a();
        assertEquals("mUnconsumedApiCalls.size()=1", printed(tracker));
        assertTrue(tracker.b.contains(pending));
    }
}
