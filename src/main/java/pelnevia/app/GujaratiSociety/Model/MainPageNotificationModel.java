/*
 * Holds one notification's id, message, creation time and three separate link strings, which
 * callers fill through setters and read through getters. The fields have no access modifier, so
 * classes in this package can also read and write them directly, bypassing the accessors.
 */
package pelnevia.app.GujaratiSociety.Model;

public class MainPageNotificationModel {

    String notificationID;
    String notificationMSG;
    String notificationCREATEDAT;
    /**
     * Each link is a plain string with no validation; a null or empty value is passed through
     * unchanged to whoever reads it.
     */
    String notificationLinkForBookYourPhoto;
    String notificationLinkForDirection;
    String notificationLinkForSponsors;




    /**
     * All six fields are still null after construction; each gets a value only when its setter
     * runs or it is assigned directly.
     */
    public MainPageNotificationModel() {

        this.notificationID = notificationID;
        this.notificationMSG = notificationMSG;
        this.notificationCREATEDAT = notificationCREATEDAT;
        this.notificationLinkForBookYourPhoto = notificationLinkForBookYourPhoto;
        this.notificationLinkForDirection = notificationLinkForDirection;
        this.notificationLinkForSponsors = notificationLinkForSponsors;

    }

    public String getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public String getNotificationMSG() {
        return notificationMSG;
    }

    public void setNotificationMSG(String notificationMSG) {
        this.notificationMSG = notificationMSG;
    }

    public String getNotificationCREATEDAT() {
        return notificationCREATEDAT;
    }

    public void setNotificationCREATEDAT(String notificationCREATEDAT) {
        this.notificationCREATEDAT = notificationCREATEDAT;
    }

    public String getNotificationLinkForBookYourPhoto() {
        return notificationLinkForBookYourPhoto;
    }

    public void setNotificationLinkForBookYourPhoto(String notificationLinkForBookYourPhoto) {
        this.notificationLinkForBookYourPhoto = notificationLinkForBookYourPhoto;
    }

    public String getNotificationLinkForDirection() {
        return notificationLinkForDirection;
    }

    public void setNotificationLinkForDirection(String notificationLinkForDirection) {
        this.notificationLinkForDirection = notificationLinkForDirection;
    }

    public String getNotificationLinkForSponsors() {
        return notificationLinkForSponsors;
    }

    public void setNotificationLinkForSponsors(String notificationLinkForSponsors) {
        this.notificationLinkForSponsors = notificationLinkForSponsors;
    }
}
