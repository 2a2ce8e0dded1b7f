/*
 * Event carrying the located city name, its code, and the previously stored city code so receivers
 * can tell whether the city changed.
 */
package com.telderel.artizstudio.model.event;

// 定位成功
public class LocationSuccessEvent {
    public String city, cityCode, lastCityCode;

    public LocationSuccessEvent(String city, String cityCode, String lastCityCode) {
        this.city = city;
        this.cityCode = cityCode;
        this.lastCityCode = lastCityCode;
    }
}
