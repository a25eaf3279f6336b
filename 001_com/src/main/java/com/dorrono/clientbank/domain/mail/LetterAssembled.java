/*
 * Copies five fields between Letter and LetterDto in both directions: title, body, attachments,
 * created time and category. The create methods build a new object and delegate to the matching
 * fill method.
 */
package com.dorrono.clientbank.domain.mail;

public class LetterAssembled {
    
    public Letter createLetter(LetterDto letterDto) {
        Letter letter = new Letter();
        return fillLetter(letter, letterDto);
    }
    
    /**
     * Every one of the five fields is overwritten, nulls included, so this can reset an existing
     * Letter completely.
     */
    public Letter fillLetter(Letter letter, LetterDto letterDto) {
        letter.setTitle(letterDto.getTitle());
        letter.setBody(letterDto.getBody());
        letter.setAttachments(letterDto.getAttachments());
        letter.setCreated(letterDto.getCreated());
        letter.setCategory(letterDto.getCategory());

        return letter;
    }
    
    public LetterDto createLetterDto(Letter letter) {
        LetterDto letterDto = new LetterDto();
        return fillLetterDto(letterDto, letter);
    }
    
    private LetterDto fillLetterDto(LetterDto letterDto, Letter letter) {
        letterDto.setTitle(letter.getTitle());
        letterDto.setBody(letter.getBody());
        letterDto.setAttachments(letter.getAttachments());
        letterDto.setCreated(letter.getCreated());
        letterDto.setCategory(letter.getCategory());

        return letterDto;
    }
}
