package logging

import android.os.IBinder
import binder.RemoteStub

/** Binder proxy of the telemetry logging service. */
class TelemetryService(remote: IBinder) :
    RemoteStub(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService")
