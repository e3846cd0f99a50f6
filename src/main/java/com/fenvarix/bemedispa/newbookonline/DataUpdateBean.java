/*
 * Data holder for one service entry: ID, name, time preference, Boolean flags, assigned staff, and
 * an add-on list that starts empty.
 */
package com.fenvarix.bemedispa.newbookonline;

import java.util.ArrayList;

public class DataUpdateBean {

    public String ID;
    public String NAME;
    public String timepref;

    public Boolean isSelect;
    public Boolean isShow;

    public  String staffid;
    public  String staffname;

    ArrayList<SavedServiceBean> maddonlist = new ArrayList<SavedServiceBean>();

}
