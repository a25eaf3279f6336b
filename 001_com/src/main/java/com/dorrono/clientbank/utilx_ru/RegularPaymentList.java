package com.dorrono.clientbank.utilx_ru;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

//класс списка платежных реквизитов по шаблону
public class RegularPaymentList {
    /**
     * Created lazily in getList, so callers never get null.
     */
    private List<RegularPaymentDate> _rpdList = null;

    // Получить список регулярных платежей
    public List<RegularPaymentDate> getList() {
        if (_rpdList == null)
            _rpdList = new ArrayList<RegularPaymentDate>();
        return _rpdList;
    }

    // Добавить регулярный платеж
    public void addRegularPaymentDay(RegularPaymentDate rpDate) {
        getList().add(rpDate);
    }

    // Удалить регулярный платеж
    public void deleteRegularPaymentDay(RegularPaymentDate rpDate) {
        // remove uses equals, which is not overridden here, so only the same object is removed.
        getList().remove(rpDate);
        ((ArrayList<RegularPaymentDate>)getList()).trimToSize();
    }

    // Установить регулярный платеж
    public void setRegularPaymentDate(int id, RegularPaymentDate rpDate) {
        getList().set(id, rpDate);
    }

    // Обновить информацию о регулярном платеже
    public void updRegularPaymentDate(RegularPaymentDate rpDate) {
        // Replaces the first entry with the same id; if no id matches, nothing happens.
        int _id = -1;
        int _index = -1;
        for (RegularPaymentDate _item : getList()) {
        	_index++;
            if (_item.getId() == rpDate.getId()) {
                _id = _index;
                break;
            }
        }
        if (_id >= 0)
            setRegularPaymentDate(_id, rpDate);
    }

    // Получить регулярный платеж по дате
    public RegularPaymentDate getRegularPaymentDate(Date date) {
        for (RegularPaymentDate _item : getList()) {
            if (Objects.equals(_item.getStartDate(), date))
                return _item;
        }
        // When no date matches, returns a new default object, never null; check isEmpty is not
        // reliable here because flag is 0.
        return new RegularPaymentDate();
    }

    // Есть ли список регулярных платежей
    public boolean isEmpty() {
        return getList().isEmpty();
    }
}
