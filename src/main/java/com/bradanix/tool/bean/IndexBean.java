/*
 * Pairs a name string with an int image value, both fixed by the constructor.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class IndexBean implements Serializable {
    public String name;
    public int image;

    public IndexBean(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
