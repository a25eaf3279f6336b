package com.dorrono.clientbank.domain.user;

/**
 * Пользователь автоматической регистрации; JAXB reads it from autoreg.xml through Items.
 */
public class User {
    /**
     * Password as read from autoreg.xml; null when the element is absent.
     */
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
