/*
 * Loads the province file once, on first use, into two parallel lists: entry i of options2Items
 * holds the city names of province i in options1Items, which is the shape a two-level picker
 * expects. Both getters return the same lists each time.
 */
package com.example.wx100_11.tool;

import com.example.wx100_11.activity.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

// Provinces and their city names for the city picker, read once from assets/province.json.
public class CityDateInit {
    /**
     * Built on the first getINSTANCE call and kept for the life of the process.
     */
    private static CityDateInit INSTANCE;
    private final List<JsonBean> options1Items;
    private final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private CityDateInit() {
        // try-with-resources closes the reader. An IOException becomes unchecked and leaves
        // INSTANCE null, so a later call tries again.
        try (InputStreamReader reader = new InputStreamReader(MyApplication.getContext().getAssets().open("province.json"), "UTF-8")) {
            options1Items = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Provinces are walked in file order so that the indices of the two lists line up.
        for (JsonBean province : options1Items) {
            ArrayList<String> cities = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cities.add(city.getName());
            }
            options2Items.add(cities);
        }
    }

    /**
     * synchronized so that two threads calling this for the first time do not parse the file
     * twice.
     */
    public static synchronized CityDateInit getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new CityDateInit();
        }
        return INSTANCE;
    }

    public List<JsonBean> getOptions1Items() {
        return options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }
}
