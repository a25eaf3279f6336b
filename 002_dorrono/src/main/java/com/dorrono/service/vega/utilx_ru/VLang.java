/*
 * Exposes VLangUa under the name VLang, adding no members of its own.
 */
package com.dorrono.service.vega.utilx_ru;

public class VLang extends VLangUa {}
