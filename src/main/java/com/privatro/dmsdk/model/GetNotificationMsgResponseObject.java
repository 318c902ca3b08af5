package com.privatro.dmsdk.model;

/**
 * command: GetNotificationMsg
 */
public class GetNotificationMsgResponseObject extends AbsResponseObject {
    public String msg_title;//return message title
    public String msg_content;//return message content
    public String msg_appparam;//return message appfield
    public long msg_timestamp;//return message timestamp

    @Override
    public String toString() {
        // Labels the output with the class name rather than the bare command name.
        return "\"GetNotificationMsgResponseObject\":{" + super.toString() + ", \"msg_title\":\"" + msg_title + "\", \"msg_content\":\"" + msg_content + "\", \"msg_appparam\":\"" + msg_appparam + "\", \"msg_timestamp\":\"" + msg_timestamp + "\"},";
    }
}
