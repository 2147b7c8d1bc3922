/*
 * Exercises the connection classes: CompositeApiClient routing calls between a sign-in client and
 * a plain one by ClientKey, create refusing inputs it cannot route, ClientConnectionCallbacks
 * forwarding, ConnectingStateTask and ClientCleanupTask. Listeners append one line per event to
 * heard, and each test compares that list with the expected sequence, so order matters as well as
 * content.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

	/** What the listeners heard, one line an event. */
	private final List<String> heard = new ArrayList<>();

	/**
	 * Two distinct keys, each with its own descriptor, let calls be routed to one client or the
	 * other.
	 */
	private final ApiDescriptor.ClientKey<ApiDescriptor.Client> signInKey = new ApiDescriptor.ClientKey<>();
	private final ApiDescriptor.ClientKey<ApiDescriptor.Client> plainKey = new ApiDescriptor.ClientKey<>();
	private final ApiDescriptor<Void> signInApi = new ApiDescriptor<>(signInKey);
	private final ApiDescriptor<Void> plainApi = new ApiDescriptor<>(plainKey);

	/**
	 * Both sign-in flags follow signIn, and every client offers the same sign-in intent.
	 */
	private static ApiDescriptor.Client client(boolean signIn) {
		return new ApiDescriptor.Client() {
			public boolean providesSignIn() { return signIn; }
			public boolean requiresSignIn() { return signIn; }
			public Intent getSignInIntent() { return new Intent("sign-in"); }
		};
	}

	private final ApiConnection.ConnectionListener listener = new ApiConnection.ConnectionListener() {
		public void onConnected(Bundle hint) { heard.add("connected"); }
		public void onConnectionSuspended(int cause, boolean expected) { heard.add("suspended " + cause); }
		public void onConnectionFailed(ConnectionResult result) { heard.add("failed " + result.getErrorCode()); }
	};

	private CompositeApiClient create(Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients,
			Map<ApiDescriptor<?>, Integer> apis, ArrayList<ClientConnectionCallbacks> callbacks) {
		// Everything apart from the clients, APIs and callbacks is fixed: a fresh lock, the main
		// looper, and default settings and options.
		return CompositeApiClient.create(RuntimeEnvironment.getApplication(), listener, new ReentrantLock(),
				Looper.getMainLooper(), new ConnectionSettings(), clients, new AuthOptions(), apis, null, callbacks);
	}

	private CompositeApiClient connected() {
		Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> clients = new HashMap<>();
		clients.put(signInKey, client(true));
		clients.put(plainKey, client(false));
		Map<ApiDescriptor<?>, Integer> apis = new HashMap<>();
		apis.put(signInApi, 1);
		apis.put(plainApi, 1);
		CompositeApiClient composite = create(clients, apis, new ArrayList<>());
		composite.connect();
		return composite;
	}

	@Test
	public void compositeConnectsAndFailsSignInCallsAtOnce() {
		CompositeApiClient composite = connected();
		// A single connected event is heard at once, with no looper idling, even though there are
		// two clients.
		assertEquals(Collections.singletonList("connected"), heard);
		assertTrue(composite.isConnected());
		ApiCalls.ApiCall<Result, ApiDescriptor.Client> signInCall = new ApiCalls.ApiCall<>(signInKey);
		// enqueue returns the same sign-in call object, already holding a failed result with
		// status 4 and a resolution. The plain call through execute has no failed result.
		assertSame(signInCall, composite.enqueue(signInCall));
		assertEquals(4, signInCall.failedResult.getStatusCode());
		assertNotNull(signInCall.failedResult.getResolution());
		ApiCalls.ApiCall<Result, ApiDescriptor.Client> plainCall = new ApiCalls.ApiCall<>(plainKey);
		assertSame(plainCall, composite.execute(plainCall));
		assertNull(plainCall.failedResult);
		composite.disconnect();
		assertFalse(composite.isConnected());
	}

	@Test
	public void aSuspensionReachesTheListenerOnce() {
		CompositeApiClient composite = connected();
		// Each sub-client's suspension reaches the listener once, with its own cause, in order.
		composite.authClient.suspend(3);
		composite.anonClient.suspend(5);
		assertEquals(Arrays.asList("connected", "suspended 3", "suspended 5"), heard);
	}

	@Test
	public void createRefusesWhatItCannotRoute() {
		Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> plainOnly = Collections.singletonMap(plainKey, client(false));
		Map<ApiDescriptor.ClientKey<?>, ApiDescriptor.Client> signInOnly = Collections.singletonMap(signInKey, client(true));
		ArrayList<ClientConnectionCallbacks> strayCallbacks = new ArrayList<>();
		strayCallbacks.add(new ClientConnectionCallbacks(plainApi, 1));
		// Three inputs are refused: a plain client with no APIs, a sign-in client with an API for
		// the plain key, and a sign-in client with callbacks bound to the plain API. fail throws
		// an AssertionError, which the catch does not take, so any create that succeeds fails the
		// test.
		Object[][] refused = {
				{plainOnly, Collections.emptyMap(), new ArrayList<>()},
				{signInOnly, Collections.singletonMap(plainApi, 1), new ArrayList<>()},
				{signInOnly, Collections.emptyMap(), strayCallbacks}};
		for (Object[] arguments : refused) {
			try {
				create((Map) arguments[0], (Map) arguments[1], (ArrayList) arguments[2]);
				fail();
			} catch (IllegalStateException expected) {
			}
		}
		try {
			// The same sign-in-only setup is accepted with no APIs, yet a call for the plain key
			// is refused when enqueued.
			create(signInOnly, Collections.emptyMap(), new ArrayList<>()).enqueue(new ApiCalls.ApiCall<>(plainKey));
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void callbacksForwardToTheirListenerOrRefuse() {
		ClientConnectionCallbacks callbacks = new ClientConnectionCallbacks(plainApi, 7);
		try {
			// Before helper is set, forwarding throws a NullPointerException.
			callbacks.onConnected(null);
			fail();
		} catch (NullPointerException expected) {
		}
		callbacks.helper = new ClientFailureListener() {
			public void onConnected(Bundle hint) { heard.add("connected"); }
			public void onConnectionSuspended(int cause) { heard.add("suspended " + cause); }
			public void onClientFailed(ConnectionResult result, ApiDescriptor<?> api, int id) {
				heard.add("failed " + result.getErrorCode() + (api == plainApi ? " plain " : " ? ") + id);
			}
		};
		callbacks.onConnected(null);
		callbacks.onConnectionSuspended(2);
		// INTERNAL_ERROR has error code 8, and the callbacks were built with id 7, giving "failed
		// 8 plain 7".
		callbacks.onConnectionFailed(new ConnectionResult(ConnectionResult.INTERNAL_ERROR));
		assertEquals(Arrays.asList("connected", "suspended 2", "failed 8 plain 7"), heard);
	}

	@Test
	public void connectingStateTaskProceedsOneStep() {
		ConnectingState state = new ConnectingState();
		// The same state is passed as both arguments, and one run leaves steps at 1.
		new ConnectingStateTask(state, state).run();
		assertEquals(1, state.steps);
	}

	@Test
	public void cleanupReleasesEachRegistrationOnceAndTellsTheManager() {
		// Each message the manager sends is recorded as what, arg1 and arg2, and marked as
		// handled.
		ApiManager manager = new ApiManager(new Handler(Looper.getMainLooper(), message -> {
			heard.add(message.what + " " + message.arg1 + " " + message.arg2);
			return true;
		}));
		TrackedSet registrations = new TrackedSet();
		ApiRegistration busy = new ApiRegistration(manager, 11, "busy");
		// busy has two pending calls, idle is left as constructed, and released is already flagged
		// as released.
		busy.pendingCount.set(2);
		ApiRegistration idle = new ApiRegistration(manager, 12, "idle");
		ApiRegistration released = new ApiRegistration(manager, 13, "released");
		released.released.set(true);
		registrations.add(busy);
		registrations.add(idle);
		registrations.add(released);
		ClientCleanupTask task = new ClientCleanupTask(manager, registrations);
		// Making the task active and adding a pending key lets the test see the manager being
		// cleared.
		manager.activeTask = task;
		manager.pendingKeys.add(plainKey);
		task.onStop();
		shadowOf(Looper.getMainLooper()).idle();
		// There is one message each for registrations 11 and 12. The registration already released
		// sends none and keeps its listener, while the busy one's listener is cleared.
		assertEquals(Arrays.asList("8 11 1", "8 12 2"), heard);
		assertNull(busy.handle.listener);
		assertEquals("released", released.handle.listener);
		// Afterwards the set is empty, and the manager has no active task and no pending keys.
		assertTrue(registrations.isEmpty());
		assertNull(manager.activeTask);
		assertTrue(manager.pendingKeys.isEmpty());

		ClientCleanupTask other = new ClientCleanupTask(manager, new TrackedSet());
		manager.activeTask = task;
		// A task that is not the active one leaves the manager's active task in place when it is
		// stopped.
		other.onStop();
		assertSame(task, manager.activeTask);
		// A task that is not active still records the failing key, and it clears the failure when
		// the error is resolved.
		other.onConnectionFailure(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), 3);
		assertEquals(3, manager.failedKey);
		other.onErrorResolved();
		assertNull(manager.failure);
	}
}
