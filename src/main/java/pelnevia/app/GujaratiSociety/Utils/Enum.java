package pelnevia.app.GujaratiSociety.Utils;

/**
 * The modes that pages hand each other in intent extras.
 */
public enum Enum {
    CHAT, TEXTTOGUJ, ALLEVENT, NEXTEVENT, AGENDA, REALTIMESCHEDULE
}
