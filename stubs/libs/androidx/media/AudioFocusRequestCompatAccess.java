// Access file for androidx.media (served): AudioFocusRequestCompat's package-private constructor
// and its default attributes, as the app's audio focus controller builds its request.
package androidx.media;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusRequestCompatAccess {
    /** The attributes a focus request gets when none are set (AudioFocusRequestCompat's default). */
    public static final AudioAttributesCompat DEFAULT_ATTRIBUTES = AudioFocusRequestCompat.FOCUS_DEFAULT_ATTR;

    private AudioFocusRequestCompatAccess() {
    }

    public static AudioFocusRequestCompat create(int focusGain, AudioManager.OnAudioFocusChangeListener listener,
                                                 Handler handler, AudioAttributesCompat attributes, boolean pauseOnDuck) {
        return new AudioFocusRequestCompat(focusGain, listener, handler, attributes, pauseOnDuck);
    }
}
