// Plain stand-in for the Baidu location SDK's place record (not served): read back from saved JSON by Gson.
package com.baidu.location;

public class Poi {

    private String name;

    public String getName() {
        return name;
    }
}
