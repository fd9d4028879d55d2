/*
 * Holds seven public String fields of upload authorization data, with no behavior.
 */
package com.rallabex.wmenggame.data;

public class UploadAuthBean {
    public String accessid;
    public String host;
    public String policy;
    public String signature;
    public String expire;
    public String callback;
    public String dir;
}
