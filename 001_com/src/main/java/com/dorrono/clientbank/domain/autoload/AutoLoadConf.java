/*
 * Holds the autoload settings: an on/off flag and the pause between polls, which AutoLoad reads as
 * minutes. Both stay null until set.
 */
package com.dorrono.clientbank.domain.autoload;

/**
 * Класс описывающий конфигурацию автозагрузки
 */
public class AutoLoadConf {
    private Boolean isAutoLoad;
    private Integer betweenRequest;

    public Boolean isAutoLoad() {
        return isAutoLoad;
    }
    public void setAutoLoad(Boolean isAutoLoad) {
        this.isAutoLoad = isAutoLoad;
    }

    public Integer getBetweenRequest() {
        return betweenRequest;
    }
    public void setBetweenRequest(Integer betweenRequest) {
        this.betweenRequest = betweenRequest;
    }
}
