// Stand-in for the Play services client library's internals, which no registry serves under these
// names: one connection to Play services on a device with no signed-in account. It connects when
// none of its clients requires sign-in and fails with SIGN_IN_REQUIRED otherwise; calls are handed
// back unrun.
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.Lock;

final class ClientConnection {

	private final Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients;
	private final ApiConnection.Callbacks callbacks;
	private boolean connected;
	/** Decides which failure is reported when both connections of a composite fail. */
	int priority;

	ClientConnection(Context context, ApiConnection.ConnectionListener listener, Lock lock, Looper looper,
			ConnectionSettings settings, Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients,
			AuthOptions authOptions, Map<ApiDescriptor<?>, Integer> apiTypeMap,
			ApiDescriptor.ClientBuilder<? extends SignInApiClient, SignInApiOptions> signInClientBuilder,
			ArrayList<ClientConnectionCallbacks> clientCallbacks, ApiConnection.Callbacks callbacks) {
		this.clients = clients;
		this.callbacks = callbacks;
	}

	void connect() {
		for (ApiDescriptor.Client client : clients.values()) {
			if (client.requiresSignIn()) {
				callbacks.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
				return;
			}
		}
		connected = true;
		callbacks.onConnected(null);
	}

	boolean isConnected() {
		return connected;
	}

	void suspend(int cause) {
		connected = false;
		callbacks.onConnectionSuspended(cause, false);
	}

	void disconnect() {
		connected = false;
	}

	/** Nothing to refresh: no service stands behind this connection. */
	void refresh() {
	}

	<A extends ApiDescriptor.BaseClient, R extends Result, T extends ApiCalls.ApiCall<R, A>> T enqueue(T call) {
		return call;
	}

	<A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiCall<? extends Result, A>> T execute(T call) {
		return call;
	}

	void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		writer.append(prefix).append("connected=").println(connected);
	}

	/** A step that a connection state runs. */
	abstract static class StateTask {
		StateTask(ConnectionState state) {
		}

		public abstract void run();
	}
}
