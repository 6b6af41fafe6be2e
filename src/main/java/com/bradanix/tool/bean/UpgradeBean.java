/*
 * Holds an upgrade reply: a code, a message, a version string and a url.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class UpgradeBean implements Serializable {
    public int code;
    public String message;
    public String version;
    public String url;
}
