/*
 * Relays one API client's connection events to an attached helper, adding the client's descriptor
 * and id to failures so the helper can tell which client failed. The helper field must be assigned
 * before any callback runs.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ClientConnectionCallbacks implements ApiClient.ConnectionListener, ApiClient.FailureListener {

    private final int clientId;

    public final ApiDescriptor<?> client;

    /**
     * Left null by the constructor; callers must assign it before connecting.
     */
    ClientFailureListener helper;

    public ClientConnectionCallbacks(ApiDescriptor<?> client, int clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    /**
     * Throws NullPointerException with the message below if the helper is still unset.
     */
    private void checkHelperAttached() {
        Preconditions.checkNotNull(helper,
                "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        checkHelperAttached();
        helper.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        checkHelperAttached();
        helper.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        checkHelperAttached();
        // Only failures carry the descriptor and id.
        helper.onClientFailed(result, client, clientId);
    }
}
