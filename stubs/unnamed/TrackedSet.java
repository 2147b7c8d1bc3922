// Stand-in for the Play services client library's internals, which no registry serves under these
// names: the registrations that a lifecycle task tracks.
package unnamed;

import java.util.LinkedHashSet;

final class TrackedSet extends LinkedHashSet<ApiRegistration> {
}
