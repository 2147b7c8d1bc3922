// Stand-in for the Play services client library's internals, which no registry serves under these
// names: a small map, kept in an android.util.ArrayMap.
package unnamed;

import android.util.ArrayMap;

import java.util.AbstractMap;
import java.util.Set;

final class CompactMap<K, V> extends AbstractMap<K, V> {

	private final ArrayMap<K, V> map = new ArrayMap<>();

	@Override
	public V put(K key, V value) {
		return map.put(key, value);
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return map.entrySet();
	}
}
