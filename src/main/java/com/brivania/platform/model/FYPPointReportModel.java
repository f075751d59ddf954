/*
 * Plain holder for one tracking event read by FYPPointReport.track: eventId becomes the trace's
 * event id, eventName its description, and properties the "properties" extra.
 */
package com.brivania.platform.model;

public class FYPPointReportModel {
    private String eventId;
    private String eventName;
    /**
     * Kept as JSON text, not as an object; it is passed to addJsonExtra as a string.
     */
    private String properties;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }
}
