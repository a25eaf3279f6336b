package com.dorrono.service.vega.utilx_ru;

import Vega.AccExt;
import com.dorrono.service.vega.AccInfo;

/** Holds an account information record together with its extended account records */
public class AccStruct
{
	// Link to information record about account
	public AccInfo AI_Acc = null;
	// Link to set of extended accounts info
	public AccExt[] AE = null;
	

public AccStruct(){
	AI_Acc = null;
	AE = null;	
}


} // AccStruct
