/*
 * Gson model of the resources response: three label sets, each a ZDGCBOT under its bot key, and a
 * top-level version. Each set starts as an empty ZDGCBOT, so when a key is missing from the JSON
 * its getter still returns an object.
 */
package com.zoho.desk.conversation.pojo.resources;

import com.google.gson.annotations.SerializedName;

/**
 * The labels of the resources call, one set per bot, and their version.
 */
public class ZDResources {
    @SerializedName("deskGcBot")
    private ZDGCBOT deskGcBot = new ZDGCBOT();
    @SerializedName("deskZiaBot")
    private ZDGCBOT deskZiaBot = new ZDGCBOT();
    @SerializedName("imtalk")
    private ZDGCBOT imtalk = new ZDGCBOT();
    @SerializedName("version")
    private int version;

    public ZDGCBOT getDeskGcBot() {
        return deskGcBot;
    }

    public ZDGCBOT getDeskZiaBot() {
        return deskZiaBot;
    }

    public ZDGCBOT getImtalk() {
        return imtalk;
    }

    public int getVersion() {
        return version;
    }
}
