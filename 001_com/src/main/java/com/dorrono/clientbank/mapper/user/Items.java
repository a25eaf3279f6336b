/*
 * JAXB root wrapper holding the list of users that UserMapperXml unmarshals from its XML file.
 */
package com.dorrono.clientbank.mapper.user;

import com.dorrono.clientbank.domain.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(propOrder = "users")
public class Items {
    private List<User> users;

    public Items() {
        this.users = new ArrayList<>();
    }

    /**
     * The given list is stored as is, not copied.
     */
    public Items(List<User> items) {
        this.users = items;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> items) {
        this.users = items;
    }
}
