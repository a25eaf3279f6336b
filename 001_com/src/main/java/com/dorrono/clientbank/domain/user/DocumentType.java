/*
 * Kinds of identity document; UNKNOWN is what the base Document records.
 */
package com.dorrono.clientbank.domain.user;

public enum DocumentType {

    PASSPORT_ONE,
    PASSPORT_TWO,
    UNKNOWN;

}
