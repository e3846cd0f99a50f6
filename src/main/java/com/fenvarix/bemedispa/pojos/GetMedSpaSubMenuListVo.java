package com.fenvarix.bemedispa.pojos;

/**
 * A med-spa sub-menu entry; Reservation only declares a list of these and reads nothing from them.
 */
public class GetMedSpaSubMenuListVo {
}
