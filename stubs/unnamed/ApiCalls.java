// Stand-in for the Play services client library's internals, which no registry serves under these
// names: a call for the API of one client, which can be failed with a Status.
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class ApiCalls {

	private ApiCalls() {
	}

	static class ApiCall<R extends Result, A extends ApiDescriptor.BaseClient> {
		final ApiDescriptor.ClientKey<A> clientKey;
		Status failedResult;

		ApiCall(ApiDescriptor.ClientKey<A> clientKey) {
			this.clientKey = clientKey;
		}

		void setFailedResult(Status status) {
			failedResult = status;
		}
	}
}
