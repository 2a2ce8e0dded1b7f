package com.telderel.artizstudio.common.network;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

/** What the app posts on its EventBus during a test; a test class holds it as a rule. */
public class Events extends ExternalResource {
    /** Every event posted, oldest first. */
    public final List<Object> all = new ArrayList<>();

    @Override
    protected void before() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Object event) {
        all.add(event);
    }

    /** The first posted event of the type, or null. */
    public <T> T posted(Class<T> type) {
        for (Object e : all) if (type.isInstance(e)) return type.cast(e);
        return null;
    }
}
