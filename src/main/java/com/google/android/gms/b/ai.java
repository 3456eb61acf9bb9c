/*
 * Keeps a synchronized, weakly keyed set of outstanding is calls and ties each one's cleanup to
 * either a listener callback or the death of a client binder. Adding a call through a(is) also
 * installs completionListener, whose callback drops the call from the set. a() walks a snapshot of
 * the set: a call with a non-null a() value gets a death recipient on its client's binder, or an
 * immediate report if that binder is gone, and then leaves the set. b() gives the connection-lost
 * status to every tracked call through d().
 */
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ai {
    public static final Status a = new Status(CommonStatusCodes.INTERNAL_ERROR, "The connection to Google Play services was lost");
    private static final is<?>[] NO_CALLS = new is[0];
    private final Map<com.google.android.gms.common.api.a.d<?>, com.google.android.gms.common.api.a.f> clients;
    /**
     * Weak keys let a call that is no longer referenced elsewhere fall out of the set on its own.
     * The synchronized wrapper covers single add and remove calls, so a() and b() iterate over
     * toArray snapshots rather than the live set.
     */
    final Set<is<?>> b = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    private final b completionListener = new b() {
        @Override
        public void a(is<?> call) {
            // Removes the call from the tracked set; a() clears this listener with a((b) null)
            // before it handles a call itself.
            ai.this.b.remove(call);
            if (call.a() != null) {
            }
        }
    };

    /**
     * Holds the call, callback and binder only weakly, so the recipient keeps none of them alive.
     * It runs the same cleanup whether the call invokes it as its b listener or the binder dies.
     */
    private static class a implements IBinder.DeathRecipient, b {
        private final WeakReference<n> b;
        private final WeakReference<is<?>> a;
        private final WeakReference<IBinder> c;

        private a(is<?> apiCall, n iCommonStatusCallback, IBinder iBinder) {
            b = new WeakReference(iCommonStatusCallback);
            a = new WeakReference(apiCall);
            c = new WeakReference(iBinder);
        }

        /**
         * Either weak reference may already be cleared, so the callback gets the call's a() value
         * only when both survive. Unlinking runs on both trigger paths, so the recipient does not
         * stay registered.
         */
        private void a() {
            is apiCall = a.get();
            n iCommonStatusCallback = b.get();
            if (!(iCommonStatusCallback == null || apiCall == null)) {
                iCommonStatusCallback.a(apiCall.a());
            }
            IBinder iBinder = c.get();
            if (iBinder != null) {
                iBinder.unlinkToDeath(this, 0);
            }
        }

        @Override
        public void a(is<?> apiCall) {
            a();
        }

        @Override
        public void binderDied() {
            a();
        }
    }

    interface b {
        void a(is<?> apiCall);
    }

    public ai(Map<com.google.android.gms.common.api.a.d<?>, com.google.android.gms.common.api.a.f> clientMap) {
        this.clients = clientMap;
    }

    /**
     * There are three paths. When call.d() is true, a recipient is set as the call's listener but
     * never linked. When the binder is null or dead, the listener is cleared, call.e() runs and
     * the callback, if any, is told at once. Otherwise the recipient becomes the listener and is
     * linked to the binder's death.
     */
    private static void a(is<?> call, n iCommonStatusCallback, IBinder iBinder) {
        a recipient;
        if (call.d()) {
            call.a(new a(call, iCommonStatusCallback, iBinder));
        } else if (iBinder == null || !iBinder.isBinderAlive()) {
            call.a((b) null);
            call.e();
            if (iCommonStatusCallback != null)
                iCommonStatusCallback.a(call.a());
        } else {
            recipient = new a(call, iCommonStatusCallback, iBinder);
            call.a(recipient);
            try {
                // linkToDeath throws RemoteException when the binder's process has already died,
                // so that case gets the same immediate e() and report as the dead-binder branch.
                iBinder.linkToDeath(recipient, 0);
            } catch (RemoteException e) {
                call.e();
                if (iCommonStatusCallback != null)
                    iCommonStatusCallback.a(call.a());
            }
        }
    }

    public void a() {
        // The snapshot keeps removals inside the loop from disturbing the set; NO_CALLS only
        // supplies the array type.
        for (is anApiCall : this.b.toArray(NO_CALLS)) {
            anApiCall.a((b) null);
            if (anApiCall.a() != null) {
                anApiCall.h();
                // A call reaching this line must also be an iq.a, or the cast throws
                // ClassCastException. Its b() value is the key for the client whose h() binder is
                // passed on, with no callback.
                iq.a clientKeyProvider = (iq.a) anApiCall;
                IBinder binder = this.clients.get(clientKeyProvider.b()).h();
                a(anApiCall, null, binder);
                this.b.remove(anApiCall);
            } else if (anApiCall.f()) {
                this.b.remove(anApiCall);
            }
        }
    }

    /**
     * Adds the call to the weak set and points its listener at completionListener, so that
     * listener's callback later removes it again.
     */
    void a(is<? extends com.google.android.gms.common.api.Result> apiCall) {
        this.b.add(apiCall);
        apiCall.a(this.completionListener);
    }

    public void a(PrintWriter printWriter) {
        printWriter.append(" mUnconsumedApiCalls.size()=").println(this.b.size());
    }

    public void b() {
        for (is call : this.b.toArray(NO_CALLS)) {
            call.d(a);
        }
    }
}
