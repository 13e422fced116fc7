/*
 * Immutable value holding an installation id, an int registration status, auth and refresh tokens,
 * two long time values and an error string. toBuilder copies all seven fields into a new a9_2.
 * equals and hashCode compare and mix those same seven fields, and toString prints them with the
 * status rendered through EnumMappers.
 */
package installation;

import com.google.android.gms.internal.ads.a9_2;

import in.quaralix.prep.data.remote.EnumMappers;
import util.CapitalizeHelper;

public final class PersistedInstallationEntry {

    public static final int UNSET_ID = 0;

    public final String firebaseInstallationId;

    public final String refreshToken;

    public final String authToken;

    public final int registrationStatus;

    public final long expiresInSecs;

    public final long tokenCreationEpochInSecs;

    public final String fisError;

    static {
        // Builds a default entry; the result is not kept.
        a9_2 builder = new a9_2();
        builder.g = 0L;
        builder.k(1);
        builder.f = 0L;
        builder.i();
    }

    /**
     * Parameter order differs from field order: status comes second and the tokens come auth then
     * refresh, so positional calls must follow this signature, not the field list.
     */
    public PersistedInstallationEntry(
            String firebaseInstallationId,
            int registrationStatus,
            String authToken,
            String refreshToken,
            long expiresInSecs,
            long tokenCreationEpchInSecs,
            String fisError) {

        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpchInSecs;
        this.fisError = fisError;
    }

    /**
     * Each call returns a new a9_2 with b through h set in constructor order; changing it never
     * touches this entry, since every field here is final.
     */
    public a9_2 toBuilder() {
        a9_2 builder = new a9_2();
        builder.b = firebaseInstallationId;
        builder.c = registrationStatus;
        builder.d = authToken;
        builder.e = refreshToken;
        builder.f = expiresInSecs;
        builder.g = tokenCreationEpochInSecs;
        builder.h = fisError;
        return builder;
    }

    /**
     * Compares field by field and treats nulls safely: two null strings match, while a null and a
     * non-null never do. The status goes through CapitalizeHelper.ordinalEquals rather than ==,
     * and any non-entry, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry that = (PersistedInstallationEntry) o;
            if (this.firebaseInstallationId == null
                    ? that.firebaseInstallationId == null
                    : this.firebaseInstallationId.equals(that.firebaseInstallationId)) {
                if (CapitalizeHelper.ordinalEquals(this.registrationStatus, that.registrationStatus)) {
                    if (this.authToken == null
                            ? that.authToken == null
                            : this.authToken.equals(that.authToken)) {
                        if (this.refreshToken == null
                                ? that.refreshToken == null
                                : this.refreshToken.equals(that.refreshToken)) {
                            if ((this.expiresInSecs == that.expiresInSecs)
                                    && (this.tokenCreationEpochInSecs
                                    == that.tokenCreationEpochInSecs)) {
                                if (this.fisError == null
                                        ? that.fisError == null
                                        : this.fisError.equals(that.fisError)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, with
     * null strings adding 0; a field added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode();
        h *= 1000003;
        h ^= CapitalizeHelper.ordinalHash(registrationStatus);
        h *= 1000003;
        h ^= this.authToken == null ? 0 : this.authToken.hashCode();
        h *= 1000003;
        h ^= this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        long ut = this.expiresInSecs;
        // Folds the long into an int: 3600 stays 3600, while 0x100000001 gives 0x100000000, which
        // truncates to 0.
        h ^= (int) (ut ^ (ut >>> 32));
        h *= 1000003;
        ut = this.tokenCreationEpochInSecs;
        h ^= (int) (ut ^ (ut >>> 32));
        h *= 1000003;
        h ^= this.fisError == null ? 0 : this.fisError.hashCode();
        return h;
    }

    /**
     * Prints all seven fields, with null strings shown as "null" and the status given by
     * EnumMappers.registrationStatusName instead of its int.
     */
    @Override
    public String toString() {
        return "PersistedInstallationEntry{"
                + "firebaseInstallationId="
                + firebaseInstallationId
                + ", "
                + "registrationStatus="
                + EnumMappers.registrationStatusName(registrationStatus)
                + ", "
                + "authToken="
                + authToken
                + ", "
                + "refreshToken="
                + refreshToken
                + ", "
                + "expiresInSecs="
                + expiresInSecs
                + ", "
                + "tokenCreationEpochInSecs="
                + tokenCreationEpochInSecs
                + ", "
                + "fisError="
                + fisError
                + "}";
    }
}
