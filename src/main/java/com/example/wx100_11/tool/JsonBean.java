/*
 * Gson fills the private fields by matching the JSON keys "name" and "city", so no setters are
 * needed.
 */
package com.example.wx100_11.tool;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

// A province and its cities, as read from assets/province.json.
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Only each city's name is read from the file.
     */
    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
