/*
 * Data holder for a service's ID, name and description, one add-on's ID, name and status, and an
 * AddonBean list.
 */
package com.fenvarix.bemedispa.newbookonline;

import java.util.ArrayList;

public class SavedServiceBean {

    public String serviceId;
    public String servicename;

    public String addonId;
    public String addonName;
    public String addonstatus;

    public String ServiceDescription;
    public ArrayList<AddonBean> addonlist;
}
