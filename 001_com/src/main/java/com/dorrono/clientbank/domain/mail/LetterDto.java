package com.dorrono.clientbank.domain.mail;

import java.util.Date;
import java.util.List;

/**
 * Черновик письма для обмена с интерфейсом; LetterAssembled copies it to and from Letter.
 */
public class LetterDto {
    /**
     * KeysAndSettings fills the title with the name of the SMS application.
     */
    private String title;
    private String body;
    /**
     * Paths of the attached files.
     */
    private List<String> attachments;
    /**
     * Null until set; KeysAndSettings.smsApplication sets it to the moment the draft is made.
     */
    private Date created;
    /**
     * Letter category number, as MailFile.category.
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
        // The list is stored as given, so later changes the caller makes to it show here too.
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
