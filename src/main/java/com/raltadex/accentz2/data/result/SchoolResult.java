/*
 * Reply of the school list and school search requests.
 */
package com.raltadex.accentz2.data.result;

import java.util.ArrayList;

public class SchoolResult {
    private ArrayList<School> schools;

    public ArrayList<School> getSchools() {
        return schools;
    }
}
