/*
 * Serializable holder for an int code plus message, url and version strings.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class UpdateEntity implements Serializable {
    public int code;
    public String message, url, version;
}
