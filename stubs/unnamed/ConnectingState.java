// Stand-in for the Play services client library's internals, which no registry serves under these
// names: the state of a connection being made, counting the steps it has proceeded.
package unnamed;

class ConnectingState implements ConnectionState {

	int steps;

	void proceed(int count) {
		steps += count;
	}
}
