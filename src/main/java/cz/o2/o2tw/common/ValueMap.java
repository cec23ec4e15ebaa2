/*
 * Holds the given map under an unchecked cast, keeping the same map reference.
 */
package cz.o2.o2tw.common;

import java.util.Map;

public class ValueMap<T, V> {

	private final Map<T,V> values;

	public ValueMap( Map<T,? extends V> valueMap){
		this.values = (Map<T, V>) valueMap;
	}

}
