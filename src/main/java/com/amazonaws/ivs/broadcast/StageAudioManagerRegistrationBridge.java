/*
 * Static entry points that look up the StageAudioManager for the given Context on every call and
 * forward a DeviceDiscovery to it for registration or deregistration, holding no state of their
 * own.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

/**
 * Static helpers that forward registration calls to the {@link StageAudioManager} instance.
 */
class StageAudioManagerRegistrationBridge {
    public static void registerStageObject(Context context, DeviceDiscovery deviceDiscovery){
        StageAudioManager stageAudioManager = StageAudioManager.getInstance(context);
        stageAudioManager.registerStageObject(deviceDiscovery);
    }

    public static void deregisterStageObject(Context context, DeviceDiscovery deviceDiscovery){
        StageAudioManager stageAudioManager = StageAudioManager.getInstance(context);
        stageAudioManager.deregisterStageObject(deviceDiscovery);
    }
}
