// Stand-in for the Baidu search services: the small place list (com/baidu/mapapi/places.txt) they answer from.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class StandInPlaces {
    /** One line of the list: city, name, address, street, lat, lng (BD09). */
    public static final class Place {
        public String city, name, address, street;
        public LatLng location;
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    StandInPlaces.class.getResourceAsStream("/com/baidu/mapapi/places.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.split(",");
                    if (f.length < 6 || line.startsWith("#")) {
                        continue;
                    }
                    Place p = new Place();
                    p.city = f[0].trim();
                    p.name = f[1].trim();
                    p.address = f[2].trim();
                    p.street = f[3].trim();
                    p.location = new LatLng(Double.parseDouble(f[4].trim()), Double.parseDouble(f[5].trim()));
                    places.add(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException("places.txt", e);
            }
        }
        return places;
    }

    /** Search services answer later on the main thread, as the real ones do. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
