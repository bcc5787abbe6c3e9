/*
 * Holds one audit step: a Joda timestamp, name, type, lot and wafer objects, two string-to-string
 * maps and a process id. All fields are final and set only by the constructors, then read through
 * getters. The equals, hashCode and toString methods each cover the same eight fields, so two
 * steps are equal only when every field matches.
 */
package com.quariro.services.audit.model;

import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.joda.time.DateTime;

public class Step implements Serializable {

    private final DateTime dateTime;
    private final String name;
    private final String type;
    private final LotVO lot;
    private final WaferVO wafer;
    private final Map<String, String> headers;
    private final Map<String, String> properties;

    private final String processid;

    public Step(DateTime dateTime, String name, String type, LotVO lot, WaferVO wafer, String processid) {
        // Fills headers and properties with Collections.emptyMap, which rejects put, so the maps
        // of a step built here can never gain entries.
        this(dateTime, name, type, lot, wafer, Collections.<String, String> emptyMap(), Collections.<String, String> emptyMap(), processid);
    }

    public Step(DateTime dateTime, String name, String type, LotVO lot, WaferVO wafer, Map<String, String> headers, Map<String, String> properties, String processid) {
        this.dateTime = dateTime;
        this.name = name;
        this.type = type;
        this.lot = lot;
        this.wafer = wafer;
        // Both maps are kept as the caller passed them, so later changes to those maps show
        // through the getters and change the results of equals and hashCode.
        this.headers = headers;
        this.properties = properties;
        this.processid = processid;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public LotVO getLot() {
        return lot;
    }

    public WaferVO getWafer() {
        return wafer;
    }

    /**
     * Returns the stored map itself, so a caller that edits it also changes this step.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public String getProcessId() {
        return processid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Step step = (Step) o;
        // Each field is compared null-safely: two nulls match, while one null against a value
        // returns false. The checks run in a different order from hashCode, which only changes
        // which field is found to differ first.
        if (dateTime != null ? !dateTime.equals(step.dateTime) : step.dateTime != null) {
            return false;
        }
        if (headers != null ? !headers.equals(step.headers) : step.headers != null) {
            return false;
        }
        if (lot != null ? !lot.equals(step.lot) : step.lot != null) {
            return false;
        }
        if (name != null ? !name.equals(step.name) : step.name != null) {
            return false;
        }
        if (properties != null ? !properties.equals(step.properties) : step.properties != null) {
            return false;
        }
        if (type != null ? !type.equals(step.type) : step.type != null) {
            return false;
        }
        if (wafer != null ? !wafer.equals(step.wafer) : step.wafer != null) {
            return false;
        }
        if (processid != null ? !processid.equals(step.processid) : step.processid != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiplier of 31, with null counting as 0. For
        // example, if every field but processid is null, each step stays 0 and the result is just
        // processid.hashCode().
        int result = (dateTime != null ? dateTime.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (lot != null ? lot.hashCode() : 0);
        result = 31 * result + (wafer != null ? wafer.hashCode() : 0);
        result = 31 * result + (headers != null ? headers.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        result = 31 * result + (processid != null ? processid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Name and type are printed in single quotes, but processId is printed without them.
        return "Step{" +
                "dateTime=" + dateTime +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", lot=" + lot +
                ", wafer=" + wafer +
                ", headers=" + headers +
                ", properties=" + properties +
                ", processId=" + processid +
                '}';
    }

}
