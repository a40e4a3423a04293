/*
 * Holds one chat message as strings: chat id, user id, user name, time and text, each set and read
 * through its accessors.
 */
package pelnevia.app.GujaratiSociety.Model;

public class MessagesModel {

    private String msg_chat_id;
    private String msg_user_id;
    private String msg_uer_name;
    private String msg_date_time;
    /**
     * The capitalised field is reached only through getMessage and setMessage, which sit above the
     * constructor rather than with the other accessors.
     */
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Every field, including the message text, is null after construction until it is set.
     */
    public MessagesModel() {

        this.msg_chat_id = msg_chat_id;
        this.msg_user_id = msg_user_id;
        this.msg_uer_name = msg_uer_name;
        this.msg_date_time = msg_date_time;
        this.Message = Message;
    }

    public String getMsg_chat_id() {
        return msg_chat_id;
    }

    public void setMsg_chat_id(String msg_chat_id) {
        this.msg_chat_id = msg_chat_id;
    }

    public String getMsg_user_id() {
        return msg_user_id;
    }

    public void setMsg_user_id(String msg_user_id) {
        this.msg_user_id = msg_user_id;
    }

    public String getMsg_uer_name() {
        return msg_uer_name;
    }

    public void setMsg_uer_name(String msg_uer_name) {
        this.msg_uer_name = msg_uer_name;
    }

    public String getMsg_date_time() {
        return msg_date_time;
    }

    public void setMsg_date_time(String msg_date_time) {
        this.msg_date_time = msg_date_time;
    }
}
