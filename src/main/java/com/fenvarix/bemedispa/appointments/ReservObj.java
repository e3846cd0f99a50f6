/*
 * Holds one chosen service. Service, provider and type have getters and setters, while menuId can
 * only be set.
 */
package com.fenvarix.bemedispa.appointments;

/**
 * One service picked for an appointment request, with its provider, menu id and service type.
 */
public class ReservObj {

    private String service;
    /**
     * The provider chosen for this service; each object pairs one service with one provider.
     */
    private String service_provider;
    private String menuId;
    private String service_type;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService_provider() {
        return service_provider;
    }

    public void setService_provider(String service_provider) {
        this.service_provider = service_provider;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

}
