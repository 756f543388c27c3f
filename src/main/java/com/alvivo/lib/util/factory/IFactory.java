/*
 * Declares a keyed store of values that can be added, looked up, deleted, cleared and listed by
 * value or key.
 */
package com.alvivo.lib.util.factory;

import java.util.List;

public interface IFactory <K,V> {
	V CreateProduct (K key);
	void AddProduct (K key, V val);
	void DeleteProduct(K key);
	void ClearProduct();
	
	List<V> GetAllItems();
	List<K> GetAllItemKeys();
}
