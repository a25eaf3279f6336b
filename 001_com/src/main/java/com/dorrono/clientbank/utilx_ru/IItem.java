/*
 * Holds one item with an id, a parent id, a category flag, a name, a description, a picture id and
 * hash, a user id and created/modified dates, plus an optional supplementary DopDoc. The
 * no-argument constructor fills defaults through _clearProperties. The AnsObject constructor runs
 * _initProperties, which reads each field through the checking setters and wraps any failure. In
 * that case the fields are reset and the constructor throws. Setters enforce length limits: names
 * are cut short, while over-long descriptions and user ids throw.
 */
package com.dorrono.clientbank.utilx_ru;

import Vega.DopDoc;
import Vega.UserInfo;
import Vega.VtDt;

import com.dorrono.service.clbnokk.AnsObject;

import java.util.Date;

public class IItem {

	private int _id; // порядковий
	private int _parentId; // Id батьківського елемента
	public  int _picHash; // контрольна сума для перевірки чи змінилась картинку
	private boolean _isCategory; // ознака категорії

	private String _userId; // тут номер каси
	protected String _name; // назва
	private String _description; // назва архівної папки
	private int _picId; // картинка
	private Date _created;
	private Date _modified;
	private DopDoc DD; // додатковий вкладиш
	private int NForm; // номер форми вкладиша

	public IItem() {
	    this._clearProperties();
	}

	public IItem(AnsObject data)
	    throws Exception {
	    try {

		this._initProperties(data);

	    } catch (Exception err) {

		this._clearProperties();
		// The message joins this prefix with the 'Init error' text already wrapped by
		// _initProperties.
		throw new Exception("aItem not init :" + err.toString());

	    }
	}

	public void setUserId(String userId) {
	    _userId = userId;
	}

	public void setPicHash(int pH) {
	    _picHash = pH;
	}

	public void setParentId(int pI) {
	    _parentId = pI;
	}

	public void setCreated(Date dt) {
	    _created = dt;
	}

	public Date created() {
	    return _created;
	}

	public Date modified() {
	    return _modified;
	}

	public int getId() {
	    return _id;
	}

	public void setId(int value) {
	    _id = value;
	}

	public String getUserId() {
	    return _userId;
	}

	public int getParentId() {
	    return _parentId;
	}

	public String getName() {
	    return _name;
	}

	/**
	 * A null value is ignored and keeps the previous name. Otherwise the value is trimmed and cut
	 * to 60 characters, so a 75-character trimmed value keeps only its first 60.
	 */
	public void setName(String value) {
	    if (value != null) {
		if (value.trim().length() > 60) {
		    _name = value.trim().substring(0, 60);
		} else {
		    _name = value.trim();
		}
	    }
	}

	public String getDescription() {
	    return _description;
	}

	public void setDescription(String value) throws Exception {
	    if (value == null) {
		throw new NullPointerException("'Description' is null");
	    } else if (value.length() > 160) {
		throw new Exception("'Description' length > 160");
	    } else {
		_description = value.trim();
	    }
	}

	public void setIsCategory(boolean isC) {
	    _isCategory = isC;
	}

	public int getPicId() {
	    return _picId;
	}

	public boolean isCategory() {
	    return _isCategory;
	}

	public void setPicId(int value) {
	    // Negative values are ignored and leave the previous picture id in place.
	    if (value >= 0) {
		_picId = value;
	    }
	}

	public boolean isEmpty() {
	    // Only the id, name, description and picture id are tested, so an item from the
	    // no-argument constructor counts as empty.
	    return _id == 0 && _name.isEmpty() && _description.isEmpty() && _picId == 0 ? true : false;
	}

	/**
	 * Orders by id alone: ids 3 and 5 give -1 and equal ids give 0, whatever the other fields
	 * hold.
	 */
	public int compareTo(IItem obj) {
	    if (_id < obj._id) {
		return -1;
	    } else if (_id > obj._id) {
		return 1;
	    }
	    return 0;
	}

	protected void _setCreated(Date value) throws Exception {
	    if (value == null) {
		throw new Exception("'Created' is null");
	    }
	    _created = value;

	}

	protected void _setModified(Date value) throws Exception {
	    if (value == null) {
		throw new Exception("'Modified' is null");
	    }
	    _modified = value;

	}

	protected void _setUserId(String value) throws Exception {
	    if (value == null) {
		throw new Exception("'UserId' is null");
	    } else if (value.length() > 8) {
		throw new Exception("'UserId' length > 8");
	    } else {
		_userId = value.trim();
	    }
	}

	private void _initProperties(AnsObject data)
	    throws Exception {

	    try {

		setId(data.GetInt("Id"));
		setParentId(data.GetInt("ParentId"));
		_setUserId(data.GetString("UserId"));
		setName(data.GetString("Name"));
		setDescription(data.GetString("Description"));
		setPicId(data.GetInt("PicId"));
		// Assigned directly without a setter, so any int value is accepted.
		_picHash = data.GetInt("PicHash");
		// Created and Modified arrive as ints and are turned into Date values through VtDt.
		_setCreated((new VtDt(data.GetInt("Created"))).toDate());
		_setModified((new VtDt(data.GetInt("Modified"))).toDate());
		
		// додатковий вкладиш необов'язковий
		try {
		  // Failures in this block are swallowed, so a missing or unreadable supplement leaves DD
		  // unset while the item still loads.
		  NForm = data.GetInt("NForm");
		  if (NForm>0) {
		    UserInfo UI = UTT.UI;
		    // The form is found by number through UTT.UI.DF.FindForm and paired with the raw Dop
		    // bytes.
		    DD = new DopDoc(UI.DF.FindForm(NForm), data.GetByteA("Dop"), 0);
		  }  
		}
		catch( Exception e) {}
		
	    } catch (Exception err) {

		throw new Exception("Init error: " + err.toString());
	    }
	}

	/** <p>Возвращает ссылку на документ с DopDoc Додатковий вкладиш</p>
	  * @return додатковий вкладиш
	  */
	public DopDoc getDopDoc() {
	  return DD;
	}
	
	public void setDopDoc( DopDoc DopD) {
	    DD = DopD;
	}

	private void _clearProperties() {
	    _id = 0;
	    _parentId = 0;
	    _name = "";
	    _userId = "";
	    _description = "";
	    _picId = 0;
	    _created = new Date();
	    _modified = new Date();
	    NForm = -1; // Нет вкладыша
	    DD = null;
	}
}
