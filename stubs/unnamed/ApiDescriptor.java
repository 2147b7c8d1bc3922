// Stand-in for the Play services client library's internals, which no registry serves under these
// names: an API, known by the key of the client that serves it.
package unnamed;

import android.content.Intent;

class ApiDescriptor<O> {

	private final ClientKey<?> clientKey;

	ApiDescriptor(ClientKey<?> clientKey) {
		this.clientKey = clientKey;
	}

	ClientKey<?> getClientKey() {
		return clientKey;
	}

	interface BaseClient {
	}

	interface Client extends BaseClient {
		boolean providesSignIn();

		boolean requiresSignIn();

		Intent getSignInIntent();
	}

	/** Identifies a client: keys are equal only to themselves. */
	static final class ClientKey<C extends BaseClient> {
	}

	interface ClientBuilder<T, O> {
	}
}
