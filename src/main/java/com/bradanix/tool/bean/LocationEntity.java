package com.bradanix.tool.bean;

/**
 * The "result" object of a phone number lookup reply.
 */
public class LocationEntity {
    public String province, city, company, areacode, zip;
}
