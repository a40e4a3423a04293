/*
 * Holds a single agenda name string, which stays null after construction until
 * setSpecific_agenda_name assigns it.
 */
package pelnevia.app.GujaratiSociety.Model;

public class SpecificAgendaModel {

    private String specific_agenda_name;

    public SpecificAgendaModel() {
        this.specific_agenda_name = specific_agenda_name;
    }


    public String getSpecific_agenda_name() {
        return specific_agenda_name;
    }

    public void setSpecific_agenda_name(String specific_agenda_name) {
        this.specific_agenda_name = specific_agenda_name;
    }
}
