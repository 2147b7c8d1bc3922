/*
 * A state task that, when run, calls proceed(1) on its owning ConnectingState.
 */
package unnamed;

final class ConnectingStateTask extends ClientConnection.StateTask {
	final ConnectingState owner;

	ConnectingStateTask(ConnectingState owner, ConnectionState state) {
		super(state);
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.proceed(1);
	}
}
