/*
 * Groups two lists from one payload: orbit points, whose coordinates are strings, and events, each
 * with a type string and double coordinates. All three types expose only getters, so values come
 * from reflection or deserialization, and either list stays null until something sets it.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.List;

public class TargectioryDto implements Serializable {
    private List<OrbitBean> orbit;
    private List<EventsBean> events;

    public List<OrbitBean> getOrbit() {
        return orbit;
    }

    public List<EventsBean> getEvents() {
        return events;
    }

    public static class OrbitBean implements Serializable {
        /**
         * Coordinates are kept as text; a caller needing numbers must parse them, for example with
         * Utils.parseDouble, which gives 0 for bad input.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class EventsBean implements Serializable {
        private String eventType;
        private double locLat;
        private double locLng;

        public String getEventType() {
            return eventType;
        }

        public double getLocLat() {
            return locLat;
        }

        public double getLocLng() {
            return locLng;
        }
    }
}
