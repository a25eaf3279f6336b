/*
 * Keeps draft letters in an XML file in a working directory, held in memory as one Mail object and
 * marshalled with JAXB. createDraft and synchDrafts reload the file first. updateDraft and
 * deleteDraft change the in-memory list and then write it back. readAllDraft and readLastDraft
 * read memory only. JAXB failures go to the client log instead of propagating.
 */
package com.dorrono.clientbank.domain.mail;

import Vega.MailInfo;
import Vega.VtTm;

import com.dorrono.clientbank.ui.client_r;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Сервис по работе с черновками, т.е. сохранение, чтение, изменение, 
 * удаление черновиков. 
 */
public class MailService {
    private final String FILENAME = "Mails.xml";
    private static MailService instance = null;
    /**
     * Starts empty, so reads before any load see null drafts; load replaces the whole object.
     */
    private Mail mail = new Mail();

    private final LetterAssembled letterAssembled;
    
    private String workingDirectory;
    
    public MailService() {
        letterAssembled = new LetterAssembled();
    }
    
    /**
     * Creates the shared instance on first call; the public constructor still allows separate
     * instances with their own state.
     */
    public static MailService getInstance() {
        if (instance == null) {
            instance = new MailService();
        }
        return instance;
    }
    
    /**
     * Сохранение письма
     * @param letterDto
     */
    public void createDraft(LetterDto letterDto) {
        load();
        mail.addDraft(letterAssembled.createLetter(letterDto));
        save();
    }
    
    /**
     * Получение всех черновиков.
     * @return null or List<Letter>
     */
    public List<Letter> readAllDraft() {
        return mail.getDrafts();
    }
    
    /**
     * Получение крайнего черновика
     * @return null or Draft
     */
    public LetterDto readLastDraft() {
        List<Letter> letters = readAllDraft();
        if (letters != null) {
            if (!letters.isEmpty()) {
                int size = readAllDraft().size();
                Letter letter = readAllDraft().get(size - 1);
                return letterAssembled.createLetterDto(letter);
            } else return null;
        } else return null;
    }
    
    /**
     *  Изменение черновика
     * @param id - id черновика для обновления
     * @param letterDtoNew - обновленный черновик
     */
    public void updateDraft(Integer id, LetterDto letterDtoNew) {
        // id is a zero-based position in the in-memory list. set throws if the list is null or the
        // index is out of range.
        mail.getDrafts().set(id, letterAssembled.createLetter(letterDtoNew));
        save();
    }
    
    /**
     * Удаление черновика
     * @param id - id черновика для удаления
     */
    public void deleteDraft(Integer id) {
        // intValue() selects remove(int), which removes by position; passing the Integer itself
        // would call remove(Object) and search for an equal element.
        mail.getDrafts().remove(id.intValue());
        save();
    }
    
    /**
     * Поле workingDirectory используется в обязательном порядке
     * 
     */
    public void initWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
        load();
    }
    
    public MailInfo[] synchDrafts(MailInfo[] mails) {
        load();
        
        List<MailInfo> mailInfos;
        if (mails == null) {
            mailInfos = new ArrayList<>();
        } else {
            // Copied into an ArrayList because Arrays.asList is fixed-size and would reject add.
            mailInfos = new ArrayList<>(Arrays.asList(mails));
        }
        
        // Local drafts are appended after the mails passed in, with the title as Rem and the
        // creation time as Time.
        List<Letter> drafts = mail.getDrafts();
        if (drafts != null) {
            for (Letter draft : drafts) {
                MailInfo mailInfo = new MailInfo();
                mailInfo.Rem = draft.getTitle();
                mailInfo.Time = new VtTm(draft.getCreated());
            
                mailInfos.add(mailInfo);
            }
        }
        
        return mailInfos.toArray(new MailInfo[mailInfos.size()]);
    }
    
    private void save() {
        try {
            // A working directory of /data gives /data/Mails.xml; if none is set, string
            // concatenation puts the text null at the front of the path.
            String s = getWorkingDirectory() + File.separator + FILENAME;
            File file = new File(s);
            
            JAXBContext context = JAXBContext.newInstance(Mail.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(mail, file);
        } catch (JAXBException ex) {
            client_r.getInstance().getLog().Write(ex.toString());
        }
    }
    
    private void load() {
        try {
            String s = getWorkingDirectory() + File.separator + FILENAME;
            File file = new File(s);
            // A missing file leaves the in-memory drafts unchanged.
            if (file.exists()) {                
                JAXBContext context = JAXBContext.newInstance(Mail.class);
                Unmarshaller unmarshaller = context.createUnmarshaller();
                mail = (Mail) unmarshaller.unmarshal(file);
            }
        } catch (JAXBException ex) {
            client_r.getInstance().getLog().Write(ex.toString());
        }
    }
    
    private String getWorkingDirectory() {
        return workingDirectory;
    }
}
