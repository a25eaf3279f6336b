/*
 * Supplies a new User with only its password set, so the demo can run without reading a file.
 */
package com.dorrono.clientbank.mapper.user;

import com.dorrono.clientbank.domain.user.User;

/**
 * Класс для тестирования Demo версии
 *
 */
public class UserMapperTest implements UserMapper{
    @Override
    public User readCurrentUser() {
        User user = new User();
        user.setPassword("pppppp");
        return user;
    }
}
