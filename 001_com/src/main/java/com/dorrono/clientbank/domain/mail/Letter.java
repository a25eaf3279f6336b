/*
 * Plain bean for one mail draft. Each of the five fields has a getter and setter pair with no
 * checks, so null title, body, attachments or date pass through unchanged. The attachments list is
 * stored and returned by reference.
 */
package com.dorrono.clientbank.domain.mail;

import java.util.Date;
import java.util.List;

/**
 * Черновик письма, как он хранится в Mails.xml (JAXB, inside Mail.drafts).
 */
public class Letter {
    private String title;
    private String body;
    /**
     * Paths of the attached files.
     */
    private List<String> attachments;
    private Date created;
    /**
     * An unset category reads 0, the int default.
     */
    private int category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
