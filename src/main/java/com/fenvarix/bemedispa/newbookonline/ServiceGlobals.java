/*
 * Process-wide static booking state shared by the booking screens; this class never clears it.
 */
package com.fenvarix.bemedispa.newbookonline;

import java.util.ArrayList;

public class ServiceGlobals {
	
	public static ArrayList<DataUpdateBean> service_idslist=new ArrayList<DataUpdateBean>();
	public static ArrayList<DataUpdateBean> savedList=new ArrayList<DataUpdateBean>();
	public static ArrayList<String> addon_idslist=new ArrayList<String>();
	/**
	 * Badge total of selected services and their add-ons.
	 */
	public static int count=0;
	
}
