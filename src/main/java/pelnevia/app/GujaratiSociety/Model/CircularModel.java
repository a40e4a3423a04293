/*
 * Holds one circular's number, image address, date, notes, active flag and link as strings that
 * callers set and read through paired accessors, with no parsing or validation.
 */
package pelnevia.app.GujaratiSociety.Model;

public class CircularModel {

    private String circular_number;
    private String circular_img_url;
    /**
     * The date is kept as text in whatever form it was set; no date parsing happens here.
     */
    private String circular_date;
    private String circular_notes;
    /**
     * The active state is a string, not a boolean, so any test against it is a text comparison
     * done by the caller.
     */
    private String circular_is_active;
    private String circular_url;


    /**
     * Every field is null after construction until its setter runs.
     */
    public CircularModel() {
        this.circular_number = circular_number;
        this.circular_img_url = circular_img_url;
        this.circular_date = circular_date;
        this.circular_notes = circular_notes;
        this.circular_is_active = circular_is_active;
        this.circular_url = circular_url;
    }


    public String getCircular_number() {
        return circular_number;
    }

    public void setCircular_number(String circular_number) {
        this.circular_number = circular_number;
    }

    public String getCircular_img_url() {
        return circular_img_url;
    }

    public void setCircular_img_url(String circular_img_url) {
        this.circular_img_url = circular_img_url;
    }

    public String getCircular_date() {
        return circular_date;
    }

    public void setCircular_date(String circular_date) {
        this.circular_date = circular_date;
    }

    public String getCircular_notes() {
        return circular_notes;
    }

    public void setCircular_notes(String circular_notes) {
        this.circular_notes = circular_notes;
    }

    public String getCircular_is_active() {
        return circular_is_active;
    }

    public void setCircular_is_active(String circular_is_active) {
        this.circular_is_active = circular_is_active;
    }

    public String getCircular_url() {
        return circular_url;
    }

    public void setCircular_url(String circular_url) {
        this.circular_url = circular_url;
    }
}
