/*
 * Keeps values registered under keys in a HashMap, and CreateProduct hands back the stored
 * instance rather than building a new one. Adding, deleting and clearing are logged, and the list
 * getters return fresh LinkedList copies whose order follows the map's iteration.
 */
package com.alvivo.lib.util.factory;

import com.alvivo.lib.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SimpleFactory <K,V> implements IFactory<K, V> {
	private static final String TAG = SimpleFactory.class.getSimpleName();
	private HashMap<K,V> mFactoryMap;
	public SimpleFactory() {
		mFactoryMap = new HashMap<K,V>();
	}
	@Override
	public V CreateProduct(K key) {
		// Returns null when nothing is registered under the key; repeated calls return the same
		// instance.
		V val = mFactoryMap.get(key);
		return val;
	}

	@Override
	public void AddProduct(K key, V val) {
		// A second put with the same key replaces the earlier value. Key and value must be
		// non-null because the log line calls toString on both after the put.
		mFactoryMap.put(key, val);
		Logger.d(TAG, "AddProduct:key="+key.toString()+",value="+val.toString());
	}

	@Override
	public void DeleteProduct(K key) {
		V val = mFactoryMap.remove(key);
		if(val == null) {
			Logger.d(TAG, "DeleteProduct:key="+key.toString()+", not Found Value!");
		}
		else {
			Logger.d(TAG, "DeleteProduct:key="+key.toString()+",value="+val.toString());
		}
	}

	@Override
	public void ClearProduct() {
		if(mFactoryMap != null) {
			mFactoryMap.clear();
			Logger.d(TAG, "ClearProducts");
		}
	}
	@Override
	public List<V> GetAllItems() {
		// The copy is detached from the map, so editing the list leaves the registry unchanged.
		List<V> v = new LinkedList<V>(mFactoryMap.values());
		return v;
	}
	@Override
	public List<K> GetAllItemKeys() {
		List<K> k = new LinkedList<K>(mFactoryMap.keySet());
		return k;
	}
}
