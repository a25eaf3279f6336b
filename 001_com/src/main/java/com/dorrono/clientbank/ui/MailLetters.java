package com.dorrono.clientbank.ui;

import Vega.DocumentV;
import Vega.MailAtt;
import Vega.MailFile;

import com.dorrono.clientbank.domain.mail.LetterDto;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The letters of the mail panel as client_r makes and keeps them: the checks before a letter goes
 * to the bank, the MailFile with its attached files read in, the attached files of a letter written
 * to a folder, a draft for MailService, the letter carrying a recall request of DelDocFromBank.
 */
public class MailLetters {

    /** Longest subject a MailFile carries (MailFile.Save, MailPanKP.tfSubjectTy). */
    public static final int SUBJECT_LEN = 102;

    /**
     * Why a letter can't be sent, or null when it can: the subject and the body must not be empty
     * and the attached files must stay within the bank's limit (limitKB, compared as
     * MailPanKP.calcSizeAttachedFiles does).
     */
    public static String Refusal(String subject, String body, long attBytes, int limitKB) {
        if (subject.trim().isEmpty()) return "Не задано тему листа !!!";
        if (body.trim().isEmpty()) return "Тіло листа пусте !!!";
        // Integer division rounds the size down to whole KB, so with limitKB 100 anything up to
        // 103,423 bytes (100 KB plus 1023 bytes) still passes.
        if (limitKB < attBytes / 1024L)
            return "Розмір приєднаних файлів перевищує максимальний (" + limitKB + " КБ) !!!";
        return null;
    }

    /** The letter with the given files read in; each keeps its name without the folder. */
    public static MailFile Make(String subject, String body, List<String> files, int category) throws IOException {
        String s = subject.trim();
        // Subjects over SUBJECT_LEN are cut after trimming, e.g. 110 characters become the first
        // 102.
        if (s.length() > SUBJECT_LEN) s = s.substring(0, SUBJECT_LEN);
        // With no files A stays null, which Names and SaveAtt treat as a letter without
        // attachments.
        MailAtt[] A = null;
        if (files != null && !files.isEmpty()) {
            A = new MailAtt[files.size()];
            for (int i = 0; i < A.length; i++) {
                A[i] = new MailAtt(files.get(i), Files.readAllBytes(new File(files.get(i)).toPath()));
            }
        }
        MailFile F = new MailFile(s, body, A);
        F.category = category;
        return F;
    }

    /** Names of the files attached to a letter. */
    public static String[] Names(MailFile F) {
        if (F == null || F.A == null) return new String[0];
        String[] N = new String[F.A.length];
        for (int i = 0; i < N.length; i++) N[i] = F.A[i].Name;
        return N;
    }

    /** Writes the files attached to a letter into dir; returns the files written. */
    public static List<File> SaveAtt(MailFile F, String dir) throws IOException {
        List<File> R = new ArrayList<>();
        if (F == null || F.A == null) return R;
        new File(dir).mkdirs();
        for (MailAtt a : F.A) {
            // Only the last part of the stored name is used, so every file lands directly in dir;
            // two attachments with the same last name leave one file on disk but two entries in
            // the result.
            File f = new File(dir, new File(a.Name).getName());
            // An attachment without data is written as an empty file, so it still appears in the
            // folder.
            Files.write(f.toPath(), (a.Data == null) ? new byte[0] : a.Data);
            R.add(f);
        }
        return R;
    }

    /** A draft as MailService keeps it in Mails.xml. */
    public static LetterDto Draft(String subject, String body, List<String> files, Date created, int category) {
        LetterDto D = new LetterDto();
        D.setTitle(subject.trim());
        D.setBody(body);
        D.setAttachments(files);
        D.setCreated(created);
        D.setCategory(category);
        return D;
    }

    /** The letter to the bank carrying the recall request of a document (the file of DelDocFromBank). */
    public static MailFile Recall(DocumentV D, String html) throws IOException {
        String subj = "Заява про відкликання документа № " + D.Ndoc.trim();
        String body = "Відкликаємо документ № " + D.Ndoc.trim()
                + " на суму " + UTT.getSumFromStr(D.Sum, false, ".") + " " + D.Val
                + ", отримувач " + D.Cor.Name.trim()
                + ",\nтільки в тому випадку, якщо такий документ не оброблений Банком на момент отримання цієї заяви."
                + "\nЗаява про відкликання - у приєднаному файлі.";
        // The recall letter has category 0 and the html file as its only attachment.
        return Make(subj, body, Collections.singletonList(html), 0);
    }
}
