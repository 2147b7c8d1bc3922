// Stand-in for the Play services client library's internals, which no registry serves under these
// names: the listeners of one client's connection.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

interface ApiClient {

	interface ConnectionListener {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	interface FailureListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
