/*
 * Keeps two per-script registries in one shared instance, both keyed by script name in insertion
 * order: a map of check lists and a multimap of result values. Create, get and delete calls with
 * the same name act on the same entry until it is removed.
 */
package com.alvivo.lib.script_processor.result_set;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

public enum E_ScriptResultSet {
	INSTANCE;
	
	private Map<String, Multimap> mResultMapSet;
	private Map<String, Map> mResultCheckMap;
	
	private E_ScriptResultSet() {
		this.mResultMapSet = Maps.newLinkedHashMap();
		this.mResultCheckMap = Maps.newLinkedHashMap();
	}
	
	/**
	 * Replaces any existing check map for the name with a new empty one, unlike
	 * CreateResultSetMultiMap, which reuses an existing entry.
	 */
	public Map<String, List> CreateResultCheckSetMap(String scriptName){
		Map<String, List> tmp = Maps.newLinkedHashMap();
		mResultCheckMap.put(scriptName, tmp);
		return tmp;
	}
	
	/**
	 * Returns null when no map was created for the name or it was deleted.
	 */
	public Map<String, List> GetResultCheckSetMap(String scriptName){
		return this.mResultCheckMap.get(scriptName);
	}

	
	public void DeleteResultCheckSetMap(String scriptName){
		System.out.println("DELETE_RESULT_CHCK_MAP:"+scriptName);
		this.mResultCheckMap.remove(scriptName);
	}
	
	/**
	 * Returns the live registry, so changes made through it affect this instance.
	 */
	public Map<String, Multimap> GetAllResultMap(){
		return this.mResultMapSet;
	}
	
	@SuppressWarnings("unchecked")
	public Multimap<String, Object> CreateResultSetMultiMap(String scriptName){
		Multimap tmp;
		if(!mResultMapSet.containsKey(scriptName)){
			tmp = ArrayListMultimap.<String, Object> create();
			mResultMapSet.put(scriptName, tmp);
		}
		else{
			tmp = mResultMapSet.get(scriptName);
		}
		return tmp;
	}
	
	@SuppressWarnings("unchecked")
	public Multimap<String, Object> GetResultSetMultimap(String scriptName){
		return (Multimap<String, Object>) mResultMapSet.get(scriptName);
	}
	
	public void DeleteResultSetMultiMap(String scriptName){
		System.out.println("DELETE_RESULT_SET_MUITI:"+scriptName);
		mResultMapSet.remove(scriptName);
	}
}
