package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback for a client that failed to connect, giving the failing API and the client's id.
 */
public interface ClientFailureListener extends ApiClient.ConnectionListener {

	void onClientFailed(ConnectionResult result, ApiDescriptor<?> api, int clientId);
}
