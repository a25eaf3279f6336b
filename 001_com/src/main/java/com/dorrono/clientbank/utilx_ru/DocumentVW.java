package com.dorrono.clientbank.utilx_ru;

import Vega.DocumentV;

public class DocumentVW extends DocumentV {
    public String Sign0="";// цифра в сумме прописью  взятая из банка, макс - "0"
    public String _AccDI="";// номер счета получателя
    public String _IdDI="";// идентификатор документа
    public String TimeDoc2="";// время доставки документа
    public String TimeDoc1="";// время подписи документа секретарем
    public String TimeDoc0="";// время записи документа в банк
 }
