/*
 * Robolectric shadow that takes the place of MobclickAgent's three onEvent overloads. Each call is
 * appended as one string to a static list instead of reaching the analytics service. Tests read
 * that list to see which events were reported and in what order.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Records the events that reach Umeng's MobclickAgent.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    /**
     * Each entry is the event id alone, the id and label joined by a space, or the id, a space and
     * the map's toString, as in "battle {level3=win}".
     */
    static final List<String> events = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + " " + label);
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(eventId + " " + map);
    }

    /**
     * Robolectric calls resetters between tests, so each test starts with an empty list.
     */
    @Resetter
    public static void reset() {
        events.clear();
    }
}
