/*
 * Builds a single voice generation request from an id and text, filling the tuning fields with
 * fixed defaults.
 */
package com.eldarix.ai.net.req;

import java.util.HashMap;
import java.util.Map;

public class AiVoiceReq
{
    private boolean breakClone;
    private Map<String, String[]> dictionary;
    private boolean flash;
    private int id;
    private Integer probabilityOptimization;
    private String promptId;
    private Integer randomness;
    private boolean sharpen;
    private Integer seed;
    private boolean srt;
    private boolean stream;
    private Integer stabilityBoost;
    private String text;
    private String texts[];

    /**
     * Nothing in the class changes a field after construction, so the id, text and the defaults
     * set here are the only values the shown code gives it; the boolean flags stay false and texts
     * stays null.
     */
    public AiVoiceReq(int id, String text)
    {
        promptId = "default";
        randomness = 98;
        stabilityBoost =256;
        probabilityOptimization = 93;
        seed = -1;
        // Starts the dictionary empty rather than null.
        dictionary = new HashMap();
        this.id = id;
        this.text = text;
    }

}
