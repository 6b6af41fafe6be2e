/*
 * Stand-in for the SMS SDK's callback class cn.smssdk.EventHandler. Not the SDK: a plain local
 * stand-in (see SMSSDK). Subclasses override afterEvent; SMSSDK calls it directly.
 */
package cn.smssdk;

public class EventHandler {

    public EventHandler() {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
