/*
 * Immutable value holding one persisted installation: its id, registration status, auth and
 * refresh tokens, token timing and error text. Entries compare and hash by all seven fields, and
 * builder() copies them out into a SlotHolder.
 */
package app.installations;

import util.StringUtils;
import androidx.appcompat.widget.SlotHolder;

import com.google.firebase.installations.local.PersistedInstallation;

/**
 * An installation record stored in persistent local storage.
 */
public final class InstallationEntry {
    public static final int DEFAULT_VERSION = 0;

    /** The Firebase Installations ID. */
    public final String firebaseInstallationId;

    /**
     * Dereferenced without a null check in equals and hashCode, so it must not be null there.
     */
    public final PersistedInstallation.RegistrationStatus registrationStatus;

    public final long expiresInSecs;

    public final long tokenCreationEpochInSecs;

    public final String authToken;

    public final String refreshToken;

    public final String fisError;

    static {
        SlotHolder builder = new SlotHolder();
        builder.f = 0L;
        builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.build();
    }

    /**
     * Parameter order differs from field order: the two tokens come before the two longs, so
     * callers must follow this signature, not the field list.
     */
    public InstallationEntry(String firebaseInstallationId, PersistedInstallation.RegistrationStatus registrationStatus,
            String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * Copies all seven fields into a fresh SlotHolder, one letter per field. Keep the
     * letter-to-field pairing in step if fields are added.
     */
    public final SlotHolder builder() {
        SlotHolder builder = new SlotHolder();
        builder.b = firebaseInstallationId;
        builder.c = registrationStatus;
        builder.a = authToken;
        builder.d = refreshToken;
        builder.e = expiresInSecs;
        builder.f = tokenCreationEpochInSecs;
        builder.g = fisError;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationEntry) {
            InstallationEntry that = (InstallationEntry) o;
            // Nullable strings count as equal when both are null; the longs compare by value.
            return (firebaseInstallationId == null ? that.firebaseInstallationId == null : firebaseInstallationId.equals(that.firebaseInstallationId))
                    && registrationStatus.equals(that.registrationStatus)
                    && (authToken == null ? that.authToken == null : authToken.equals(that.authToken))
                    && (refreshToken == null ? that.refreshToken == null : refreshToken.equals(that.refreshToken))
                    && expiresInSecs == that.expiresInSecs
                    && tokenCreationEpochInSecs == that.tokenCreationEpochInSecs
                    && (fisError == null ? that.fisError == null : fisError.equals(that.fisError));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs one field's hash into h and multiplies by 1000003, using the same fields
        // as equals, so equal entries hash equal.
        int h = 1000003;
        h ^= firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode();
        h *= 1000003;
        h ^= registrationStatus.hashCode();
        h *= 1000003;
        h ^= authToken == null ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= refreshToken == null ? 0 : refreshToken.hashCode();
        h *= 1000003;
        // Folds the long's high half into its low half: an expiresInSecs of 2^32 + 5 gives 5 ^ 1 =
        // 4.
        h ^= (int) (expiresInSecs ^ (expiresInSecs >>> 32));
        h *= 1000003;
        h ^= (int) (tokenCreationEpochInSecs ^ (tokenCreationEpochInSecs >>> 32));
        h *= 1000003;
        h ^= fisError == null ? 0 : fisError.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // The text is labelled PersistedInstallationEntry; the builder, fisError and closing brace
        // are handed to StringUtils.buildString to finish it.
        return StringUtils.buildString(new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=").append(firebaseInstallationId)
                .append(", registrationStatus=").append(registrationStatus).append(", authToken=").append(authToken)
                .append(", refreshToken=").append(refreshToken).append(", expiresInSecs=").append(expiresInSecs)
                .append(", tokenCreationEpochInSecs=").append(tokenCreationEpochInSecs)
                .append(", fisError="), fisError, "}");
    }
}
