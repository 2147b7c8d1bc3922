// Stand-in for the Play services client library's internals, which no registry serves under these
// names: a listener registered with the manager, with the calls still pending for it.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class ApiRegistration {

	final AtomicBoolean released = new AtomicBoolean();
	final AtomicInteger pendingCount = new AtomicInteger();
	final Handle handle;
	final ApiManager manager;
	final int id;

	ApiRegistration(ApiManager manager, int id, Object listener) {
		this.manager = manager;
		this.id = id;
		this.handle = new Handle(listener);
	}

	/** Holds the registered listener until it is released. */
	static final class Handle {
		Object listener;

		Handle(Object listener) {
			this.listener = listener;
		}

		void release() {
			listener = null;
		}
	}
}
