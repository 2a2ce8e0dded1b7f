/*
 * Wraps an action name with a loosely typed argument map and reads single arguments from it as
 * text, int or long. Every typed reader goes through getValue, which returns null when the map is
 * absent, and a null result becomes null text or a zero number.
 */
package com.telderel.artizstudio.model.entity;

import com.telderel.artizstudio.common.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class H5Entity implements Serializable{
	public String action;
	public Map<String, Object> args;
	
	
	/**
	 * Raw List with no element type, so callers must cast each element themselves.
	 */
	public List list;
	
	/**
	 * Returns null both when args is null and when the key is missing.
	 */
	private Object getValue(String key){
		if(null == args) return null;
		return args.get(key);
	}
	public String getStringValue(String key){
		Object value = getValue(key);
		return value != null ? String.valueOf(value) : null;
	}
	/**
	 * A Number such as 3.7 is truncated to 3; any other object is turned to text and passed to
	 * NumberUtils.parseInteger, and a missing value gives 0.
	 */
	public int getIntValue(String key){
		Object value = getValue(key);
		if(null == value) return 0;
		if(value instanceof Number) return ((Number) value).intValue();
		return NumberUtils.parseInteger(String.valueOf(value));
	}

    /**
     * Follows the same steps as getIntValue but returns a long, with 0L for a missing value.
     */
    public long getLongValue(String key){
        Object value = getValue(key);
        if(null == value) return 0L;
        if(value instanceof Number) return ((Number) value).longValue();
        return NumberUtils.parseLong(String.valueOf(value));
    }
}
