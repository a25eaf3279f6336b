/*
 * Stores and reads the autoload configuration; AutoLoad reads it once per cycle.
 */
package com.dorrono.clientbank.domain.autoload;

/**
 * Конфигурация автозагрузки
 */
public interface AutoLoadConfRep {

    public void update(AutoLoadConf conf);
    public AutoLoadConf read();

}
