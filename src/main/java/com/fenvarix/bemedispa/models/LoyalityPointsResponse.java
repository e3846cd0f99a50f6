/*
 * Serializable holder for an icon, points and text, all strings.
 */
package com.fenvarix.bemedispa.models;

import java.io.Serializable;

public class LoyalityPointsResponse implements Serializable{
    public String icon;
    public String points;
    public String text;
}
