// Stand-in for the Play services client library's internals, which no registry serves under these
// names: a connection to Play services and the callbacks it reports to.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;

import java.io.FileDescriptor;
import java.io.PrintWriter;

interface ApiConnection {

	void connect();

	boolean isConnected();

	<A extends ApiDescriptor.BaseClient, R extends Result, T extends ApiCalls.ApiCall<R, A>> T enqueue(T call);

	<A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiCall<? extends Result, A>> T execute(T call);

	void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

	void disconnect();

	void refresh();

	interface Callbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause, boolean expected);

		void onConnectionFailed(ConnectionResult result);
	}

	/** The listener that a connection reports its one combined outcome to. */
	interface ConnectionListener extends Callbacks {
	}
}
