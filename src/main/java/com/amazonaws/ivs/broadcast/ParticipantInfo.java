package com.amazonaws.ivs.broadcast;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/// Metadata about a participant in a stage.
public class ParticipantInfo {
    /// A participant's capabilities that indicate permissions within the stage.
    public enum Capabilities {
        /// The participant may publish devices in the stage.
        PUBLISH,

        /// The participant may subscribe to published devices from other participants.
        SUBSCRIBE
    }

    /// The participant ID.
    public final String participantId;

    /// The user ID that the participant provided when joining the stage.
    public final String userId;

    /// A map of user attributes that the participant provided when joining the stage.
    public final HashMap<String, String> userInfo;

    /// The participant's capabilities within the stage.
    public final EnumSet<Capabilities> capabilities;

    /// The participant's attributes which were provided as part of an attestation token during
    /// obtaining access to a stage.
    public final Map<String, String> attributes;

    /// True to indicate that this participant represents the local device.
    public final boolean isLocal;

    /**
     * With both flags false, capabilities is an empty set. userInfo and attributes start empty and
     * are not filled by this constructor.
     */
    public ParticipantInfo(String id, String userId, boolean publish, boolean subscribe, boolean local) {
        this.participantId = id;
        this.userId = userId;
        this.capabilities = EnumSet.noneOf(ParticipantInfo.Capabilities.class);
        if (publish) {
            this.capabilities.add(Capabilities.PUBLISH);
        }
        if (subscribe) {
            this.capabilities.add(Capabilities.SUBSCRIBE);
        }
        this.isLocal = local;

        this.userInfo = new HashMap<>();
        this.attributes = new HashMap<>();
    }
    
    /**
     * Putting a key that already exists replaces its earlier value.
     */
    private void addAttribute(String k, String v) {
        this.attributes.put(k, v);
    }
}
