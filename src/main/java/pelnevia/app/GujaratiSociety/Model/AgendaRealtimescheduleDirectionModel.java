/*
 * Carries one row of agenda or live-schedule data as plain strings: a category id, names, a
 * dance-category flag, a specific category name, and a schedule entry's name and time. Callers
 * create it empty, fill it through the setters and read the values back through the getters; no
 * method converts or checks a value.
 */
package pelnevia.app.GujaratiSociety.Model;

public class AgendaRealtimescheduleDirectionModel {

    private String agenda_categoryid;
    private String agenda_name;
    /**
     * The flag is kept as text, so a caller that needs a boolean must compare or parse the string
     * itself.
     */
    private String agenda_IsDanceCategory;
    private String agenda_specific_category_name;
    private String realtimeschedule_name;
    /**
     * The time is stored as text; any ordering or time arithmetic is left to the caller.
     */
    private String realtimeschedule_time;

    /**
     * After construction every field is still null, so a getter returns null for any field whose
     * setter was not called first.
     */
    public AgendaRealtimescheduleDirectionModel() {

        this.agenda_categoryid = agenda_categoryid;
        this.agenda_name = agenda_name;
        this.agenda_IsDanceCategory = agenda_IsDanceCategory;
        this.agenda_specific_category_name = agenda_specific_category_name;
        this.realtimeschedule_name = realtimeschedule_name;
        this.realtimeschedule_time = realtimeschedule_time;
    }

    public String getAgenda_categoryid() {
        return agenda_categoryid;
    }

    public void setAgenda_categoryid(String agenda_categoryid) {
        this.agenda_categoryid = agenda_categoryid;
    }

    public String getAgenda_name() {
        return agenda_name;
    }

    public void setAgenda_name(String agenda_name) {
        this.agenda_name = agenda_name;
    }

    public String getAgenda_IsDanceCategory() {
        return agenda_IsDanceCategory;
    }

    public void setAgenda_IsDanceCategory(String agenda_IsDanceCategory) {
        this.agenda_IsDanceCategory = agenda_IsDanceCategory;
    }

    public String getAgenda_specific_category_name() {
        return agenda_specific_category_name;
    }

    public void setAgenda_specific_category_name(String agenda_specific_category_name) {
        this.agenda_specific_category_name = agenda_specific_category_name;
    }

    public String getRealtimeschedule_name() {
        return realtimeschedule_name;
    }

    public void setRealtimeschedule_name(String realtimeschedule_name) {
        this.realtimeschedule_name = realtimeschedule_name;
    }

    public String getRealtimeschedule_time() {
        return realtimeschedule_time;
    }

    public void setRealtimeschedule_time(String realtimeschedule_time) {
        this.realtimeschedule_time = realtimeschedule_time;
    }
}
