package com.dorrono.clientbank.utilx_ru;

import com.tutego.jrtf.Rtf;
import com.tutego.jrtf.RtfTemplate;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

//класс для создания .rtf документа

public class RtfRW {
	/**
	 * Puts each key and value into the template and writes the result to savePath; the streams are
	 * never closed here.
	 */
	public boolean CreateRtfFromTemplate(String templatePath,HashMap<String, String> parameters, String savePath) throws Exception{
		//создаем rtf документ на основании шаблона
		RtfTemplate tmp = Rtf.template (new FileInputStream (templatePath));
		//заносим все параметры в шаблон, параметр=значение параметра
		for(Map.Entry<String,String> next : parameters.entrySet()){
			 tmp.inject (next.getKey(),next.getValue());
		}
		 tmp.out (new FileOutputStream (savePath));
		return true;
		}
	}
