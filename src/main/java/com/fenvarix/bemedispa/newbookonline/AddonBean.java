package com.fenvarix.bemedispa.newbookonline;

/**
 * Element type of SavedServiceBean.addonlist; no code reads or writes its contents.
 */
public class AddonBean {
}
