/*
 * Posts each state change to the host's handler as message 1 with the boolean, so the handler's
 * thread, not the caller's, handles it.
 */
package app.connection;

import android.os.Handler;

public final class ClientNotifier implements FrameTask {
    public final ClientHost host;

    public ClientNotifier(ClientHost clientHost) {
        this.host = clientHost;
    }

    @Override
    public final void onStateChanged(boolean value) {
        Handler handler = this.host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(value)));
    }
}
