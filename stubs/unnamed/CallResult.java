// Stand-in for the Play services client library's internals, which no registry serves under these
// names: what a call results in.
package unnamed;

interface CallResult {
}
