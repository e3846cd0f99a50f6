/*
 * Data holder for a staff member's IDs and names, the linked service, and Boolean selection and
 * visibility flags that start null.
 */
package com.fenvarix.bemedispa.newbookonline;

public class EmployeeBean {

    public String name;
    public String staffId;
    public String empId;
    public String employees;
    public Boolean isSelect;
    public String serviceId;

    public String firstname;
    public String lastname;
    public String employee_iid;
    public String serviceName;
    public Boolean isShow;

}
