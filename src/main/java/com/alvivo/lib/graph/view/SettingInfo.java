/*
 * Holds one setting entry: a type code from InfoType, a title and two numeric values, all public
 * fields assigned by the constructor.
 */
package com.alvivo.lib.graph.view;

public class SettingInfo {

	/**
	 * Values meant for mType; the constructor stores whatever int it receives without checking.
	 */
	public interface InfoType{
		
		public static final int TYPE_FREQUENCY = 0;
		public static final int TYPE_METER = 1;
		public static final int TYPE_MARKER = 16;
	}
	
    public double mValue1;
    public double mValue2;
    
    public String mTitle;
    
    public int mType;
    
    public SettingInfo (int type, String title, double value1 , double value2 ){
        mType = type;
    	mTitle = title;
    	mValue1 = value1;
    	mValue2 = value2;
    }
}
