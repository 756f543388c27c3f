/*
 * Holds the fixed tables and limits for VSWR and DTF site settings: cable type ids with display
 * names, relative velocities and per-band cable loss, plus MIN/MAX bounds for user-entered values.
 * Four static maps are filled by static initializers when the class loads. Cable type ids are the
 * shared keys of the name, velocity and loss tables. getCableLoss picks one of three band
 * functions by cable type range, adds that band offset to the type id, and looks the sum up in
 * mCableLossHash. None of the methods here change the maps after loading.
 */
package com.alvivo.features;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SiteSettingParameter {
	/**
	 * Bounds for user-entered VSWR and DTF settings, as MIN/MAX pairs. Every velocity stored in
	 * mVelocityHash (0.81 to 1) lies within the velocity pair.
	 */
	public final static float TECH_SETTING_VSWR_MIN_THRESHOLD = 1f;
	public final static float TECH_SETTING_VSWR_MAX_THRESHOLD = 64f;

	public final static float TECH_SETTING_VSWR_MIN_REF_LEVEL = 1f;
	public final static float TECH_SETTING_VSWR_MAX_REF_LEVEL = 65f;

	public final static float TECH_SETTING_VSWR_MIN_SCALE = 0.1f;
	public final static float TECH_SETTING_VSWR_MAX_SCALE = 10f;

	public final static float TECH_SETTING_VSWR_MIN_VELOCITY = 0.6f;
	public final static float TECH_SETTING_VSWR_MAX_VELOCITY = 1f;

	public final static float TECH_SETTING_VSWR_MIN_CABLELOSS = 0.00f;
	public final static float TECH_SETTING_VSWR_MAX_CABLELOSS = 1.00f;

	public final static float TECH_SETTING_VSWR_MIN_USER_DISTANCE = 0f;
	public final static float TECH_SETTING_VSWR_MAX_USER_DISTANCE = 500f;

	/**
	 * Band offsets added to a cable type id to form keys of mCableLossHash. For example,
	 * CRITERIA_1800 (60) plus HFASC12D (7) gives 67. The values are not in frequency order, and
	 * 890 and 894 sit one apart, so any new offset must keep every type-plus-offset sum distinct.
	 */
	public final static int CABLE_LOSS_CRITERIA_824 = 10;
	public final static int CABLE_LOSS_CRITERIA_890 = 20;
	public final static int CABLE_LOSS_CRITERIA_894 = 21;
	public final static int CABLE_LOSS_CRITERIA_900 = 110;
	public final static int CABLE_LOSS_CRITERIA_960 = 30;
	public final static int CABLE_LOSS_CRITERIA_1000 = 40;
	public final static int CABLE_LOSS_CRITERIA_1500 = 100;
	public final static int CABLE_LOSS_CRITERIA_1700 = 50;
	public final static int CABLE_LOSS_CRITERIA_1800 = 60;
	public final static int CABLE_LOSS_CRITERIA_2000 = 70;
	public final static int CABLE_LOSS_CRITERIA_2300 = 80;
	public final static int CABLE_LOSS_CRITERIA_2400 = 90;

	/**
	 * Ids shared as keys by mCableTypeString and mVelocityHash and used in the loss keys.
	 * getCableLoss groups them by range (1–5, 6–7, 8), so an id outside those ranges lands in the
	 * default branch. NONE and CUSTOM both get velocity 1 and zero loss.
	 */
	public final static short CABLE_TYPE_HFC12D = 1; /* 1/2" */
	public final static short CABLE_TYPE_HFC22D = 2; /* 7/8" */
	public final static short CABLE_TYPE_HFC33D = 3; /* 1-1/4" */
	public final static short CABLE_TYPE_HFC42D = 4; /* 1-5/8" */
	public final static short CABLE_TYPE_HFSC12D = 5; /* 1/2" */
	public final static short CABLE_TYPE_HFASC10D = 6; /* 2/5" */
	public final static short CABLE_TYPE_HFASC12D = 7; /* 1/2" */
	public final static short CABLE_TYPE_HFB8D = 8; /* 3/8" */
	public final static short CABLE_TYPE_NONE = 9;
	public final static short CABLE_TYPE_CUSTOM = 100;

	/**
	 * Preset distances in meters. CUSTOM is 0, which keeps it apart from every preset, and
	 * mDistanceToIndex maps each value to the matching *_INDEX constant below.
	 */
	public final static short DISTANCE_CUSTOM = 0; /* Meters */
	public final static short DISTANCE_5M = 5; /* Meters */
	public final static short DISTANCE_15M = 15; /* Meters */
	public final static short DISTANCE_30M = 30; /* Meters */
	public final static short DISTANCE_60M = 60; /* Meters */
	public final static short DISTANCE_100M = 100; /* Meters */
	public final static short DISTANCE_150M = 150; /* Meters */
	public final static short DISTANCE_200M = 200; /* Meters */
	public final static short DISTANCE_500M = 500; /* Meters */

	/**
	 * List positions of the presets, ascending by distance, with CUSTOM last at 8. These must stay
	 * equal to the values stored in mDistanceToIndex.
	 */
	public final static int DISTANCE_CUSTOM_INDEX = 8;
	public final static int DISTANCE_5M_INDEX = 0;
	public final static int DISTANCE_15M_INDEX = 1;
	public final static int DISTANCE_30M_INDEX = 2;
	public final static int DISTANCE_60M_INDEX = 3;
	public final static int DISTANCE_100M_INDEX = 4;
	public final static int DISTANCE_150M_INDEX = 5;
	public final static int DISTANCE_200M_INDEX = 6;
	public final static int DISTANCE_500M_INDEX = 7;

	public interface IDTFRangeModeString {
		public static final String USER_MODE = "User";
		public static final String DEFINED_MODE = "Defined";
	}

	public interface IVSWRDTFParamType {

		public final static int VSWR_THRESHOLD = 200;
		public final static int VSWR_SCALE = 201;
		public final static int VSWR_REF_LEVEL = 202;
		public final static int DTF_REL_VELOCITY = 203;
		public final static int DTF_CABLE_LOSS = 204;
		public final static int DTF_USER_DISTANCE = 205;
		public final static int DTF_USER_POINTS = 206;
	}

	/**
	 * Plain holder returned by the lookups. getCableTypes and getCableType fill only id and name,
	 * so those methods leave capabilities null.
	 */
	public static class CableType {
		public int id;
		public String name;
		public String capabilities;
	}

	/**
	 * Builds a new list with one entry per mCableTypeString key. Because that map is a TreeMap,
	 * the order is ascending by id: 1 through 9, then 100. Each call creates fresh CableType
	 * objects, so callers can edit them without touching the tables.
	 */
	public static ArrayList<CableType> getCableTypes() {
		Set<Map.Entry<Short, String>> mEntrys = mCableTypeString.entrySet();
		ArrayList<CableType> allCableType = new ArrayList<CableType>();

		for (Map.Entry<Short, String> entry : mEntrys) {
			CableType CableTypeEntry = new CableType();
			CableTypeEntry.id = entry.getKey();
			CableTypeEntry.name = entry.getValue();
			allCableType.add(CableTypeEntry);
		}
		return allCableType;
	}

	/**
	 * The int id is narrowed to short before the lookup, so only its low 16 bits count: 65537
	 * becomes 1 and finds the HFC12D name. An id with no name gives null. Otherwise the new
	 * CableType carries the id as passed, not the narrowed value.
	 */
	public static CableType getCableType(int id) {
		String name = mCableTypeString.get(new Short((short) id));

		if (name == null)
			return null;

		SiteSettingParameter.CableType CableTypeEntry = new SiteSettingParameter.CableType();
		CableTypeEntry.id = id;
		CableTypeEntry.name = name;

		return CableTypeEntry;
	}

	/**
	 * Unboxes the Float from mVelocityHash. Any type without an entry (anything other than 1–9 and
	 * 100) makes get return null, and the unboxing then throws NullPointerException.
	 */
	public static float getRelativeVelocity(short cableType) {
		return mVelocityHash.get(new Short(cableType));
	}

	/**
	 * Chooses the band function by cable type range, adds its offset to the type id, and reads the
	 * loss for that key. Types 9, 100 and any other id use the general bands with the NONE offset,
	 * which gives 0. Example: 900,000,000 with HFC22D becomes 900000, which lies in [857000,
	 * 925000), so the offset is 20, the key is 22 and the result is 0.038. Every branch produces a
	 * key that is present in the map.
	 */
	public static float getCableLoss(long centerFrequency, short cableType) {
		int key;
		if ((cableType >= CABLE_TYPE_HFC12D)
				&& (cableType <= CABLE_TYPE_HFSC12D))
			key = getCableLossCriteria(centerFrequency) + cableType;
		else if ((cableType >= CABLE_TYPE_HFASC10D)
				&& (cableType <= CABLE_TYPE_HFASC12D))
			key = getCableLossCriteriaHFASC(centerFrequency) + cableType;
		else if (cableType == CABLE_TYPE_HFB8D)
			key = getCableLossCriteriaHFB8D(centerFrequency) + cableType;
		else
			key = getCableLossCriteria(centerFrequency) + CABLE_TYPE_NONE;

		return mCableLossHash.get(key);
	}

	private static int getCableLossCriteria(long centerFrequency) {
		// Integer division truncates, so 856,999,999 becomes 856999 and still falls in the lowest
		// band. Each test is a strict upper bound checked in ascending order, so the first match
		// wins.
		centerFrequency = centerFrequency / 1000;
		if (centerFrequency < 857000) {
			return CABLE_LOSS_CRITERIA_824;
		} else if (centerFrequency < 925000) {
			return CABLE_LOSS_CRITERIA_890;
		} else if (centerFrequency < 980000) {
			return CABLE_LOSS_CRITERIA_960;
		} else if (centerFrequency < 1350000) {
			return CABLE_LOSS_CRITERIA_1000;
		} else if (centerFrequency < 1750000) {
			return CABLE_LOSS_CRITERIA_1700;
		} else if (centerFrequency < 1900000) {
			return CABLE_LOSS_CRITERIA_1800;
		} else if (centerFrequency < 2150000) {
			return CABLE_LOSS_CRITERIA_2000;
		} else if (centerFrequency < 2350000) {
			return CABLE_LOSS_CRITERIA_2300;
		} else {
			return CABLE_LOSS_CRITERIA_2400;
		}
	}

	/**
	 * Bands for the HFASC types, matching their six entries in mCableLossHash; it never returns
	 * the 890, 960, 1000, 1700 or 2300 offsets. Example: 1,800,000,000 becomes 1800000, which lies
	 * in [1700000, 1900000), so the offset is 60. With HFASC12D the key is 67, giving 0.099.
	 */
	private static short getCableLossCriteriaHFASC(long centerFrequency) {
		centerFrequency = centerFrequency / 1000;
		if (centerFrequency < 859000) {
			return CABLE_LOSS_CRITERIA_824;
		} else if (centerFrequency < 922000) {
			return CABLE_LOSS_CRITERIA_894;
		} else if (centerFrequency < 1700000) {
			return CABLE_LOSS_CRITERIA_1500;
		} else if (centerFrequency < 1900000) {
			return CABLE_LOSS_CRITERIA_1800;
		} else if (centerFrequency < 2200000) {
			return CABLE_LOSS_CRITERIA_2000;
		} else {
			return CABLE_LOSS_CRITERIA_2400;
		}
	}

	/**
	 * Bands for HFB8D, matching its six entries in mCableLossHash. Example: 1,000,000,000 becomes
	 * 1000000, which is below 1200000, so the offset is 40. With HFB8D the key is 48, giving
	 * 0.012.
	 */
	private static short getCableLossCriteriaHFB8D(long centerFrequency) {
		centerFrequency = centerFrequency / 1000;
		if (centerFrequency < 850000) {
			return CABLE_LOSS_CRITERIA_824;
		} else if (centerFrequency < 1200000) {
			return CABLE_LOSS_CRITERIA_1000;
		} else if (centerFrequency < 1650000) {
			return CABLE_LOSS_CRITERIA_1500;
		} else if (centerFrequency < 1900000) {
			return CABLE_LOSS_CRITERIA_1800;
		} else if (centerFrequency < 2200000) {
			return CABLE_LOSS_CRITERIA_2000;
		} else {
			return CABLE_LOSS_CRITERIA_2400;
		}
	}

	/**
	 * Maps each preset distance in meters to its list position, mirroring the DISTANCE_* and
	 * *_INDEX constants. The value 0 stands for the custom entry and maps to 8. A distance that is
	 * not listed returns null from get.
	 */
	public static final HashMap<Short, Integer> mDistanceToIndex = new HashMap<Short, Integer>();
	static {
		mDistanceToIndex.put((short) 5, 0);
		mDistanceToIndex.put((short) 15, 1);
		mDistanceToIndex.put((short) 30, 2);
		mDistanceToIndex.put((short) 60, 3);
		mDistanceToIndex.put((short) 100, 4);
		mDistanceToIndex.put((short) 150, 5);
		mDistanceToIndex.put((short) 200, 6);
		mDistanceToIndex.put((short) 500, 7);
		mDistanceToIndex.put((short) 0, 8);
	}

	/**
	 * Relative velocity per cable type id, with NONE and CUSTOM set to 1. getRelativeVelocity
	 * reads this map with no fallback, so every id it may receive needs an entry here.
	 */
	public static final HashMap<Short, Float> mVelocityHash = new HashMap<Short, Float>();
	static {
		mVelocityHash.put(CABLE_TYPE_HFC12D, 0.88f);
		mVelocityHash.put(CABLE_TYPE_HFC22D, 0.88f);
		mVelocityHash.put(CABLE_TYPE_HFC33D, 0.88f);
		mVelocityHash.put(CABLE_TYPE_HFC42D, 0.88f);
		mVelocityHash.put(CABLE_TYPE_HFSC12D, 0.81f);
		mVelocityHash.put(CABLE_TYPE_HFASC10D, 0.85f);
		mVelocityHash.put(CABLE_TYPE_HFASC12D, 0.88f);
		mVelocityHash.put(CABLE_TYPE_HFB8D, 0.873f);
		mVelocityHash.put(CABLE_TYPE_NONE, 1f); // Default
		mVelocityHash.put(CABLE_TYPE_CUSTOM, 1f); // User
	}

	/**
	 * Each of types 1–5 has the nine general bands. The HFASC types and HFB8D have six bands each,
	 * matching their band functions. NONE has all twelve offsets at zero. A new entry must not
	 * reuse an existing sum: 890 with type 7 would give 27, which is already the key of 894 with
	 * type 6, and put would overwrite it.
	 */
	public static final HashMap<Integer, Float> mCableLossHash = new HashMap<Integer, Float>();
	static {
		// key -> cableType + cableLossCriteria
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_824, 0.064f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_890, 0.067f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_960, 0.07f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_1000, 0.072f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_1700, 0.096f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_1800, 0.099f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_2000, 0.0107f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_2300, 0.0115f);
		mCableLossHash.put(CABLE_TYPE_HFC12D + CABLE_LOSS_CRITERIA_2400, 0.0115f);

		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_824, 0.036f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_890, 0.038f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_960, 0.04f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_1000, 0.041f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_1700, 0.055f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_1800, 0.057f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_2000, 0.06f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_2300, 0.066f);
		mCableLossHash.put(CABLE_TYPE_HFC22D + CABLE_LOSS_CRITERIA_2400, 0.066f);

		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_824, 0.026f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_890, 0.027f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_960, 0.028f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_1000, 0.029f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_1700, 0.04f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_1800, 0.041f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_2000, 0.044f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_2300, 0.046f);
		mCableLossHash.put(CABLE_TYPE_HFC33D + CABLE_LOSS_CRITERIA_2400, 0.046f);

		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_824, 0.021f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_890, 0.022f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_960, 0.023f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_1000, 0.024f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_1700, 0.033f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_1800, 0.034f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_2000, 0.037f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_2300, 0.04f);
		mCableLossHash.put(CABLE_TYPE_HFC42D + CABLE_LOSS_CRITERIA_2400, 0.04f);

		mCableLossHash.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_824,
				0.0101f);
		mCableLossHash.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_890,
				0.0105f);
		mCableLossHash.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_960, 0.011f);
		mCableLossHash.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_1000,
				0.0112f);
		mCableLossHash
				.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_1700, 0.015f);
		mCableLossHash
				.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_1800, 0.0155f);
		mCableLossHash
				.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_2000, 0.0164f);
		mCableLossHash
				.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_2300, 0.0182f);
		mCableLossHash
				.put(CABLE_TYPE_HFSC12D + CABLE_LOSS_CRITERIA_2400, 0.0182f);

		mCableLossHash.put(CABLE_TYPE_HFASC10D + CABLE_LOSS_CRITERIA_824, 0.094f);
		mCableLossHash.put(CABLE_TYPE_HFASC10D + CABLE_LOSS_CRITERIA_894, 0.099f);
		mCableLossHash.put(CABLE_TYPE_HFASC10D + CABLE_LOSS_CRITERIA_1500, 0.0131f);
		mCableLossHash.put(CABLE_TYPE_HFASC10D + CABLE_LOSS_CRITERIA_1800, 0.0143f);
		mCableLossHash.put(CABLE_TYPE_HFASC10D + CABLE_LOSS_CRITERIA_2000, 0.0153f);
		mCableLossHash.put(CABLE_TYPE_HFASC10D + CABLE_LOSS_CRITERIA_2400, 0.0168f);

		mCableLossHash.put(CABLE_TYPE_HFASC12D + CABLE_LOSS_CRITERIA_824, 0.064f);
		mCableLossHash.put(CABLE_TYPE_HFASC12D + CABLE_LOSS_CRITERIA_894, 0.067f);
		mCableLossHash.put(CABLE_TYPE_HFASC12D + CABLE_LOSS_CRITERIA_1500, 0.094f);
		mCableLossHash.put(CABLE_TYPE_HFASC12D + CABLE_LOSS_CRITERIA_1800, 0.099f);
		mCableLossHash.put(CABLE_TYPE_HFASC12D + CABLE_LOSS_CRITERIA_2000, 0.0105f);
		mCableLossHash.put(CABLE_TYPE_HFASC12D + CABLE_LOSS_CRITERIA_2400, 0.0116f);

		mCableLossHash.put(CABLE_TYPE_HFB8D + CABLE_LOSS_CRITERIA_824, 0.083f);
		mCableLossHash.put(CABLE_TYPE_HFB8D + CABLE_LOSS_CRITERIA_1000, 0.012f);
		mCableLossHash.put(CABLE_TYPE_HFB8D + CABLE_LOSS_CRITERIA_1500, 0.0159f);
		mCableLossHash.put(CABLE_TYPE_HFB8D + CABLE_LOSS_CRITERIA_1800, 0.0176f);
		mCableLossHash.put(CABLE_TYPE_HFB8D + CABLE_LOSS_CRITERIA_2000, 0.0187f);
		mCableLossHash.put(CABLE_TYPE_HFB8D + CABLE_LOSS_CRITERIA_2400, 0.0207f);

		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_824, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_890, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_894, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_900, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_960, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_1000, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_1500, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_1700, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_1800, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_2000, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_2300, 0f);
		mCableLossHash.put(CABLE_TYPE_NONE + CABLE_LOSS_CRITERIA_2400, 0f);
	}

	/**
	 * Display names keyed by type id. Being a TreeMap, it fixes the ascending order returned by
	 * getCableTypes, with CUSTOM (100) sorting after NONE (9).
	 */
	public static final TreeMap<Short, String> mCableTypeString = new TreeMap<Short, String>();
	static {
		mCableTypeString.put(CABLE_TYPE_HFC12D, "HFC 12D:1/2\"");
		mCableTypeString.put(CABLE_TYPE_HFC22D, "HFC 22D:7/8\"");
		mCableTypeString.put(CABLE_TYPE_HFC33D, "HFC 33D:1,1/4\"");
		mCableTypeString.put(CABLE_TYPE_HFC42D, "HFC 42D:1,5/8\"");
		mCableTypeString.put(CABLE_TYPE_HFSC12D, "HFSC 12D:1/2\"");
		mCableTypeString.put(CABLE_TYPE_HFASC10D, "HFASC 10D:2/5\"");
		mCableTypeString.put(CABLE_TYPE_HFASC12D, "HFASC 12D:1/2\"");
		mCableTypeString.put(CABLE_TYPE_HFB8D, "HFB 8D:3/8\"");
		mCableTypeString.put(CABLE_TYPE_NONE, "UNKNOWN");
		mCableTypeString.put(CABLE_TYPE_CUSTOM, "USER");
	}

}
