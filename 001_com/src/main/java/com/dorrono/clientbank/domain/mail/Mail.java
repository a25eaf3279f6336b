/*
 * JAXB root element holding the saved draft letters, which MailService writes to and reads from
 * its XML file. The list stays null until the first draft is added.
 */
package com.dorrono.clientbank.domain.mail;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
/**
 * Класс описывает список "писем", черновиков.
 */
@XmlType(propOrder={"drafts"})
public class Mail {
    @XmlElement
    private List<Letter> drafts;

    public List<Letter> getDrafts() {
        return drafts;
    }
    
    public void addDraft(Letter draft) {
        if (drafts == null) drafts = new ArrayList<>();
        drafts.add(draft);
    }
}
