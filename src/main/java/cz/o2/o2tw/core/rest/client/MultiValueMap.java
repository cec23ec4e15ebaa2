/*
 * Implements java.util.Map over a HashMap that maps each key to a list of values, so repeated put
 * calls with one key keep every value instead of replacing it. get returns the first value stored.
 * entrySet and values flatten all pairs into fresh collections on each call, while size, isEmpty
 * and keySet work on keys only.
 */
package cz.o2.o2tw.core.rest.client;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableMap;

public final class MultiValueMap<K, V> implements Map<K, V>, KMutableMap {
	private final HashMap<K, ArrayList<V>> map = new HashMap<>();

	/**
	 * Builds a new HashSet with one SimpleEntry per stored pair; because SimpleEntry compares key
	 * and value, putting (a, 1) twice gives one entry here but two values from allValues.
	 */
	public Set<Map.Entry<K, V>> entries() {
		HashSet result = new HashSet();
		Set<K> keys = this.map.keySet();
		Intrinsics.checkExpressionValueIsNotNull(keys, "mMap.keys");
		for (Object key : keys) {
			ArrayList values = this.map.get(key);
			if (values != null) {
				Iterator iterator = values.iterator();
				while (iterator.hasNext()) {
					result.add(new AbstractMap.SimpleEntry(key, iterator.next()));
				}
			}
		}
		return result;
	}

	@Override
	public final Set<Map.Entry<K, V>> entrySet() {
		return entries();
	}

	@Override
	public V get(Object key) {
		// Returns the earliest value added for the key, or null when none is stored.
		ArrayList<V> values = this.map.get(key);
		if (values == null || values.isEmpty()) {
			return null;
		}
		return values.get(0);
	}

	@Override
	public boolean isEmpty() {
		return this.map.isEmpty();
	}

	public Set<K> keys() {
		// Returns the HashMap's live key view, not a copy.
		Set<K> keySet = this.map.keySet();
		Intrinsics.checkExpressionValueIsNotNull(keySet, "mMap.keys");
		return keySet;
	}

	@Override
	public final Set<K> keySet() {
		return keys();
	}

	@Override
	public V put(K key, V value) {
		// The list is created on the first put for a key and values are appended in call order;
		// the method returns the value just passed, not a previous one.
		ArrayList values = this.map.get(key);
		if (values == null) {
			values = new ArrayList();
			this.map.put(key, values);
		}
		values.add(value);
		return value;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> from) {
		Intrinsics.checkParameterIsNotNull(from, "from");
		throw new NotImplementedError();
	}

	@Override
	public V remove(Object key) {
		throw new NotImplementedError();
	}

	public int count() {
		// Counts keys, not values: after put(a, 1) and put(a, 2) this is 1.
		return this.map.size();
	}

	@Override
	public final int size() {
		return count();
	}

	public Collection<V> allValues() {
		Collection result = new ArrayList();
		Set<K> keys = this.map.keySet();
		Intrinsics.checkExpressionValueIsNotNull(keys, "mMap.keys");
		for (Object key : keys) {
			ArrayList values = this.map.get(key);
			if (values != null) {
				result.addAll(values);
			}
		}
		return result;
	}

	@Override
	public final Collection<V> values() {
		return allValues();
	}

	@Override
	public void clear() {
		this.map.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		return this.map.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		// Scans every list in turn, matching null to null and any other value by equals.
		Set<K> keys = this.map.keySet();
		Intrinsics.checkExpressionValueIsNotNull(keys, "mMap.keys");
		for (Object key : keys) {
			ArrayList values = this.map.get(key);
			if (values != null) {
				Iterator iterator = values.iterator();
				while (iterator.hasNext()) {
					Object candidate = iterator.next();
					if (value == null ? candidate == null : value.equals(candidate)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
