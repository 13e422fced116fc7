package apicompat;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * API 23 call the IVS audio source makes, kept apart by the shrinker: the input devices.
 */
public final class AudioDeviceInfoProvider {
    private AudioDeviceInfoProvider() {
    }

    public static AudioDeviceInfo[] getDevices(AudioManager audioManager) {
        return audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
    }
}
