/*
 * On stop, releases each tracked registration's handle and posts message 8 to its manager's
 * handler with the registration id and 1 if calls are pending, else 2. It then empties the set
 * and, under ApiManager.lock, detaches itself only if it is still the manager's active task.
 * Connection failures and resolutions go to the manager.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Iterator;

public final class ClientCleanupTask extends LifecycleTask {
	
	@Override
	public final void onStop() {
		super.onStop();
		Iterator<ApiRegistration> itr = registrations.iterator();

		while (itr.hasNext()) {
			ApiRegistration registration = itr.next();
			// getAndSet(true) lets only the first caller release a registration, so none is
			// released twice.
			if (!registration.released.getAndSet(true)) {
				registration.handle.release();
				ApiManager manager = registration.manager;
				manager.handler.sendMessage(manager.handler.obtainMessage(8, registration.id, registration.pendingCount.get() > 0 ? 1 : 2));
			}
		}
		registrations.clear();
		synchronized (ApiManager.lock) {
			if (manager.activeTask == this) {
				manager.activeTask = null;
				manager.pendingKeys.clear();
			}
		}
	}

	@Override
	protected final void onConnectionFailure(ConnectionResult cResult, int key){
		manager.handleConnectionFailure(cResult, key);
	}

	@Override
	protected final void onErrorResolved(){
		manager.handleErrorResolved();
	}

	final ApiManager manager;
	final TrackedSet registrations;

	protected ClientCleanupTask(ApiManager manager, TrackedSet registrations) {
		super(null);
		this.manager = manager;
		this.registrations = registrations;
	}
}
