/*
 * Part of the spa web services stand-in: the endpoints of book online. The catalogue (categories,
 * services with their add-ons, minutes and providers, the employees) is stubs/server/booking.json;
 * free times are computed from the salon's opening hours (salon.json "new_salon_hours") and the
 * bookings stored by "book", which also adds the client's confirmed appointments.
 */
package com.fenvarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class EndpointsBooking {

    static final DateTimeFormatter AMPM = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    static void register(SpaServer s) {
        JsonObject b = s.load("booking");

        s.on("servicetypes", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.add("servicetypes", b.getAsJsonArray("servicetypes"));
            return o;
        });
        s.on("services", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("services")) {
                if (e.getAsJsonObject().get("category_iid").getAsString().equals(r.param("category_iid"))) {
                    list.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", list.size() > 0 ? "1" : "0");
            o.add("services", list);
            o.addProperty("message", list.size() > 0 ? "" : "No services found");
            return o;
        });
        s.on("serviceproviders", r -> {
            JsonObject svc = service(b, r.param("service_iid"));
            JsonArray list = new JsonArray();
            if (svc != null) {
                for (JsonElement id : svc.getAsJsonArray("providers")) {
                    list.add(employee(b, id.getAsString()));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", list.size() > 0 ? "1" : "0");
            o.add("employees", list);
            o.addProperty("message", list.size() > 0 ? "" : "No service providers found");
            return o;
        });
        s.on("bookingtimings", r -> timings(s, b, r));
        s.on("book", r -> book(s, b, r));
    }

    /** The service (or, for an add-on id, its parent service with the add-on's minutes). */
    static JsonObject service(JsonObject b, String id) {
        for (JsonElement e : b.getAsJsonArray("services")) {
            JsonObject svc = e.getAsJsonObject();
            if (svc.get("service_iid").getAsString().equals(id)) {
                return svc;
            }
            for (JsonElement a : svc.getAsJsonArray("addon")) {
                if (a.getAsJsonObject().get("addon_service_iid").getAsString().equals(id)) {
                    JsonObject addon = svc.deepCopy();
                    addon.addProperty("minutes", a.getAsJsonObject().get("minutes").getAsInt());
                    addon.addProperty("service_cdescript", a.getAsJsonObject().get("addon_servicename").getAsString());
                    addon.addProperty("is_addon", true);
                    return addon;
                }
            }
        }
        return null;
    }

    static JsonObject employee(JsonObject b, String id) {
        for (JsonElement e : b.getAsJsonArray("employees")) {
            if (e.getAsJsonObject().get("employee_iid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the employee has no stored booking overlapping [from, to) minutes on the date. */
    static boolean free(SpaServer s, List<int[]> chain, String date, String emp, int from, int to) {
        for (JsonElement e : s.stored("bookings")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("date").getAsString().equals(date) && k.get("employee").getAsString().equals(emp)
                    && from < k.get("end").getAsInt() && k.get("start").getAsInt() < to) {
                return false;
            }
        }
        for (int[] c : chain) {
            if (c[0] == Integer.parseInt(emp) && from < c[2] && c[1] < to) {
                return false;
            }
        }
        return true;
    }

    static String hhmm(int min) {
        return String.format(Locale.US, "%02d:%02d", min / 60, min % 60);
    }

    /**
     * The choices of time on FromDate for the services and add-ons in ServiceIds, one after the
     * other, each with its employee of EmployeeIds ("0": any provider of the service; an add-on
     * goes with its service's employee). Choices start every slot_step_minutes from opening time
     * and end by closing time; today's start only after Time.
     */
    static Object timings(SpaServer s, JsonObject b, SpaServer.Request r) {
        String[] ids = r.param("ServiceIds").split(",");
        String[] emps = r.param("EmployeeIds").split(",");
        LocalDate date;
        try {
            date = LocalDate.parse(r.param("FromDate"));
        } catch (Exception e) {
            return Endpoints.status(0, "Please choose a date.");
        }
        List<JsonObject> svcs = new ArrayList<>();
        for (String id : ids) {
            JsonObject svc = service(b, id.trim());
            if (svc == null) {
                return message("Please select at least one service");
            }
            svcs.add(svc);
        }
        JsonObject hours = JsonParser.parseString(s.data.getAsJsonObject("salon").get("new_salon_hours").getAsString())
                .getAsJsonObject();
        String day = date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US);
        JsonObject h = hours.getAsJsonObject(day);
        if (h == null || h.get("startTime").getAsString().isEmpty()) {
            return message("The spa is closed on " + day + ". Please choose another date.");
        }
        int open = LocalTime.parse(h.get("startTime").getAsString(), AMPM).toSecondOfDay() / 60;
        int close = LocalTime.parse(h.get("endTime").getAsString(), AMPM).toSecondOfDay() / 60;
        int earliest = open;
        if (date.isBefore(LocalDate.now())) {
            earliest = close;
        } else if (date.equals(LocalDate.now())) {
            try {
                earliest = Math.max(open, LocalTime.parse(r.param("Time")).toSecondOfDay() / 60 + 1);
            } catch (Exception e) {
                earliest = Math.max(open, LocalTime.now().toSecondOfDay() / 60 + 1);
            }
        }
        int step = b.get("slot_step_minutes").getAsInt();
        JsonArray out = new JsonArray();
        int choice = 0;
        for (int start = open; start < close; start += step) {
            if (start < earliest) {
                continue;
            }
            List<int[]> chain = new ArrayList<>();
            int t = start;
            String lastEmp = "0";
            for (int i = 0; i < svcs.size() && chain.size() == i; i++) {
                JsonObject svc = svcs.get(i);
                int end = t + svc.get("minutes").getAsInt();
                String emp = i < emps.length ? emps[i].trim() : "0";
                if (svc.has("is_addon") && emp.equals("0")) {
                    emp = lastEmp;
                }
                List<String> candidates = new ArrayList<>();
                if (emp.equals("0")) {
                    for (JsonElement p : svc.getAsJsonArray("providers")) {
                        candidates.add(p.getAsString());
                    }
                } else {
                    candidates.add(emp);
                }
                for (String c : candidates) {
                    if (end <= close && free(s, chain, date.toString(), c, t, end)) {
                        chain.add(new int[]{Integer.parseInt(c), t, end});
                        lastEmp = c;
                        break;
                    }
                }
                t = end;
            }
            if (chain.size() < svcs.size()) {
                continue;
            }
            choice++;
            for (int i = 0; i < chain.size(); i++) {
                int[] c = chain.get(i);
                JsonObject slot = new JsonObject();
                slot.addProperty("ddate", date.toString());
                slot.addProperty("cstarttime", LocalTime.of(c[1] / 60, c[1] % 60).format(AMPM));
                slot.addProperty("nchoiceno", String.valueOf(choice));
                slot.addProperty("iservid", ids[i].trim());
                slot.addProperty("iempid", String.valueOf(c[0]));
                slot.addProperty("nstartlen", String.valueOf(c[2] - c[1]));
                slot.addProperty("ngaplen", "0");
                slot.addProperty("nfinishlen", "0");
                slot.addProperty("iappttype", "1");
                slot.addProperty("cmstarttime", hhmm(c[1]));
                slot.addProperty("cmfinishtime", hhmm(c[2]));
                slot.addProperty("isresourceid", "0");
                slot.addProperty("isgenderid", "0");
                out.add(slot);
            }
        }
        if (out.size() == 0) {
            return message("No times are available on " + date + ". Please choose another date.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.add("timings", out);
        return o;
    }

    static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    /**
     * Books the slots of one choice (comma lists of ServiceIds, EmployeeIds, CheckInTime,
     * CheckOutTime) on AppointmentDate for ClientId, if every employee is still free then; each
     * service becomes a stored booking and one of the client's confirmed appointments.
     */
    static Object book(SpaServer s, JsonObject b, SpaServer.Request r) {
        String[] ids = r.param("ServiceIds").split(",");
        String[] emps = r.param("EmployeeIds").split(",");
        String[] ins = r.param("CheckInTime").split(",");
        String[] outs = r.param("CheckOutTime").split(",");
        String date = r.param("AppointmentDate");
        if (r.param("ServiceIds").isEmpty() || r.param("ClientId").isEmpty() || emps.length != ids.length
                || ins.length != ids.length || outs.length != ids.length) {
            return Endpoints.status(0, "Missing booking details");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            JsonObject svc = service(b, ids[i].trim());
            JsonObject emp = employee(b, emps[i].trim());
            if (svc == null || emp == null) {
                return Endpoints.status(0, "Unknown service or provider");
            }
            JsonObject k = new JsonObject();
            k.addProperty("date", date);
            k.addProperty("employee", emps[i].trim());
            k.addProperty("start", LocalTime.parse(ins[i].trim()).toSecondOfDay() / 60);
            k.addProperty("end", LocalTime.parse(outs[i].trim()).toSecondOfDay() / 60);
            if (!free(s, new ArrayList<>(), date, emps[i].trim(), k.get("start").getAsInt(), k.get("end").getAsInt())) {
                return Endpoints.status(0, "This time is no longer available");
            }
            k.add("service", svc);
            k.add("emp", emp);
            rows.add(k);
        }
        JsonArray appts = s.stored("confirmed_appointments");
        int apptId = 7001 + s.stored("booked").size();
        String clientId = r.param("ClientId");
        JsonObject booked = new JsonObject();
        booked.addProperty("AppointmentId", String.valueOf(apptId));
        booked.addProperty("client_id", clientId);
        s.stored("booked").add(booked);
        LocalDate d = LocalDate.parse(date);
        String us = d.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
        for (int i = 0; i < rows.size(); i++) {
            JsonObject k = rows.get(i);
            JsonObject svc = k.remove("service").getAsJsonObject();
            JsonObject emp = k.remove("emp").getAsJsonObject();
            s.stored("bookings").add(k);
            JsonObject a = new JsonObject();
            a.addProperty("appt_id", apptId * 10 + i);
            a.addProperty("ap_id", String.valueOf(apptId));
            a.addProperty("apd_id", String.valueOf(apptId * 10 + i));
            a.addProperty("client_id", clientId);
            a.addProperty("clientid", clientId);
            a.addProperty("service", svc.get("service_cdescript").getAsString());
            a.addProperty("service_id", ids[i].trim());
            a.addProperty("emp", emp.get("firstname").getAsString() + " " + emp.get("lastname").getAsString());
            a.addProperty("staff_id", emps[i].trim());
            a.addProperty("date", us);
            a.addProperty("time", hhmm(k.get("start").getAsInt()));
            a.addProperty("appointmentEndDate", us + " " + hhmm(k.get("end").getAsInt()));
            a.addProperty("service_type", "S");
            a.addProperty("location", s.data.getAsJsonObject("salon").has("salon_name")
                    ? s.data.getAsJsonObject("salon").get("salon_name").getAsString() : "");
            appts.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "Your appointment has been booked");
        o.addProperty("AppointmentId", String.valueOf(apptId));
        return o;
    }
}
