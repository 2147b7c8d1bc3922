// Stand-in for the Play services client library's internals, which no registry serves under these
// names: argument and state checks.
package unnamed;

final class Checks {

	private Checks() {
	}

	static void verify(boolean condition, Object message) {
		if (!condition) {
			throw new IllegalStateException(String.valueOf(message));
		}
	}

	static void check(boolean condition, Object message) {
		verify(condition, message);
	}

	static <T> T notNull(T value, Object message) {
		if (value == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return value;
	}
}
