/*
 * Wraps a context so the audio service is fetched from the application context, while every other
 * service name resolves through the wrapped context as usual.
 */
package app.context.audio;

import android.content.Context;
import android.content.ContextWrapper;

public final class AudioContextWrapper extends ContextWrapper {

    public AudioContextWrapper(Context context) {
        super(context);
    }

    @Override
    public final Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }

        return super.getSystemService(name);
    }

}
