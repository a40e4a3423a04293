/*
 * Holds one event's id, name, date, time, details, place and logo as plain strings. There are no
 * checks or parsing: each setter stores exactly what it is given, null included, and each getter
 * returns it unchanged. Date and time stay text, so sorting or comparing events by them means
 * parsing them somewhere else.
 */
package pelnevia.app.GujaratiSociety.Model;

public class AllEventModel {

    private String event_id;
    private String event_name;
    private String event_date;
    private String event_time;
    private String event_details;
    private String event_place;
    private String event_logo;

    /**
     * The id is only written here; this class has no getter for it.
     */
    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_details() {
        return event_details;
    }

    public void setEvent_details(String event_details) {
        this.event_details = event_details;
    }

    public String getEvent_place() {
        return event_place;
    }

    public void setEvent_place(String event_place) {
        this.event_place = event_place;
    }

    public String getEvent_logo() {
        return event_logo;
    }

    public void setEvent_logo(String event_logo) {
        this.event_logo = event_logo;
    }
}
