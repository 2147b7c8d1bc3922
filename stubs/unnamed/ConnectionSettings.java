// Stand-in for the Play services client library's internals, which no registry serves under these
// names: only passed through.
package unnamed;

final class ConnectionSettings {
}
