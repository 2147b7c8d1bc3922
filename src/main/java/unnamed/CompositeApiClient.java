/*
 * Joins two ClientConnections into one client: authClient holds the APIs whose client requires
 * sign-in, and anonClient holds the rest. create splits the clients, the API type map and the
 * callbacks between them, and calls are routed by client key. Each side's callbacks store its
 * result under the shared lock and call updateState, which merges both results into one outcome
 * for clientListener. connectionMode decides whether that outcome reaches the listener, and
 * inProgress pairs up the two sides' suspensions.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

final class CompositeApiClient implements ApiConnection {
	private final Set<Object> pendingCallbacks = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
	final ClientConnection authClient;
	final ClientConnection anonClient;
	private final Context context;
	private final ConnectionListener clientListener;
	final Lock lock;
	private final Looper looper;
	/**
	 * Each result is null until its side reports after a connect, disconnect or suspension notice;
	 * updateState waits while a needed result is null.
	 */
	ConnectionResult anonResult = null;
	ConnectionResult authResult = null;
	/**
	 * Set by the first side to report a suspension when it suspends the other side, and cleared
	 * when the second report notifies the listener.
	 */
	boolean inProgress = false;
	/**
	 * 0 means no outcome is expected, 1 means an outcome only clears callbacks, and 2 means it
	 * also reaches clientListener; connect sets 2.
	 */
	private int connectionMode = 0;
	/**
	 * Hints from anonClient's onConnected: the first is kept as-is and later non-null ones are
	 * merged into it with putAll.
	 */
	Bundle connectionBundle;
	/**
	 * Every key maps to exactly one side, since create puts each client into only one of the two
	 * maps.
	 */
	private final Map<ApiDescriptor.ClientKey<?>, ClientConnection> clientByApi;
	/**
	 * The client that provides sign-in, or null; if several do, create keeps the last one it
	 * meets.
	 */
	private final ApiDescriptor.Client signInClient;

	@Override
	public final void connect() {
		connectionMode = 2;
		inProgress = false;
		this.authResult = null;
		this.anonResult = null;
		this.anonClient.connect();
		this.authClient.connect();
	}

	/**
	 * Connected means anonClient is connected and the auth side is either connected, failed with
	 * SIGN_IN_REQUIRED, or in mode 1. With anon connected and a SIGN_IN_REQUIRED auth result this
	 * returns true, and auth calls then fail at once.
	 */
	@Override
	public final boolean isConnected() {
		this.lock.lock();
		try {
			if (this.anonClient.isConnected()) {
				if (!this.authClient.isConnected() && !hasSignInError() && this.connectionMode != 1){
					return false;
				}
			}else{
				return false;
			}
			return true;

		} finally {
			this.lock.unlock();
		}
	}

	private boolean hasSignInError() {
		return this.authResult != null && this.authResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED;
	}

	/**
	 * Preconditions.checkState throws IllegalStateException when the call's client key was not
	 * among the clients given to create.
	 */
	private boolean isAuthApi(ApiCalls.ApiCall<? extends Result, ? extends ApiDescriptor.BaseClient> clientCall) {
		ApiDescriptor.ClientKey<? extends ApiDescriptor.BaseClient> clientKey = clientCall.clientKey;
		Preconditions.checkState(this.clientByApi.containsKey(clientKey), "GoogleApiClient is not configured to use the API required for this call.");
		return this.clientByApi.get(clientKey).equals(this.authClient);
	}

	/**
	 * The request code is the listener's identity hash, so each listener gets its own
	 * PendingIntent, and FLAG_UPDATE_CURRENT refreshes one that already matches. Without a sign-in
	 * client the failed Status carries no resolution.
	 */
	private PendingIntent createPendingIntent() {
		if (this.signInClient == null) {
			return null;
		}
		return PendingIntent.getActivity(this.context, System.identityHashCode(this.clientListener), this.signInClient.getSignInIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	final class AnonCallbacks implements ApiConnection.Callbacks {

		private AnonCallbacks()
		{
		}

		@Override
		public final void onConnected(Bundle connectionHint) {
			CompositeApiClient.this.lock.lock();
			try {
				if (CompositeApiClient.this.connectionBundle == null) {
					CompositeApiClient.this.connectionBundle = connectionHint;
				} else if (connectionHint != null) {
					CompositeApiClient.this.connectionBundle.putAll(connectionHint);
				}
				CompositeApiClient.this.anonResult = ConnectionResult.RESULT_SUCCESS;
				CompositeApiClient.updateState(CompositeApiClient.this);
			} finally {
				CompositeApiClient.this.lock.unlock();
			}
		}

		@Override
		public final void onConnectionSuspended(int cause, boolean expected) {
			CompositeApiClient.this.lock.lock();
			try {
				// If auth has connected and no suspension is under way, an anon suspension
				// suspends auth too and marks the pair. Otherwise this is the second report, or
				// auth is not connected, so the listener is told and both results are reset.
				if ((!CompositeApiClient.this.inProgress) && (CompositeApiClient.this.authResult != null) && (CompositeApiClient.this.authResult.isSuccess())) {
					CompositeApiClient.this.inProgress = true;
					CompositeApiClient.this.authClient.suspend(cause);
				} else {
					CompositeApiClient.this.inProgress = false;
					CompositeApiClient.notifySuspended(CompositeApiClient.this, cause, expected);
				}
			} finally {
				CompositeApiClient.this.lock.unlock();
			}
		}

		@Override
		public final void onConnectionFailed(ConnectionResult result) {
			CompositeApiClient.this.lock.lock();
			try {
				CompositeApiClient.this.anonResult = result;
				CompositeApiClient.updateState(CompositeApiClient.this);
			} finally {
				CompositeApiClient.this.lock.unlock();
			}
		}
	}

	// Reports the combined outcome once the results of both clients are known.
	static void updateState(CompositeApiClient composite){
		// Anon success together with auth success, or with an auth failure that is only
		// SIGN_IN_REQUIRED, counts as connected.
		if (isSuccess(composite.anonResult)) {
			if ((isSuccess(composite.authResult)) || (composite.hasSignInError())) {
				switch (composite.connectionMode) {
				// Mode 2 has no break and falls into mode 1, so the listener is told first and the
				// callbacks are cleared after.
				case 2:
					composite.clientListener.onConnected(composite.connectionBundle);
				case 1:
					composite.clearCallbacks();
					break;
				default:
					Log.wtf("CompositeGAC", "Attempted to call success callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new AssertionError());
				}

				// With the mode reset to 0, a later report in this round reaches a default branch
				// and is logged instead of reaching the listener again.
				composite.connectionMode = 0;
				return;
			}

			// Anon succeeded but auth failed with another error; a null auth result means auth has
			// not reported and nothing happens yet. Outside mode 1 the failure is reported and
			// anon is disconnected.
			if (composite.authResult != null) {
				if (composite.connectionMode == 1) {
					composite.clearCallbacks();
				} else {
					composite.handleFailure(composite.authResult);
					composite.anonClient.disconnect();
				}
			}
		} else {

			// If anon failed and auth succeeded, auth is disconnected and anon's failure is
			// reported. If both failed, anon's result wins unless authClient has the lower
			// priority: auth 1 and anon 2 reports the auth result.
			if ((composite.anonResult != null) && (isSuccess(composite.authResult))) {
				composite.authClient.disconnect();
				composite.handleFailure(composite.anonResult);
			} else if ((composite.anonResult != null) && (composite.authResult != null)) {
				ConnectionResult result = composite.anonResult;
				if (composite.authClient.priority < composite.anonClient.priority) {
					result = composite.authResult;
				}
				composite.handleFailure(result);
			}
		}
	}


	static void notifySuspended(CompositeApiClient composite, int cause, boolean expected)
	{
		composite.clientListener.onConnectionSuspended(cause, expected);
		composite.authResult = null;
		composite.anonResult = null;
	}


	private CompositeApiClient(Context context, ConnectionListener clientListener, Lock lock, Looper looper, ConnectionSettings clientSettings, Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> authClients, Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> anonClients, AuthOptions authOptions, ApiDescriptor.ClientBuilder<? extends SignInApiClient, SignInApiOptions> signInClientBuilder, ApiDescriptor.Client signInClient, ArrayList<ClientConnectionCallbacks> authCallbacks, ArrayList<ClientConnectionCallbacks> anonCallbacks, Map<ApiDescriptor<?>, Integer> authApiTypeMap, Map<ApiDescriptor<?>, Integer> anonApiTypeMap) {
		this.context = context;
		this.clientListener = clientListener;
		this.lock = lock;
		this.looper = looper;
		this.signInClient = signInClient;
		this.anonClient = new ClientConnection(context, this.clientListener, lock, looper, clientSettings, anonClients, null, anonApiTypeMap, null, anonCallbacks, new AnonCallbacks());

		this.authClient = new ClientConnection(context, this.clientListener, lock, looper, clientSettings, authClients, authOptions, authApiTypeMap, signInClientBuilder, authCallbacks, new AuthCallbacks());

		Map<ApiDescriptor.ClientKey<?>, ClientConnection> clientByApi = new ArrayMap<>();
		for (ApiDescriptor.ClientKey<?> clientKey : anonClients.keySet()) {
			clientByApi.put(clientKey, this.anonClient);
		}
		for (ApiDescriptor.ClientKey<?> clientKey : authClients.keySet()) {
			clientByApi.put(clientKey, this.authClient);
		}
		this.clientByApi = Collections.unmodifiableMap(clientByApi);
	}

	public static CompositeApiClient create(Context context, ConnectionListener clientListener, Lock lock, Looper looper, ConnectionSettings clientSettings, Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients, AuthOptions authOptions, Map<ApiDescriptor<?>, Integer> apiTypeMap, ApiDescriptor.ClientBuilder<? extends SignInApiClient, SignInApiOptions> signInClientBuilder, ArrayList<ClientConnectionCallbacks> connectionCallbacks) {
		ApiDescriptor.Client signInClient = null;
		Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> authClients = new ArrayMap<>();
		Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> anonClients = new ArrayMap<>();
		for (Map.Entry<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clientEntry : clients.entrySet()) {
			ApiDescriptor.Client client = clientEntry.getValue();
			if (client.providesSignIn()) {
				signInClient = client;
			}
			if (client.requiresSignIn()) {
				authClients.put(clientEntry.getKey(), client);
			} else {
				anonClients.put(clientEntry.getKey(), client);
			}
		}
		// At least one client must require sign-in, or IllegalStateException is thrown.
		Preconditions.checkState(!authClients.isEmpty(), "CompositeGoogleApiClient should not be used without any APIs that require sign-in.");

		Map<ApiDescriptor<?>, Integer> authApiTypeMap = new ArrayMap<>();
		Map<ApiDescriptor<?>, Integer> anonApiTypeMap = new ArrayMap<>();
		// Each API follows its client key into the matching type map; an API whose key is in
		// neither client map throws IllegalStateException.
		for (ApiDescriptor<?> api : apiTypeMap.keySet()) {
			ApiDescriptor.ClientKey<?> clientKey = api.getClientKey();
			if (authClients.containsKey(clientKey)) {
				authApiTypeMap.put(api, apiTypeMap.get(api));
			} else if (anonClients.containsKey(clientKey)) {
				anonApiTypeMap.put(api, apiTypeMap.get(api));
			} else {
				throw new IllegalStateException("Each API in the apiTypeMap must have a corresponding client in the clients map.");
			}
		}
		ArrayList<ClientConnectionCallbacks> authCallbacks = new ArrayList<>();
		ArrayList<ClientConnectionCallbacks> anonCallbacks = new ArrayList<>();
		// Callbacks follow the API split, keyed by callback.client; an empty list gives two empty
		// lists.
		for (ClientConnectionCallbacks callback : connectionCallbacks) {
			if (authApiTypeMap.containsKey(callback.client)) {
				authCallbacks.add(callback);
			} else if (anonApiTypeMap.containsKey(callback.client)) {
				anonCallbacks.add(callback);
			} else {
				throw new IllegalStateException("Each ClientCallbacks must have a corresponding API in the apiTypeMap");
			}
		}
		return new CompositeApiClient(context, clientListener, lock, looper, clientSettings, authClients, anonClients, authOptions, signInClientBuilder, signInClient, authCallbacks, anonCallbacks, authApiTypeMap, anonApiTypeMap);
	}

	private void handleFailure(ConnectionResult connectionResult) {
		switch (this.connectionMode) {
		// The same fall-through as in updateState applies: mode 2 also tells the listener, modes 1
		// and 2 clear the callbacks, and any other mode is only logged.
		case 2:
			this.clientListener.onConnectionFailed(connectionResult);
		case 1:
			clearCallbacks();
			break;
		default:
			Log.wtf("CompositeGAC", "Attempted to call failure callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new Exception());
		}

		this.connectionMode = 0;
	}

	private static boolean isSuccess(ConnectionResult connectionResult)
	{
		return (connectionResult != null) && (connectionResult.isSuccess());
	}

	private void clearCallbacks() {
		this.pendingCallbacks.clear();
	}
	@Override
	public final <A extends ApiDescriptor.BaseClient, R extends Result, T extends ApiCalls.ApiCall<R, A>> T enqueue(T clientCall) {

		// An auth call made after a SIGN_IN_REQUIRED auth result is not queued: it gets a failed
		// SIGN_IN_REQUIRED Status and the same call object is returned.
		if (isAuthApi(clientCall)) {
			if (hasSignInError()) {
				clientCall.setFailedResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, null, createPendingIntent()));
			} else {
				clientCall = this.authClient.enqueue(clientCall);
			}
		} else {
			clientCall = this.anonClient.enqueue(clientCall);
		}
		return clientCall;
	}
	@Override
	public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args){
		writer.append(prefix).append("authClient").println(":");
		this.authClient.dump(prefix + "  ", fd, writer, args);
		writer.append(prefix).append("anonClient").println(":");
		this.anonClient.dump(prefix + "  ", fd, writer, args);
	}
	@Override
	public final <A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiCall<? extends Result, A>> T execute(T clientCall)
	{
		if (isAuthApi(clientCall)) {
			if (hasSignInError()) {
				clientCall.setFailedResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, null, createPendingIntent()));
			} else {
				clientCall = this.authClient.execute(clientCall);
			}
		} else {
			clientCall = this.anonClient.execute(clientCall);
		}
		return clientCall;
	}

	@Override
	public final void disconnect(){
		// State is reset before both sides disconnect, so the next connect starts with no stored
		// results.
		this.authResult = null;
		this.anonResult = null;
		this.connectionMode = 0;
		this.anonClient.disconnect();
		this.authClient.disconnect();
		clearCallbacks();
	}
	@Override
	public final void refresh(){
		this.anonClient.refresh();
		this.authClient.refresh();
	}

	final class AuthCallbacks
			implements ApiConnection.Callbacks
	{
		private AuthCallbacks()
		{
		}

		@Override
		public final void onConnected(Bundle connectionHint) {
			CompositeApiClient.this.lock.lock();
			try {
				CompositeApiClient.this.authResult = ConnectionResult.RESULT_SUCCESS;
				CompositeApiClient.updateState(CompositeApiClient.this);
			} finally {
				CompositeApiClient.this.lock.unlock();
			}
		}

		@Override
		public final void onConnectionSuspended(int cause, boolean expected) {
			CompositeApiClient.this.lock.lock();
			try {
				// This mirrors the anon side. If anon already suspended this side, this is the
				// second report and the listener is told; otherwise auth reported first and
				// suspends anon.
				if (CompositeApiClient.this.inProgress) {
					CompositeApiClient.this.inProgress = false;
					CompositeApiClient.notifySuspended(CompositeApiClient.this, cause, expected);
				} else {
					CompositeApiClient.this.inProgress = true;
					CompositeApiClient.this.anonClient.suspend(cause);
				}
			} finally {
				CompositeApiClient.this.lock.unlock();
			}

		}

		@Override
		public final void onConnectionFailed(ConnectionResult result) {
			CompositeApiClient.this.lock.lock();
			try {
				CompositeApiClient.this.authResult = result;
				CompositeApiClient.updateState(CompositeApiClient.this);
			} finally {
				CompositeApiClient.this.lock.unlock();
			}
		}
	}
}
