/*
 * Event carrying a chosen city. The constructor takes the name first, then the code.
 */
package com.telderel.artizstudio.model.event;

public class ChooseCitySuccessEvent {
    public String cityCode, cityName;

    public ChooseCitySuccessEvent(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }
}
