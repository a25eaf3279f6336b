package com.dorrono.clientbank.mapper.user;

import com.dorrono.clientbank.domain.user.User;

/**
 * Source of the current user, read from a file or built as fixed test data.
 */
public interface UserMapper {

    /**
     * Reads the current {@link User}.
     * @return the current user, or null if there is none
     */
    User readCurrentUser();
}
