package com.ixriza.sdk.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * IxriZaIdentifier calls back once the device ids are known (OneMTSDK.prepare hands its callback here).
 */
public class IxriZaIdentifierTest extends IxriZaTestCase {

    @Test
    public void callsBackOnceIdsAreKnown() throws Exception {
        final IxriZaIdentifier identifier = IxriZaIdentifier.getInstance(RuntimeEnvironment.getApplication());
        final AtomicInteger calls = new AtomicInteger();
        final String[] sdIdAtCallback = new String[1];
        identifier.setCompletionCallback(new IdCompletionCallback() {
            @Override
            public void onComplete() {
                calls.incrementAndGet();
                sdIdAtCallback[0] = identifier.getSdId();
            }
        });

        idleUntil(() -> calls.get() > 0, 10_000);

        assertEquals(1, calls.get());
        assertFalse(TextUtils.isEmpty(sdIdAtCallback[0]));
        // no Google Play services here: no advertising id, so the SDK id is a new UUID (or the saved one)
        assertEquals("", identifier.getAdId());
        assertTrue(IxriZaIdentifier.SDID_SOURCE_UUID.equals(identifier.getSdidSource())
                || IxriZaIdentifier.SDID_SOURCE_CACHE.equals(identifier.getSdidSource()));
        assertEquals(identifier.getSdId(), identifier.getDeviceId());
        assertNotNull(identifier.getUUID());
    }
}
