package com.dorrono.clientbank.request.exception;

/**
 * Выкидывается при наличии найденном шаблоне
 * документа но заблокировавщимся переходом
 * на печать через картинки!!!
 */
public class NoImagePrintException extends Exception {
    /**
     * Carries no message; the type alone tells that image printing was refused.
     */
    public NoImagePrintException() {
    }
}
