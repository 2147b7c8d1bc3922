// Stand-in for the Play services client library's internals, which no registry serves under these
// names: a state of a connection.
package unnamed;

interface ConnectionState {
}
