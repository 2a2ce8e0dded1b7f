// Plain stand-in for the Baidu location SDK's place record (not served): read back from saved JSON by Gson.
package com.baidu.location;

public class Poi {

    private String id;
    private String name;
    private double rank;

    public Poi() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
