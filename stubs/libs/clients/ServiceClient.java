package clients;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.ClientSettings;

/** Stand-in for a Play services client, which no registry serves: it keeps what it is built from. */
public class ServiceClient {
    public final GoogleApiAvailabilityLight availability;
    public final ClientSettings settings;

    public ServiceClient(GoogleApiAvailabilityLight availability, ClientSettings settings) {
        this.availability = availability;
        this.settings = settings;
    }
}
