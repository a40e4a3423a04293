/*
 * Holds a single comment's id, text, creation time and sender name as strings, filled through
 * setters and read back through getters with no conversion.
 */
package pelnevia.app.GujaratiSociety.Model;

public class CommentModel {

    private String comment_comment_id;
    private String comment;
    /**
     * The creation time is plain text; this class neither parses nor formats it.
     */
    private String comment_create_at;
    private String comment_sender_name;


    /**
     * All four fields remain null after construction until they are set.
     */
    public CommentModel() {

        this.comment_comment_id = comment_comment_id;
        this.comment = comment;
        this.comment_create_at = comment_create_at;
        this.comment_sender_name = comment_sender_name;
    }

    public String getComment_comment_id() {
        return comment_comment_id;
    }

    public void setComment_comment_id(String comment_comment_id) {
        this.comment_comment_id = comment_comment_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_create_at() {
        return comment_create_at;
    }

    public void setComment_create_at(String comment_create_at) {
        this.comment_create_at = comment_create_at;
    }

    public String getComment_sender_name() {
        return comment_sender_name;
    }

    public void setComment_sender_name(String comment_sender_name) {
        this.comment_sender_name = comment_sender_name;
    }
}
