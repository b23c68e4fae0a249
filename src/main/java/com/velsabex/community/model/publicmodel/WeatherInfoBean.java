/*
 * Holds a weather snapshot: condition text, temperature text and an image value, plus a nested
 * WashCarBean with a title and a description.
 */
package com.velsabex.community.model.publicmodel;

/**
 * 天气信息
 */
public class WeatherInfoBean {
    private String weather;
    /**
     * temperature is text that is never parsed here, so numeric use needs conversion by the
     * caller.
     */
    private String temperature;
    private String weatherPic;
    /**
     * WashCarBean is a non-static inner class. Each instance therefore holds a hidden reference to
     * a WeatherInfoBean and can only be created with one, as in weather.new WashCarBean().
     */
    private WashCarBean washCar;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherPic() {
        return weatherPic;
    }

    public void setWeatherPic(String weatherPic) {
        this.weatherPic = weatherPic;
    }

    public WashCarBean getWashCar() {
        return washCar;
    }

    public void setWashCar(WashCarBean washCar) {
        this.washCar = washCar;
    }

    /**
     * 洗车指数
     */
    public class WashCarBean {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
