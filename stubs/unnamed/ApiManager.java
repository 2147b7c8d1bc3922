// Stand-in for the Play services client library's internals, which no registry serves under these
// names: the manager's handler, the task it waits on, and the failure it has yet to resolve.
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

final class ApiManager {

	static final Object lock = new Object();

	final Handler handler;
	LifecycleTask activeTask;
	final Set<ApiDescriptor.ClientKey<?>> pendingKeys = new HashSet<>();
	ConnectionResult failure;
	int failedKey;

	ApiManager(Handler handler) {
		this.handler = handler;
	}

	void handleConnectionFailure(ConnectionResult result, int key) {
		failure = result;
		failedKey = key;
	}

	void handleErrorResolved() {
		failure = null;
	}
}
