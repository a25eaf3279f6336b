package com.dorrono.clientbank.request.exception;

/**
 * Выкидывается при любой непредвиденной ситуации
 * документ не может быть напечатан
 */
public class DocumentPrintException extends Exception {
    /**
     * Carries no message or cause; callers learn only that printing failed.
     */
    public DocumentPrintException() {
    }
}
