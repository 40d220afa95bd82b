/*
 * One entry of the area picker: a province, city or district with its id and name.
 */
package com.raltadex.accentz2.data.result;

import java.io.Serializable;

public class City implements Serializable {
    private String id;
    private String name;

    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
