/*
 * Plain holder of a category's id, class name and abbreviation, all as strings.
 */
package com.fenvarix.bemedispa.newbookonline;

/**
 * A service category (tab) from the servicetypes call.
 */
public class Servicetype {

	public String categoryIid;
	public String categoryCclassname;
	public String categoryCabbreviation;
}
