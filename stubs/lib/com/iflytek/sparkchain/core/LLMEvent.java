// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.core): only the members the app calls.
package com.iflytek.sparkchain.core;

public class LLMEvent {

    private final int eventID;
    private final String eventMsg;

    LLMEvent(int eventID, String eventMsg) {
        this.eventID = eventID;
        this.eventMsg = eventMsg;
    }

    public int getEventID() {
        return eventID;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}
