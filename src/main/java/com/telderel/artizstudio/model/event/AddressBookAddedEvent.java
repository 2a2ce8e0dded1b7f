/*
 * Event carrying the persons just added to the address book. The constructor stores the caller's
 * list reference as is.
 */
package com.telderel.artizstudio.model.event;

import com.telderel.artizstudio.ui.widget.pinyin.TablePersonEntity;

import java.util.List;

public class AddressBookAddedEvent {

    public List<TablePersonEntity> list;

    public AddressBookAddedEvent(List<TablePersonEntity> list) {
        this.list = list;
    }
}
