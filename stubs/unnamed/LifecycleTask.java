// Stand-in for the Play services client library's internals, which no registry serves under these
// names: a task that follows an activity's lifecycle and hears of connection failures.
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

abstract class LifecycleTask {

	LifecycleTask(Activity activity) {
	}

	/** The activity has stopped. */
	public void onStop() {
	}

	protected abstract void onConnectionFailure(ConnectionResult result, int key);

	protected abstract void onErrorResolved();
}
