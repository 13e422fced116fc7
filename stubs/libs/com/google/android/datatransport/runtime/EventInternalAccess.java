package com.google.android.datatransport.runtime;

import java.util.Map;

/**
 * Access file for the transport runtime: builds an EventInternal from all its fields, including
 * the auto metadata whose setter is visible only inside this package.
 */
public final class EventInternalAccess {
    private EventInternalAccess() {}

    public static EventInternal create(String transportName, Integer code, EncodedPayload payload,
            Long eventMillis, Long uptimeMillis, Map<String, String> autoMetadata, Integer productId,
            String pseudonymousId, byte[] experimentIdsClear, byte[] experimentIdsEncrypted) {
        return EventInternal.builder()
                .setTransportName(transportName)
                .setCode(code)
                .setEncodedPayload(payload)
                .setEventMillis(eventMillis)
                .setUptimeMillis(uptimeMillis)
                .setAutoMetadata(autoMetadata)
                .setProductId(productId)
                .setPseudonymousId(pseudonymousId)
                .setExperimentIdsClear(experimentIdsClear)
                .setExperimentIdsEncrypted(experimentIdsEncrypted)
                .build();
    }
}
