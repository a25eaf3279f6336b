/*
 * An IItem marked as a category whether built empty or from an AnsObject; posInList starts at -1.
 */
package com.dorrono.clientbank.utilx_ru;

import com.dorrono.service.clbnokk.AnsObject;

public class CategoryItem extends IItem {

    // позиция категории в списке
    public int posInList = -1;      

    public CategoryItem() {
        setIsCategory(true);
    }

    public CategoryItem(AnsObject _data) throws Exception {
        super(_data);
        setIsCategory(true);
    }
}
