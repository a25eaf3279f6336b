/*
 * Loads users from autoreg.xml, resolved against the working directory. readAll unmarshals an
 * Items wrapper through JAXB from a StAX reader that has DTDs and external entities turned off.
 * readCurrentUser takes the first user from that list.
 */
package com.dorrono.clientbank.mapper.user;

import com.dorrono.clientbank.domain.user.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class UserMapperXml implements UserMapper{
    private final String FILE_NAME = "autoreg.xml";

    public UserMapperXml() {
    }

    @Override
    public User readCurrentUser() {
        User user = null;
        List<User> users = readAll();
        // readAll gives an empty list when the file is absent or unreadable, so in those cases the
        // result is null.
        if (users != null && !users.isEmpty()) {
            // Only the first entry is used; any others are ignored.
            user = users.get(0);
        }
        return user;
    }

    public List<User> readAll() {
        Items item = new Items();
        try {
        	File file = new File(getFilePath());
        	// A missing file skips parsing, and the method returns the empty list from the default
        	// Items.
        	if(file.exists()){
	            JAXBContext context = JAXBContext.newInstance(Items.class);
	            Unmarshaller unmarshaller = context.createUnmarshaller();
	            File f = new File(getFilePath());
	            // the user file needs neither DTDs nor external entities
	            XMLInputFactory factory = XMLInputFactory.newInstance();
	            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
	            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
	            // try-with-resources closes the file stream. The reader is closed separately,
	            // since closing an XMLStreamReader does not close its underlying stream.
	            try (InputStream in = new FileInputStream(f)) {
	                XMLStreamReader reader = factory.createXMLStreamReader(in);
	                try {
	                    item = (Items) unmarshaller.unmarshal(reader);
	                } finally {
	                    reader.close();
	                }
	            }
        	}
        } catch (JAXBException | XMLStreamException | IOException ex) {
            // On any error, item is still the empty Items created above, so the caller receives an
            // empty list.
            System.err.println(ex);
        }
        // A copy, so changes made by the caller do not reach the unmarshalled Items.
        List<User> items = new ArrayList<>(item.getUsers());
        return items;
    }

    private String getFilePath() {
		return FILE_NAME;
	}
}
